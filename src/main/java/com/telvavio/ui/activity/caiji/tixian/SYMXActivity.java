/*
 * Shows a paged list from the server with pull-to-refresh and load-more. goXX shows a loading
 * overlay and asks BuildApi for one page, passing the token. myCallBack then either replaces or
 * extends the shared list, depending on qingchu. It also toggles an empty-state image and a reload
 * button, and builds or refreshes the adapter. The refresh, load-more and reload handlers set page
 * and qingchu before each request, and onFail moves page back after a failed load-more. onCreate
 * creates the list before the first request, so the callback has a list to add to.
 */
package com.telvavio.ui.activity.caiji.tixian;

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
import com.telvavio.ui.recyclerview.LinearAdapter_DingDan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SYMXActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;

    @Nullable
    @BindView(R.id.recycler_caiji)
    RecyclerView recycler_caiji;
    @BindView(R.id.image_kongbai)
    ImageView image_kongbai;
    @BindView(R.id.button_chongxinjiazai)
    Button button_chongxinjiazai;

    /**
     * Found with findViewById instead of being bound; initView needs it to be non-null.
     */
    private SmartRefreshLayout refresh;

    private SVProgressHUD mSVProgressHUD;

    /**
     * A single list shared with the adapter. The callback changes it in place and the adapter
     * reads the same object, so it may only be cleared or appended to, never replaced.
     */
    private ArrayList<XXBean.DataBean> arrayList_XiaoXi;
    private LinearAdapter_DingDan adapter_xiaoXi;
    /**
     * The request type passed to BuildApi and checked in onSuccess, so that only this request's
     * results fill the list.
     */
    private final int EWM_QCL = 17;
    /**
     * Zero-based page index sent with each request. Load-more increases it; refresh and reload set
     * it back to 0.
     */
    private int page = 0;
    /**
     * A value of 0 means the next response replaces the list; any other value means the response
     * is appended.
     */
    private int qingchu = 0;

    /**
     * Each call replaces any overlay already showing with the loading one; the callback later
     * dismisses it.
     */
    private void goXX(int page,int count) {
        showProgressWhiteDialog("加载中..");
        BuildApi.goSY_JL(EWM_QCL,  MyApp.getToken(), page,count,myCallBack);
    }

    MyCallBack myCallBack = new MyCallBack() {
        @Override
        public void onSuccessList(int type, List list) {
        }

        @Override
        public void onSuccess(int type, Object o) {
            if (type == EWM_QCL) {
                // The cast expects every response of type 17 to carry an XXBean.
                XXBean bean = (XXBean) o;
                // Example: after a refresh the list is cleared and page 0's 20 items fill it. A
                // following load-more sets qingchu to 1 and page to 1, so the next 20 items are
                // added after them, making 40.
                if (qingchu == 0) {
                    arrayList_XiaoXi.clear();
                }
                arrayList_XiaoXi.addAll(bean.getData());
                // The empty state shows only when the combined list is empty, so a load-more that
                // returns nothing keeps the existing rows visible.
                if (arrayList_XiaoXi.size() == 0) {
                    image_kongbai.setVisibility(View.VISIBLE);
                    button_chongxinjiazai.setVisibility(View.VISIBLE);
                } else {
                    image_kongbai.setVisibility(View.GONE);
                    button_chongxinjiazai.setVisibility(View.GONE);
                }
                Log.d("消息数据", arrayList_XiaoXi.size() + "");
                // Builds the layout manager and adapter over the shared list once; later responses
                // refresh it.
                recyclerLie_shouhuoliebiao();
                dismissProgressDialog();
            }

        }

        @Override
        public void onFail(int type, String msg) {
            // Example: a load-more raised page from 2 to 3. On failure page goes back to 2, so the
            // next load-more asks for page 3 again. A failed first load or refresh leaves page at
            // 0.
            if (qingchu != 0) page--;    //加载更多失败：页码退回
            image_kongbai.setVisibility(View.VISIBLE);
            button_chongxinjiazai.setVisibility(View.VISIBLE);
            dismissProgressDialog();
            Toast.makeText(SYMXActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    };

    private void recyclerLie_shouhuoliebiao() {
        if (adapter_xiaoXi != null) {    //列表已显示：只刷新，不回到顶部
            adapter_xiaoXi.notifyDataSetChanged();
            return;
        }
        // The layout manager and divider are set only on this first pass. Adding the decoration on
        // every response would stack one more offset each time.
        recycler_caiji.setLayoutManager(new LinearLayoutManager(this));
        recycler_caiji.addItemDecoration(new MyDecoration());
        // Item clicks do nothing. The adapter gets the shared list, so later appends appear after
        // notifyDataSetChanged.
        adapter_xiaoXi = new LinearAdapter_DingDan(this, new LinearAdapter_DingDan.OnItemClickListener() {
            @Override
            public void onClick(int position) {
            }
        }, arrayList_XiaoXi);
        adapter_xiaoXi.notifyDataSetChanged();
        recycler_caiji.setAdapter(adapter_xiaoXi);
    }

    /**
     * Adds a one-pixel bottom offset to every row and changes nothing else.
     */
    class MyDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(0, 0, 0, 1);//下偏移，用来做分割线间隙用得
        }
    }

    private void setListeners() {
        OnClick onClick = new OnClick();
        back.setOnClickListener(onClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_symx);
        ButterKnife.bind(this);
        initDialog();
        refresh = findViewById(R.id.refresh);
        arrayList_XiaoXi = new ArrayList<XXBean.DataBean>();
        setListeners();
            // Hidden until the first response shows whether the list is empty.
            image_kongbai.setVisibility(View.GONE);
            button_chongxinjiazai.setVisibility(View.GONE);
        // Requests page 0 while qingchu is still 0, so the first response replaces the empty list.
        goXX(0,20);
        initView();

    }

    private void initDialog() {
        mSVProgressHUD = new SVProgressHUD(this);
    }

    public void showProgressWhiteDialog(String title) {
        // Dismissing first keeps just one overlay on screen. This method differs from
        // showProgressDialog only in its mask type.
        dismissProgressDialog();
        mSVProgressHUD.showWithStatus(title, SVProgressHUD.SVProgressHUDMaskType.Clear);
    }

    public void showProgressDialog(String title) {
        dismissProgressDialog();
        mSVProgressHUD.showWithStatus(title, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    /**
     * Does nothing when no overlay is showing, so callers can call it in any state.
     */
    public void dismissProgressDialog() {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }

    public void showProgressError(String title) {
        dismissProgressDialog();
        mSVProgressHUD.showErrorWithStatus(title, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    public void showProgressSuccess(String title) {
        dismissProgressDialog();
        mSVProgressHUD.showSuccessWithStatus(title, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    private void initView() {
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is increased before the request; onFail undoes the increase if the request
                // fails.
                page++;
                // Any non-zero value makes the next response append.
                qingchu = 1;
                goXX(page,20);
                // Ends the load-more animation after 800 ms, whether or not the request has
                // returned.
                refreshlayout.finishLoadmore(800);
            }
        });
        refresh.setEnableAutoLoadmore(true);//开启Android Adapter 里面的加载更多
        refresh.setReboundInterpolator(new DecelerateInterpolator());//设置为缓慢到达位置

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Example: after three load-mores page is 3. Refresh sets page and qingchu back to
                // 0, so page 0 replaces the whole list.
                page = 0;
                qingchu = 0;
                goXX(page,20);
                refreshlayout.finishRefresh(800);
            }
        });

        button_chongxinjiazai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts over from page 0, replacing the list.
                page = 0;
                qingchu = 0;
                goXX(0,20);
            }
        });
    }

    private class OnClick implements View.OnClickListener {
        Intent intent = null;

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
            }
        }
    }

}
