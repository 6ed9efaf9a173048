/*
 * Lets the user pick an SMS template or add a new one. On creation it binds the views, gives one
 * adapter the labels list and requests the template list. One shared callback receives both the
 * list reply and the add reply and tells them apart by request tag. A successful add clears the
 * inputs and reloads, so the screen only shows what the backend returns. Tapping a row closes the
 * screen and hands the template id back to the caller.
 */
package com.telvavio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.telvavio.R;
import com.telvavio.base.BaseActivity;
import com.telvavio.base.MyApp;
import com.telvavio.bean.HQ_DXMBLBBean;
import com.telvavio.http.BuildApi;
import com.telvavio.http.MyCallBack;
import com.telvavio.ui.recyclerview.GridAdapter_CJ_SP;
import com.telvavio.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 短信模板: lists the user's SMS templates and adds new ones. Picking one returns its id as
 * "t_id" with result code 112.
 */
public class DXNRMBActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.recycler_caiji)
    RecyclerView recycler_caiji;
    @BindView(R.id.edit_qianming)
    EditText edit_qianming;
    @BindView(R.id.edit_neirong)
    EditText edit_neirong;
    @BindView(R.id.Text_tianjia)
    TextView Text_tianjia;

    /**
     * Request tags passed to BuildApi and echoed back to myCallBack; the two must differ so the
     * callback can tell a list reply from an add reply.
     */
    private final int HQ_DXMBLB_QCL = 17;
    private final int XZ_DXMB_QCL = 18;
    /**
     * Kept index-aligned with labels: row i of the adapter shows labels[i] and a tap on it returns
     * list[i]'s id, so both are cleared and refilled together.
     */
    private final ArrayList<HQ_DXMBLBBean.DataBean> list = new ArrayList<>();
    private final ArrayList<String> labels = new ArrayList<>();
    private GridAdapter_CJ_SP adapter;
    private SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dxnrmb);
        ButterKnife.bind(this);
        mSVProgressHUD = new SVProgressHUD(this);
        recycler_caiji.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the labels list itself, so refilling labels and calling
        // notifyDataSetChanged updates the rows without a new adapter.
        adapter = new GridAdapter_CJ_SP(this, new GridAdapter_CJ_SP.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Result code 112 with the "t_id" extra is what DXQFActivity.onActivityResult
                // checks for; the id comes from list, not from the shown label.
                setResult(112, new Intent().putExtra("t_id", list.get(position).getId()));
                finish();
            }
        }, "短信模板", labels);
        recycler_caiji.setAdapter(adapter);
        OnClick click = new OnClick();
        back.setOnClickListener(click);
        Text_tianjia.setOnClickListener(click);
        goHQ_DXMBLB();
    }

    private void goHQ_DXMBLB() {
        mSVProgressHUD.showWithStatus("加载中..", SVProgressHUD.SVProgressHUDMaskType.Clear);
        BuildApi.goHQ_DXMBLB(HQ_DXMBLB_QCL, MyApp.getToken(), myCallBack);
    }

    private class OnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.Text_tianjia:
                    String sign = edit_qianming.getText().toString().trim();
                    String content = edit_neirong.getText().toString().trim();
                    // Both fields are trimmed first, so input of only spaces counts as empty and
                    // no request is sent.
                    if (sign.equals("") || content.equals("")) {
                        ToastUtils.showShort(DXNRMBActivity.this, "请输入签名和模板内容");
                        return;
                    }
                    // On success this HUD is not dismissed in the add branch but by the list
                    // reload that follows it.
                    mSVProgressHUD.showWithStatus("加载中..", SVProgressHUD.SVProgressHUDMaskType.Black);
                    BuildApi.goXZ_DXMB(XZ_DXMB_QCL, MyApp.getToken(), sign, content, myCallBack);
                    break;
            }
        }
    }

    MyCallBack myCallBack = new MyCallBack() {
        @Override
        public void onSuccess(int tag, Object object) {
            switch (tag) {
                case HQ_DXMBLB_QCL:
                    list.clear();
                    labels.clear();
                    // Each label is the sign in 【】 followed by the content; sign "A" and content
                    // "hello" give "【A】hello".
                    for (HQ_DXMBLBBean.DataBean bean : ((HQ_DXMBLBBean) object).getData()) {
                        list.add(bean);
                        labels.add("【" + bean.getSign() + "】" + bean.getContent());
                    }
                    adapter.notifyDataSetChanged();
                    mSVProgressHUD.dismiss();
                    break;
                case XZ_DXMB_QCL:
                    edit_qianming.setText("");
                    edit_neirong.setText("");
                    ToastUtils.showShort(DXNRMBActivity.this, "模板添加成功");
                    // The reload reuses the list tag, and that branch dismisses the HUD shown for
                    // the add.
                    goHQ_DXMBLB();
                    break;
            }
        }

        @Override
        public void onSuccessList(int tag, List list) {
        }

        @Override
        public void onFail(int tag, String msg) {
            // Any failure, of either the list or the add, hides the HUD and shows the server
            // message, and the current rows stay as they were.
            mSVProgressHUD.dismiss();
            ToastUtils.showShort(DXNRMBActivity.this, msg);
        }
    };
}
