/*
 * Lists the user's orders from a paged request sent with the stored token, and shows an
 * empty-state image and a retry button when nothing is loaded. Every request goes through goDD_LB.
 * It records the requested page in a field that myCallBack reads when the reply arrives, to choose
 * between replacing and appending. Pull-to-refresh, the retry button and onCreate request page 0;
 * load-more requests the page after the last one asked for.
 */
package com.telvavio.ui.activity.caiji.cebianlan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telvavio.R;
import com.telvavio.base.BaseActivity;
import com.telvavio.base.MyApp;
import com.telvavio.bean.XXBean;
import com.telvavio.http.BuildApi;
import com.telvavio.http.MyCallBack;
import com.telvavio.ui.recyclerview.LinearAdapter_DingDan;
import com.telvavio.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单: the user's orders, 20 a page. Pull down reloads page 0, pull up appends the next page.
 */
public class CBLActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.recycler_caiji)
    RecyclerView recycler_caiji;
    @BindView(R.id.image_kongbai)
    ImageView image_kongbai;
    @BindView(R.id.button_chongxinjiazai)
    Button button_chongxinjiazai;

    /**
     * Tag matched in onSuccess; goDD_LB is the only sender and always uses it.
     */
    private final int DD_LB_QCL = 17;
    private final ArrayList<XXBean.DataBean> list = new ArrayList<>();
    private LinearAdapter_DingDan adapter;
    private SVProgressHUD mSVProgressHUD;
    /**
     * The last page requested, not the last page received. It is set before each request because
     * the reply handler reads it to decide whether to clear the list.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cbl);
        ButterKnife.bind(this);
        mSVProgressHUD = new SVProgressHUD(this);
        recycler_caiji.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LinearAdapter_DingDan(this, new LinearAdapter_DingDan.OnItemClickListener() {
            @Override
            public void onClick(int position) {
            }
        }, list);
        recycler_caiji.setAdapter(adapter);
        SmartRefreshLayout refresh = findViewById(R.id.refresh);
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: after page 0 and one load-more, page is 1, so the next pull-up asks for
                // page 2. With 20 rows per page, 40 loaded rows become 60 if that page is full.
                goDD_LB(page + 1);
                // Stops the footer animation after 800 ms, whether or not the reply has arrived.
                refreshlayout.finishLoadmore(800);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                goDD_LB(0);
                refreshlayout.finishRefresh(800);
            }
        });
        OnClick click = new OnClick();
        back.setOnClickListener(click);
        button_chongxinjiazai.setOnClickListener(click);
        // Hidden at start; onSuccess and onFail set their visibility afterwards.
        image_kongbai.setVisibility(View.GONE);
        button_chongxinjiazai.setVisibility(View.GONE);
        goDD_LB(0);
    }

    /** Page 0 replaces the list; any later page is appended to it. */
    private void goDD_LB(int page) {
        this.page = page;
        mSVProgressHUD.showWithStatus("加载中..", SVProgressHUD.SVProgressHUDMaskType.Clear);
        // The page size is fixed at 20, and the token is read from MyApp on every call.
        BuildApi.goDD_LB(DD_LB_QCL, MyApp.getToken(), page, 20, myCallBack);
    }

    private class OnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.button_chongxinjiazai:
                    goDD_LB(0);
                    break;
            }
        }
    }

    MyCallBack myCallBack = new MyCallBack() {
        @Override
        public void onSuccess(int tag, Object object) {
            switch (tag) {
                case DD_LB_QCL:
                    // A reply to page 0 clears the list first, so refresh and retry never
                    // duplicate rows.
                    if (page == 0) {
                        list.clear();
                    }
                    list.addAll(((XXBean) object).getData());
                    // The empty-state image and retry button follow the total list size. An empty
                    // later page therefore leaves them hidden while earlier rows exist.
                    image_kongbai.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                    button_chongxinjiazai.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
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
            // A failure shows the empty state even when rows from earlier pages remain in the
            // list.
            image_kongbai.setVisibility(View.VISIBLE);
            button_chongxinjiazai.setVisibility(View.VISIBLE);
            mSVProgressHUD.dismiss();
            ToastUtils.showShort(CBLActivity.this, msg);
        }
    };
}
