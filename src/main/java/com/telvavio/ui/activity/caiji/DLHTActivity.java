/*
 * Shows a paged list fetched with the user's token, plus a bottom sheet that shares a registration
 * link carrying the invite code passed in the intent. onCreate binds views, sends the share-config
 * request and the first list request (page 0, 20 rows), then installs the refresh, load-more and
 * retry handlers. Both responses come back through myCallBack and are told apart by their request
 * ids: the config fills the share fields, and the list fills arrayList_XiaoXi and is shown through
 * one adapter. The fields page and qingchu are shared between the handlers and the callback, and
 * decide which page is asked for and whether a response replaces or extends the list.
 */
package com.telvavio.ui.activity.caiji;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.telvavio.R;
import com.telvavio.base.BaseActivity;
import com.telvavio.base.MyApp;
import com.telvavio.bean.DLHTBean;
import com.telvavio.bean.PZBean;
import com.telvavio.http.BuildApi;
import com.telvavio.http.MyCallBack;
import com.telvavio.ui.recyclerview.LinearAdapter_ht;
import com.telvavio.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面：代理后台
 *
 */
public class DLHTActivity extends BaseActivity {

    /**
     * Bound views stay null until ButterKnife.bind runs in onCreate, so nothing may touch them
     * before that call.
     */
    @BindView(R.id.back)
    RelativeLayout back;

    /**
     * Looked up as optional by the binding, so it is null when the layout has no view with this
     * id.
     */
    @Nullable
    @BindView(R.id.recycler_caiji)
    RecyclerView recycler_caiji;
    /**
     * Created on the first list response; once it is non-null, later responses only notify it.
     */
    private LinearAdapter_ht adapter_xiaoXi;

    /**
     * The empty-state image and retry button are shown when the list is empty or when any request
     * fails.
     */
    @BindView(R.id.image_kongbai)
    ImageView image_kongbai;
    @BindView(R.id.button_chongxinjiazai)
    Button button_chongxinjiazai;

    @BindView(R.id.Image_chaxun)
    ImageView Image_chaxun;
    @BindView(R.id.Image_guize)
    ImageView Image_guize;
    @BindView(R.id.LA_caiji)
    LinearLayout LA_caiji;//分享页面

    /**
     * shareImage, title and intro are read from the config response and stay null until that
     * request succeeds.
     */
    private String shareImage;//分享
    private String title;
    private String intro;
    PZBean pzBean;

    /**
     * Request id sent with the list request and handed back to myCallBack to pick the list branch.
     */
    private final int EWM_QCL = 17;
    /**
     * Zero-based page index: load-more raises it, refresh and retry reset it to 0, and a failed
     * load-more lowers it again.
     */
    private int page = 0;
    /**
     * 0 means the next list response replaces the list; any other value means it is appended.
     */
    private int qingchu = 0;
    private SmartRefreshLayout refresh;//刷新

    /**
     * Passed to the adapter, so the list only changes on screen after notifyDataSetChanged.
     */
    private ArrayList<DLHTBean.DataBean> arrayList_XiaoXi;
    private SVProgressHUD mSVProgressHUD;   //加载页面

    //社会化分享====================================================================================
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            ToastUtils.showShort(DLHTActivity.this, "开始分享");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showShort(DLHTActivity.this, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showShort(DLHTActivity.this, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShort(DLHTActivity.this, "分享取消");
        }
    };


    /**
     * 设置点击监听
     */
    private void setListeners() {
        // A single OnClick instance serves all four views and tells them apart by id.
        OnClick click = new OnClick();
        back.setOnClickListener(click);
        Image_chaxun.setOnClickListener(click);
        Image_guize.setOnClickListener(click);
        LA_caiji.setOnClickListener(click);
    }

