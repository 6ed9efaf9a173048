/*
 * Shows the invite code passed in by the starting intent, lets the user copy it, and loads the
 * list of codes with one network request made in onCreate. The reply comes back through
 * myCallBack. It turns each entry into a "name：code" string in labels, the list the adapter was
 * built on, and then refreshes the adapter. A progress HUD shown before the request is dismissed
 * on success or on failure.
 */
package com.telvavio.ui.activity.caiji;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.telvavio.R;
import com.telvavio.base.BaseActivity;
import com.telvavio.bean.DL_YQMBean;
import com.telvavio.http.BuildApi;
import com.telvavio.http.MyCallBack;
import com.telvavio.ui.recyclerview.GridAdapter_CJ_SP;
import com.telvavio.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请码: the user's own invite code ("yaoqingma") with a copy button, and the list of share codes.
 */
public class YQMActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.text_yaoqingma)
    TextView text_yaoqingma;
    @BindView(R.id.Text_fuzhi)
    TextView Text_fuzhi;
    @BindView(R.id.recycler_caiji)
    RecyclerView recycler_caiji;

    /**
     * Tag sent with the request and matched in onSuccess. A reply under any other tag is ignored
     * and leaves the HUD showing.
     */
    private final int DL_YQM_QCL = 17;
    /**
     * Passed to the adapter and refilled in place in onSuccess, followed by notifyDataSetChanged.
     */
    private final ArrayList<String> labels = new ArrayList<>();
    private GridAdapter_CJ_SP adapter;
    private SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yqm);
        ButterKnife.bind(this);
        mSVProgressHUD = new SVProgressHUD(this);
        // A missing extra yields null, which leaves the code view empty; the copy button then
        // copies empty text.
        text_yaoqingma.setText(getIntent().getStringExtra("yaoqingma"));
        recycler_caiji.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GridAdapter_CJ_SP(this, new GridAdapter_CJ_SP.OnItemClickListener() {
            @Override
            public void onClick(int position) {
            }
        }, "邀请码", labels);
        recycler_caiji.setAdapter(adapter);
        OnClick click = new OnClick();
        back.setOnClickListener(click);
        Text_fuzhi.setOnClickListener(click);
        mSVProgressHUD.showWithStatus("加载中..", SVProgressHUD.SVProgressHUDMaskType.Clear);
        BuildApi.goDL_YQM(DL_YQM_QCL, myCallBack);
    }

    private class OnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.Text_fuzhi:
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies what the view currently shows, not the intent extra, under the clip
                    // label yaoqingma.
                    cm.setPrimaryClip(ClipData.newPlainText("yaoqingma", text_yaoqingma.getText()));
                    ToastUtils.showShort(YQMActivity.this, "邀请码已复制");
                    break;
            }
        }
    }

    MyCallBack myCallBack = new MyCallBack() {
        @Override
        public void onSuccess(int tag, Object object) {
            switch (tag) {
                case DL_YQM_QCL:
                    // Cleared first so that a repeated reply replaces the entries instead of
                    // adding duplicates. For example, entries named A with code 1 and B with code
                    // 2 become "A：1" and "B：2".
                    labels.clear();
                    for (DL_YQMBean.DataBean bean : ((DL_YQMBean) object).getData()) {
                        labels.add(bean.getName() + "：" + bean.getCode());
                    }
                    adapter.notifyDataSetChanged();
                    mSVProgressHUD.dismiss();
                    break;
            }
        }

        @Override
        public void onSuccessList(int tag, List list) {
        }

        @Override
        public void onFail(int tag, String msg) {
            mSVProgressHUD.dismiss();
            ToastUtils.showShort(YQMActivity.this, msg);
        }
    };
}
