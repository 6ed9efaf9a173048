/*
 * Shows the user's messages as a paged list fetched with BuildApi.goXX in pages of 20, with
 * pull-to-refresh, load-more and a retry button. page and qingchu decide whether a response
 * replaces the list (qingchu 0) or is appended to it (qingchu 1). myCallBack applies each
 * response, shows or hides the empty image and retry button, and creates or refreshes the adapter.
 * Each request shows an SVProgressHUD, which the callback dismisses.
 */
package com.telvavio.ui.activity.caiji;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.telvavio.R;
import com.telvavio.base.BaseActivity;
import com.telvavio.base.MyApp;
import com.telvavio.bean.XXBean;
import com.telvavio.http.BuildApi;
import com.telvavio.http.MyCallBack;
import com.telvavio.ui.recyclerview.LinearAdapter_XiaoXi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class XiaoXiActivity extends BaseActivity {


    private LinearAdapter_XiaoXi adapter_xiaoXi;
    private ArrayList<XXBean.DataBean> arrayList_XiaoXi;  //消息集合
    /**
     * Request code given to goXX; onSuccess only handles responses carrying this code.
     */
    private final int EWM_QCL = 17;           //请求码

    private  SVProgressHUD mSVProgressHUD;

    private SmartRefreshLayout refresh;

    /**
     * Zero-based page index; the first request asks for page 0.
     */
    private int page = 0;   //获取分页
    private int qingchu = 0;   //为0时清空列表



    @BindView(R.id.back)
    RelativeLayout back;


    @BindView(R.id.image_kongbai)
    ImageView image_kongbai;

    @BindView(R.id.button_chongxinjiazai)
    Button button_chongxinjiazai;
    @Nullable
    @BindView(R.id.recycler_caiji)
    RecyclerView recycler_caiji;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_xi);        //布局界面
        ButterKnife.bind(this);

        // The HUD must exist before goXX, which shows it.
        initDialog();
        refresh = findViewById(R.id.refresh);
        arrayList_XiaoXi = new ArrayList<>();
        setListeners();

        image_kongbai.setVisibility(View.GONE);
        button_chongxinjiazai.setVisibility(View.GONE);
        // The first request is issued before initView attaches the refresh listeners; its response
        // arrives later on the callback.
        goXX(0,20);
        initView();

    }

    private void initDialog() {
        mSVProgressHUD = new SVProgressHUD(this);
    }


    private void initView() {

        //加载更多
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is incremented and qingchu set to 1 so the response is appended. For
                // example, after two load-mores the request is for page 2.
                page++;
                qingchu =1;

                goXX(page,20);
                // Closes the load-more footer after 800 ms, whether or not the response has
                // arrived.
                refreshLayout.finishLoadmore(800);
            }
        });
        //自动加载
        refresh.setEnableAutoLoadmore(true);//开启自动加载功能（非必须）

        //修改弹回动画类型
        refresh.setReboundInterpolator(new DecelerateInterpolator());
        /*
         * 下拉刷新
         * */
        refresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh goes back to page 0 and sets qingchu to 0 so the response replaces the
                // list.
                page = 0 ;
                qingchu =0;

                goXX(page,20);
                refreshlayout.finishRefresh(800);
            }
        });
        button_chongxinjiazai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 0;
                qingchu = 0;
                goXX(0, 20);
            }

        });

    }




    /*
     *  消息列表
     * */
    private void recyclerLie_shouhuoliebiao() {
        // The adapter is built once over arrayList_XiaoXi; later responses only notify it, which
        // keeps the scroll position.
        if (adapter_xiaoXi != null) {    //列表已显示：只刷新，不回到顶部
            adapter_xiaoXi.notifyDataSetChanged();
            return;
        }
        recycler_caiji.setLayoutManager(new LinearLayoutManager(this));
        recycler_caiji.addItemDecoration(new MyDecoration());
        adapter_xiaoXi = new LinearAdapter_XiaoXi(this, new LinearAdapter_XiaoXi.OnItemClickListener() {
            @Override
            public void onClick(final int position) {


            }
        }, arrayList_XiaoXi);
        adapter_xiaoXi.notifyDataSetChanged();
        recycler_caiji.setAdapter(adapter_xiaoXi);
    }
    class MyDecoration extends RecyclerView.ItemDecoration {
        @Override public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Leaves a 1-pixel gap below each item.
            outRect.set(0, 0, 0, 1);
        }
    }




    /*
     * 请求消息列表
     * */
    private void goXX(int page,int limit) {
        // showProgressWhiteDialog first dismisses any HUD already showing, so repeated requests
        // never stack dialogs.
        showProgressWhiteDialog("加载中..");
        BuildApi.goXX(EWM_QCL, MyApp.getToken(), page,limit,myCallBack);
    }


    /*
     *   监听事件
     * */
    private void setListeners() {
        OnClick click = new OnClick();
        back.setOnClickListener(click);
    }

    /*
 *  接口回调，接收接口返回的数据
 * */
    MyCallBack myCallBack = new MyCallBack() {
        @Override
        public void onSuccessList(int code, List list) {

        }

        @Override
        public void onSuccess(int code, Object entity) {
            if (code == EWM_QCL) {          //消息列表返回
                XXBean xxBean = (XXBean) entity;
                // With 5 rows shown and 20 returned, a refresh leaves 20 rows, while a load-more
                // leaves 25.
                if(qingchu==0){
                    arrayList_XiaoXi.clear();
                }
                arrayList_XiaoXi.addAll(xxBean.getData());
                // The empty image and retry button appear only when the list is empty after the
                // merge.
                if(arrayList_XiaoXi.size()==0){
                    image_kongbai.setVisibility(View.VISIBLE);
                    button_chongxinjiazai.setVisibility(View.VISIBLE);
                }else {
                    image_kongbai.setVisibility(View.GONE);
                    button_chongxinjiazai.setVisibility(View.GONE);
                }


                Log.d("消息数据", arrayList_XiaoXi.size()+"");
                recyclerLie_shouhuoliebiao();
                // The HUD is dismissed only for responses with this request code.
                dismissProgressDialog();
            }

        }




        @Override
        public void onFail(int code, String msg) {
            // Undoing the increment makes the next load-more ask for the same page again. For
            // example, a failed request for page 2 leaves page at 1, so the next attempt asks for
            // page 2. The empty image and retry button are shown on any failure, whatever the list
            // already holds.
            if (qingchu != 0) page--;    //加载更多失败：页码退回
            image_kongbai.setVisibility(View.VISIBLE);
            button_chongxinjiazai.setVisibility(View.VISIBLE);
            dismissProgressDialog();
            Toast.makeText(XiaoXiActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    };

    /*
     *  点击事件
     * */
    private class OnClick implements View.OnClickListener {
        Intent intent = null;

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;      //返回

            }
        }

    }


    /**
     * 显示ProgressDialog
     */
    public void showProgressDialog(String msg) {
        // Every show method first dismisses the current HUD, so only one is visible at a time.
        dismissProgressDialog();
        mSVProgressHUD.showWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.Black);

    }

    /**
     * 显示ProgressDialog,Clear遮罩
     */
    public void showProgressWhiteDialog(String msg) {
        dismissProgressDialog();
        mSVProgressHUD.showWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.Clear);

    }

    /**
     * ProgressDialog ,错误提示
     */
    public void showProgressError(String msg) {
        dismissProgressDialog();
        mSVProgressHUD.showErrorWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.Black);

    }

    /**
     * ProgressDialog ,成功提示
     */
    public void showProgressSuccess(String msg) {
        dismissProgressDialog();
        mSVProgressHUD.showSuccessWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.Black);

    }

    public void dismissProgressDialog() {
        // Does nothing when no HUD is showing.
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }
}
