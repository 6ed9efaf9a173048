/*
 * Shows a paged list of records fetched with BuildApi.goTX_JL in a RecyclerView, with
 * pull-to-refresh and load-more. Each request goes out through goXX, and the single myCallBack
 * handles the reply by its tag. The qingchu flag, set before each request, decides whether
 * onSuccess clears arrayList_XiaoXi or appends to it. The adapter is built over that list on the
 * first reply and only notified after that, so the list is changed in place and never replaced. An
 * empty list or a failed request shows the blank image and a reload button that starts again from
 * page 0.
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
import com.telvavio.ui.recyclerview.LinearAdapter_TiXianJiLu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * onCreate must bind views and create the HUD before the first goXX runs, because goXX shows the
 * HUD.
 */
public class TXJLActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    /**
     * Bound as optional: if the layout has no R.id.recycler_caiji, binding leaves this null
     * instead of throwing.
     */
    @Nullable
    @BindView(R.id.recycler_caiji)
    RecyclerView recycler_caiji;
    @BindView(R.id.image_kongbai)
    ImageView image_kongbai;
    @BindView(R.id.button_chongxinjiazai)
    Button button_chongxinjiazai;

    /**
     * Request tag passed to goTX_JL and matched in myCallBack.onSuccess to pick out this screen's
     * list reply.
     */
    private final int EWM_QCL = 17;
    private LinearAdapter_TiXianJiLu adapter_xiaoXi;
    private ArrayList<XXBean.DataBean> arrayList_XiaoXi;
    private SVProgressHUD mSVProgressHUD;
    /**
     * Page index sent with each request. It starts at 0, goes up by one per load-more and returns
     * to 0 on refresh or reload.
     */
    private int page = 0;
    /**
     * 0 means the next successful reply replaces the list and nonzero means it is appended. onFail
     * also reads it to decide whether to step page back.
     */
    private int qingchu = 0;
    private SmartRefreshLayout refresh;

    /**
     * Shows the clear-mask HUD and then sends the request. Both onSuccess and onFail in myCallBack
     * dismiss the HUD.
     */
    private void goXX(int pageNum, int limit) {
        showProgressWhiteDialog("加载中..");
        BuildApi.goTX_JL(EWM_QCL, MyApp.getToken(), pageNum, limit, myCallBack);
    }

    private void initDialog() {
        mSVProgressHUD = new SVProgressHUD(TXJLActivity.this);
    }

    private void initView() {
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {//加载跟多
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page advances before the request, so the request asks for the next page. For
                // example, after page 0 a load-more asks for page 1 with limit 20, and a failure
                // steps page back to 0.
                page++;
                // Nonzero, so the response is appended.
                qingchu = 1;
                goXX(page, 20);
                // Ends the load-more animation after 800 ms, whenever the reply arrives. The list
                // itself is updated separately in myCallBack.
                refreshlayout.finishLoadmore(800);
            }
        });
        refresh.setEnableAutoLoadmore(true);//开启自动加载功能
        refresh.setReboundInterpolator(new DecelerateInterpolator());
        refresh.setOnRefreshListener(new OnRefreshListener() {//加载最新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to the first page with qingchu at 0 makes the refreshed rows replace
                // the old ones instead of being added after them.
                page = 0;
                qingchu = 0;
                goXX(page, 20);
                refreshlayout.finishRefresh(800);
            }
        });
        button_chongxinjiazai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts over from page 0, replacing the list.
                page = 0;
                qingchu = 0;
                goXX(0, 20);
            }
        });

    }

    /**
     * 提现记录列表
     */
    private void recyclerLie_shouhuoliebiao() {
        if (adapter_xiaoXi != null) {    //列表已显示：只刷新，不回到顶部
            adapter_xiaoXi.notifyDataSetChanged();
            return;
        }
        recycler_caiji.setLayoutManager(new LinearLayoutManager(this));
        // Reached once, so the RecyclerView gets a single MyDecoration.
        recycler_caiji.addItemDecoration(new MyDecoration());

        // The item-click listener is empty, so tapping a row does nothing.
        adapter_xiaoXi = new LinearAdapter_TiXianJiLu(this,new LinearAdapter_TiXianJiLu.OnItemClickListener(){
            @Override
            public void onClick(int position) {

            }
        }, arrayList_XiaoXi);
        adapter_xiaoXi.notifyDataSetChanged();
        recycler_caiji.setAdapter(adapter_xiaoXi);
    }

    /**
     * 点击监听
     */
    private void setListeners() {
        OnClick click = new OnClick();
        back.setOnClickListener(click);

    }

    /**
     * Hides the HUD only when it is showing. All four show helpers call this first, so a new
     * status replaces the current one.
     */
    public void dismissProgressDialog() {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }

    }

    /**
     * 点击事件
     */
    private class OnClick implements View.OnClickListener {
        Intent intent = null;

        @Override
        public void onClick(View v) {
            // Only the back view gets this listener, so the back case is the only one that acts.
            switch (v.getId()) {
                case R.id.back:
                    TXJLActivity.this.finish();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txjl);
        // Binding must come first, because setListeners and the visibility calls below use bound
        // views.
        ButterKnife.bind(this);
        initDialog();
        // The refresh layout is looked up by hand rather than bound. It must be set before
        // initView registers its listeners.
        refresh = findViewById(R.id.refresh);
        // Created before the first request so that onSuccess has a list to clear or append to.
        arrayList_XiaoXi = new ArrayList<>();
        setListeners();
        image_kongbai.setVisibility(View.GONE);
        button_chongxinjiazai.setVisibility(View.GONE);
        // First page load. qingchu is still 0 here, so the reply replaces the list. initView runs
        // after the call returns, while the reply is still pending.
        goXX(0, 20);
        initView();
    }

    public void showProgressDialog(String msg) {
        dismissProgressDialog();
        mSVProgressHUD.showWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.Black);

    }

    public void showProgressError(String msg) {
        dismissProgressDialog();
        mSVProgressHUD.showErrorWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.Black);

    }

    public void showProgressSuccess(String msg) {
        dismissProgressDialog();
        mSVProgressHUD.showSuccessWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.Black);

    }

    /**
     * Same as showProgressDialog but with a clear mask. goXX uses this variant.
     */
    public void showProgressWhiteDialog(String msg) {
        dismissProgressDialog();
        mSVProgressHUD.showWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.Clear);

    }
    /**
     * One callback serves every request on this screen. Only the EWM_QCL tag is handled, and
     * replies with other tags fall through.
     */
    MyCallBack myCallBack = new MyCallBack() {
        @Override
        public void onSuccess(int tag, Object object) {
            switch (tag) {
                case EWM_QCL:
                    XXBean bean = (XXBean) object;
                    // Example: after a refresh, qingchu is 0 and 20 rows replace the old list.
                    // After a load-more, qingchu is 1 and 20 more rows make 40.
                    if (qingchu == 0) {
                        arrayList_XiaoXi.clear();
                    }
                    arrayList_XiaoXi.addAll(bean.getData());

                    // The check uses the combined list, so an empty load-more page that follows
                    // earlier rows still leaves the list visible.
                    if (arrayList_XiaoXi.size() == 0) {
                        image_kongbai.setVisibility(View.VISIBLE);
                        button_chongxinjiazai.setVisibility(View.VISIBLE);
                    } else {
                        image_kongbai.setVisibility(View.GONE);
                        button_chongxinjiazai.setVisibility(View.GONE);
                    }
                    Log.d("消息数据", arrayList_XiaoXi.size() + "");
                    // Builds the adapter over the shared list once; later responses refresh it.
                    recyclerLie_shouhuoliebiao();
                    dismissProgressDialog();
                    break;

            }
        }

        @Override
        public void onSuccessList(int tag, List object) {

        }

        @Override
        public void onFail(int tag, String msg) {
            if (qingchu != 0) page--;    //加载更多失败：页码退回
            // Every failure shows the blank image and the reload button, even when rows are
            // already on screen.
            image_kongbai.setVisibility(View.VISIBLE);
            button_chongxinjiazai.setVisibility(View.VISIBLE);
            dismissProgressDialog();
            Toast.makeText(TXJLActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * 设置recycler间隔
     */
    class MyDecoration extends RecyclerView.ItemDecoration {
        /**
         * Adds a 1-pixel bottom offset under every row, which leaves a gap that works as a divider
         * line.
         */
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(0, 0, 0, 1);//下划线高度
        }

    }

}
