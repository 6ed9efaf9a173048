/*
 * Lists the user's own supply and demand posts of one type. onCreate binds the views, reads
 * type_gx from the intent (0 when absent), sets an adapter over arrayList and starts goWD_GX. The
 * request goes through BuildApi with tag WD_GX_QCL and answers on myCallBack, which refills
 * arrayList in place so the adapter, which holds the same list, sees the new rows. The empty-state
 * image and the retry button appear when the answer is empty or fails, and retry repeats the same
 * request. The HUD shown by goWD_GX is dismissed on both the success and the failure path.
 */
package com.telvavio.ui.activity.caiji.gongyingxuqiu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.telvavio.R;
import com.telvavio.base.BaseActivity;
import com.telvavio.base.MyApp;
import com.telvavio.bean.GX_LBABean;
import com.telvavio.http.BuildApi;
import com.telvavio.http.MyCallBack;
import com.telvavio.ui.recyclerview.LinearAdapter_GX;
import com.telvavio.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的供需: the user's own posts of the type in "type_gx" (goWD_GX).
 */
public class WDGXLBActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @Nullable
    @BindView(R.id.recycler_caiji)
    RecyclerView recycler_gylb;
    @BindView(R.id.image_kongbai)
    ImageView image_kongbai;
    @BindView(R.id.button_chongxinjiazai)
    Button button_chongxinjiazai;

    /**
     * Tag sent with the request and handed back to each callback; the callbacks here do not check
     * it.
     */
    private final int WD_GX_QCL = 17;
    /**
     * Final and the same instance the adapter holds, so it must be changed in place and never
     * replaced, or the list would stop updating.
     */
    private final ArrayList<GX_LBABean.DataBean> arrayList = new ArrayList<>();
    private LinearAdapter_GX adapter;
    private SVProgressHUD mSVProgressHUD;
    private int type_gx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdgxlb);
        ButterKnife.bind(this);
        mSVProgressHUD = new SVProgressHUD(this);
        type_gx = getIntent().getIntExtra("type_gx", 0);
        recycler_gylb.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LinearAdapter_GX(this, arrayList);
        recycler_gylb.setAdapter(adapter);
        // Hidden until the first answer decides whether the placeholder is needed.
        image_kongbai.setVisibility(View.GONE);
        button_chongxinjiazai.setVisibility(View.GONE);
        OnClick click = new OnClick();
        back.setOnClickListener(click);
        button_chongxinjiazai.setOnClickListener(click);
        goWD_GX();
    }

    private void goWD_GX() {
        mSVProgressHUD.showWithStatus("加载中..", SVProgressHUD.SVProgressHUDMaskType.Clear);
        // The third argument goes out as the title filter: "" lists every post.
        BuildApi.goWD_GX(WD_GX_QCL, MyApp.getToken(), "", type_gx, myCallBack);
    }

    private class OnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.button_chongxinjiazai:
                    goWD_GX();
                    break;
            }
        }
    }

    MyCallBack myCallBack = new MyCallBack() {
        @Override
        public void onSuccess(int tag, Object object) {
            // Cleared before adding, so a retry or repeat answer replaces the rows instead of
            // appending duplicates.
            arrayList.clear();
            arrayList.addAll(((GX_LBABean) object).getData());
            adapter.notifyDataSetChanged();
            // Example: an answer with 0 posts gives VISIBLE for both the image and the retry
            // button; 3 posts give GONE.
            int placeholderVisibility = arrayList.size() == 0 ? View.VISIBLE : View.GONE;
            image_kongbai.setVisibility(placeholderVisibility);
            button_chongxinjiazai.setVisibility(placeholderVisibility);
            mSVProgressHUD.dismiss();
        }

        @Override
        public void onSuccessList(int tag, List list) {
        }

        @Override
        public void onFail(int tag, String msg) {
            // arrayList is left as it was, so rows from an earlier success stay in the adapter
            // under the placeholder.
            image_kongbai.setVisibility(View.VISIBLE);
            button_chongxinjiazai.setVisibility(View.VISIBLE);
            mSVProgressHUD.dismiss();
            ToastUtils.showShort(WDGXLBActivity.this, msg);
        }
    };
}