    /**
     * 点击监听
     */
    private class OnClick implements View.OnClickListener {
        /**
         * Overwritten in each navigation case before it is started.
         */
        Intent intent = null;

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back://返回键
                    finish();
                    break;
                case R.id.LA_caiji://分享
                    showJpushWindow();
                    break;
                case R.id.Image_chaxun://查询
                    intent = new Intent(DLHTActivity.this, DLCXActivity.class);
                    startActivity(intent);
                    break;
                case R.id.Image_guize://规则
                    intent = new Intent(DLHTActivity.this, HYGZActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    private final int PZ_GXKY = 23;//配置项

    /**
     * 公共配置项
     */
    private void goPZ() {
        // The response data is read by position, in the same order as these comma-separated keys.
        BuildApi.goPZ(PZ_GXKY, "share_img,share_title,share_intro", myCallBack);
    }

    /**
     * 全部消息列表
     */
    private void goXX(int page, int limit) {
        // Passes the page and limit as given, together with the current token; the result arrives
        // in myCallBack under EWM_QCL.
        BuildApi.goDLHT(EWM_QCL, MyApp.getToken(), page, limit, myCallBack);
    }

    /**
     * 回调用
     */
    MyCallBack myCallBack = new MyCallBack() {
        @Override
        public void onSuccess(int resid, Object result) {
            switch (resid) {
                case PZ_GXKY: {//公共配置项

                    pzBean = (PZBean) result;
                    // Reads index 0, 1 and 2, so fewer than three entries throws
                    // IndexOutOfBoundsException.
                    shareImage = pzBean.getData().get(0);
                    title = pzBean.getData().get(1);
                    intro = pzBean.getData().get(2);
                }
                break;
                case EWM_QCL: {//全部消息列表
                    DLHTBean xX_Bean = (DLHTBean) result;
                    // Initial load, refresh and retry replace the list, while load-more appends.
                    // For example, page 0 with 20 rows followed by a load-more with 20 rows gives
                    // 40 rows, and a refresh then brings it back to 20.
                    if (qingchu == 0) {
                        arrayList_XiaoXi.clear();
                    }
                    arrayList_XiaoXi.addAll(xX_Bean.getData());
                    // The empty state depends on the whole list, so a load-more that returns
                    // nothing keeps the earlier rows visible.
                    if (arrayList_XiaoXi.size() == 0) {
                        image_kongbai.setVisibility(View.VISIBLE);
                        button_chongxinjiazai.setVisibility(View.VISIBLE);
                    } else {
                        image_kongbai.setVisibility(View.GONE);
                        button_chongxinjiazai.setVisibility(View.GONE);
                    }
                    Log.d("消息数据", arrayList_XiaoXi.size() + "");
                    recyclerLie_shouhuoliebiao();

                    //页面加载结束
                    dismissProgressDialog();
                }
                break;
            }
        }

        @Override
        public void onSuccessList(int resid, List result) {

        }

        @Override
        public void onFail(int resid, String msg) {
            // For example, if the request for page 2 fails, page drops back to 1, so the next
            // load-more asks for page 2 again.
            if (resid == EWM_QCL && qingchu != 0) page--;    //加载更多失败：页码退回
            // Any failure, including the config request, shows the empty-state views whatever the
            // list holds.
            image_kongbai.setVisibility(View.VISIBLE);
            button_chongxinjiazai.setVisibility(View.VISIBLE);
            //页面加载结束
            dismissProgressDialog();
            Toast.makeText(DLHTActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dlht);
        // Must follow setContentView and come before setListeners, which uses the bound fields.
        ButterKnife.bind(this);

        setListeners();// 点击监听
        initDialog();//初始化转框

        // Sent before the list request; the two responses are told apart by id, not by the order
        // they arrive in.
        goPZ();//公共配置项联网

        //============================== 刷新 ===============================
        refresh = findViewById(R.id.refresh);


        //消息列表list集合
        arrayList_XiaoXi = new ArrayList<>();

        //内容数据默认影藏
        image_kongbai.setVisibility(View.GONE);
        // Both stay hidden until the first list response or failure decides.
        button_chongxinjiazai.setVisibility(View.GONE);

        //全部消息页面联网
        goXX(0, 20);


        // Uses refresh, so it has to run after the findViewById call above.
        initView();

    }

    private void initView() {

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Moves to the next page in append mode before sending the request.
                page++;
                qingchu = 1;
                goXX(page, 20);
                // Closes the load-more indicator after 800 ms, whether or not the response has
                // arrived.
                refreshlayout.finishLoadmore(800);
            }
        });

        refresh.setEnableAutoLoadmore(true);
        refresh.setReboundInterpolator(new DecelerateInterpolator());
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Goes back to page 0 in replace mode; the indicator is closed after 800 ms,
                // independent of the response.
                page = 0;
                qingchu = 0;
                goXX(page, 20);
                refreshlayout.finishRefresh(800);
            }
        });

        //重新加载
        button_chongxinjiazai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chained assignment sets both fields to 0, so a retry reloads the first page
                // and replaces the list.
                page = qingchu = 0;
                goXX(0, 20);
            }
        });
    }

    //初始化加载进度条
    private void initDialog() {
        mSVProgressHUD = new SVProgressHUD(this);
    }

    //关闭加载进度框
    public void dismissProgressDialog() {
        // Does nothing when no HUD is showing, so callers can call it without checking first.
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }


    /**
     * 展示提示性文字
     */
    public void showProgressDialog(String text) {
        // Each show method dismisses first so that only one HUD is visible; they differ in the
        // status style and mask type.
        dismissProgressDialog();
        mSVProgressHUD.showWithStatus(text, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    /**
     * 无遮罩展示提示性文字
     */
    public void showProgressWhiteDialog(String text) {
        dismissProgressDialog();
        mSVProgressHUD.showWithStatus(text, SVProgressHUD.SVProgressHUDMaskType.Clear);
    }

    /**
     * 展示成功性文字
     */
    public void showProgressSuccess(String text) {
        dismissProgressDialog();
        mSVProgressHUD.showSuccessWithStatus(text, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    /**
     * 展示失败性文字
     */
    public void showProgressError(String text) {
        dismissProgressDialog();
        mSVProgressHUD.showErrorWithStatus(text, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    /**
     * 显示底部分享弹窗
     */
    public void showJpushWindow() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // A new sheet is inflated on every call, with four options that each share to one fixed
        // platform.
        View view = inflater.inflate(R.layout.dialog_share2, null);
        LinearLayout wechat = view.findViewById(R.id.wechat);//微信好友
        LinearLayout wxcircle = view.findViewById(R.id.wxcircle);//朋友圈
        LinearLayout qq = view.findViewById(R.id.qq);//qq好友
        LinearLayout qzone = view.findViewById(R.id.qzone);//qq空间
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        wxcircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.QQ);
            }
        });
        qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.QZONE);
            }
        });
        // The window is set up after setContentView and before show: bottom gravity, full width,
        // content height, full-screen flag and a bottom-to-top animation.
        Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    private void share(SHARE_MEDIA platform) {

        String webF5 = "https://service.example/app/home/reg_share?share_code=" + getIntent().getStringExtra("yaoqingma");    //邀请码，不带登录令牌

        // Uses the image from the config response, which is null if that request has not succeeded
        // yet.
        UMImage image = new UMImage(DLHTActivity.this, shareImage);//资源文件
        UMWeb web = new UMWeb(webF5);
        web.setTitle("共享客源");//标题
        web.setThumb(image);  //缩略图

        web.setDescription("点击注册,开通会员立享优惠!");//描述
        // The image is added as its own media and also as the link's thumbnail; shareListener
        // reports the result.
        new ShareAction(DLHTActivity.this).setPlatform(platform).withMedia(image).withMedia(web).setCallback(shareListener).share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the activity result to the share library so it can report the share outcome to
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //制作出分割线（设置间隔高度）
    class MyDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Leaves a 1-pixel gap below each item, which acts as the divider.
            outRect.set(0, 0, 0, 1);
        }
    }

    //利用 实体类对象 和 recyclerview 绑定在一起,使用你自定义的Adapter（子条目）
    private void recyclerLie_shouhuoliebiao() {
        if (adapter_xiaoXi != null) {    //列表已显示：只刷新，不回到顶部
            // The adapter already holds arrayList_XiaoXi, so notifying it is enough.
            adapter_xiaoXi.notifyDataSetChanged();
            return;
        }
        //布局管理器,方向
        recycler_caiji.setLayoutManager(new LinearLayoutManager(this));
        // The check keeps a second divider decoration from being added.
        if (recycler_caiji.getItemDecorationCount() == 0)
            recycler_caiji.addItemDecoration(new MyDecoration());// recyclerview边距添加
        adapter_xiaoXi = new LinearAdapter_ht(DLHTActivity.this, new LinearAdapter_ht.OnItemClickListener() {//侦听器
            @Override
            public void onClick(int position) {
            }
        }, arrayList_XiaoXi);
        adapter_xiaoXi.notifyDataSetChanged();
        recycler_caiji.setAdapter(adapter_xiaoXi);
    }

}
