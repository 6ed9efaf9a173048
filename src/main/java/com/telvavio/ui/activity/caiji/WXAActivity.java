/*
 * Shows a paged list of WeChat cards fetched from the server, either personal cards or group
 * cards, and lets the user filter it by kind, target city and sex through full-screen popups. All
 * three requests go through BuildApi with the one shared myCallBack, which tells replies apart by
 * request code and writes list rows into arrayList_XiaoXi, the list the adapter displays. The
 * fields page and qingchu decide whether a reply replaces or extends that list: page 0 sets
 * qingchu to 0 so the reply replaces, and load-more sets it to 1 so the reply is appended. Tapping
 * a card opens a detail popup with copy and QR-download actions. List requests need a VIP level of
 * at least VipUtils.VipB; below it only a toast is shown.
 */
package com.telvavio.ui.activity.caiji;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.telvavio.R;
import com.telvavio.base.BaseActivity;
import com.telvavio.base.MyApp;
import com.telvavio.bean.SSQBean;
import com.telvavio.bean.WX_GRLBbean;
import com.telvavio.http.BuildApi;
import com.telvavio.http.MyCallBack;
import com.telvavio.ui.recyclerview.GridAdapter_CJ_SP;
import com.telvavio.ui.recyclerview.LinearAdapter_WeiXin;
import com.telvavio.utils.DonwloadSaveImg;
import com.telvavio.utils.VipUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

//微信数据采集
public class WXAActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.LA_caiji)
    LinearLayout LA_caiji;
    @BindView(R.id.LA_shangchuan)
    LinearLayout LA_shangchuan;
    @BindView(R.id.LA_ditu)
    LinearLayout LA_ditu;
    @BindView(R.id.LA_fenlei)
    LinearLayout LA_fenlei;
    @BindView(R.id.LA_dianhualeixing)
    LinearLayout LA_dianhualeixing;
    /**
     * Request codes passed to BuildApi and handed back to myCallBack, so onSuccess can tell a
     * personal list, region list or group list reply apart.
     */
    private final int EWM_QCL = 17;
    private final int SSQ_QCL = 18;
    private final int WX_QLB_QCL = 19;
    /**
     * Page index last requested; load-more increments it, while refresh, retry and every filter
     * change reset it to 0.
     */
    private int page = 0;
    /**
     * 0 means the next list reply replaces arrayList_XiaoXi, 1 means it is appended; page-0
     * requests set 0 and load-more sets 1.
     */
    private int qingchu = 1;
    /**
     * Sex filter sent with the personal list; 0 until the sex popup sets 1, 2 or 3.
     */
    private int sex = 0;
    /**
     * Selects which popup shengji_tankuang builds and is also passed to GridAdapter_CJ_SP.
     */
    private String zhuangtai = "";//弹出框的状态
    /**
     * Either "个人" or "群"; goLB routes requests on it, and the city and sex filters are refused
     * while it is "群".
     */
    private String shifouweiqun = "个人";
    private String leixing = "微信";
    /**
     * 1 means the next region request and tap handle provinces, and 2 means cities. A province tap
     * moves it to 2; opening the city filter or a city tap puts it back to 1.
     */
    private int type = 1;//要跳转的弹出框
    /**
     * Region id sent by goSSQ; a province tap stores the province here so the next region request
     * asks for its cities, and a value of 0 makes the region reply start a new arrayList.
     */
    private int id = 0;
    private int c_id = 0;//城市ID
    private int text_id;
    private int p_id;
    private int m_id;
    private TextView text_zhiye;
    private TextView text_xingbie;
    private TextView text_chengshi;
    private GridAdapter_CJ_SP gridAdapterDxMb;
    @Nullable
    @BindView(R.id.recycler_caiji)
    RecyclerView recycler_caiji;
    private SmartRefreshLayout refresh;
    private LinearAdapter_WeiXin adapter_xiaoXi;//消息列表适配器
    /**
     * Backing list of the card adapter, created in onCreate and filled only by myCallBack's list
     * branches.
     */
    private ArrayList<WX_GRLBbean.DataBean> arrayList_XiaoXi;
    private SVProgressHUD mSVProgressHUD;
    /**
     * Holds whichever popup was opened last, filter or card detail; each open replaces it, so
     * every Back handler dismisses the most recent one.
     */
    PopupWindow ShengJi_window;
    PopupWindow ShiJi_window;
    PopupWindow QuYu_window;
    View Back;
    View Back1;
    View Back2;
    View Back3;
    View Back4;
    private LinearLayout Rc_weixin;
    RecyclerView Rc_Sheng;
    /**
     * Region rows from the last region reply; taps read the tapped row from here by position.
     */
    private ArrayList<SSQBean.DataBean> arrayList;
    WebView webView;
    TextView xuanze;
    ProgressBar progressBar;
    private ImageView image_erweima;
    private ImageView image_touxiang;
    /**
     * Wx_no and QR url of the card shown in the detail popup, read later by the copy and download
     * handlers.
     */
    private String weixinhao;
    private String erweima;
    private TextView text_weixinhao;
    private TextView text_fuzhi;
    private TextView text_xiazaierweima;
    @BindView(R.id.button_chongxinjiazai)
    Button button_chongxinjiazai;
    @BindView(R.id.image_kongbai)
    ImageView image_kongbai;
    @BindView(R.id.text_ditu)
    TextView text_ditu;
    @BindView(R.id.text_fenlei)
    TextView text_fenlei;
    @BindView(R.id.text_JiaGe)
    TextView text_JiaGe;

    /**
     * Puts the string on the system clipboard through ClipboardManager.setText and confirms with a
     * short toast.
     */
    public static void CopyToClipboard(Context context, String string) {
        //获取剪贴板管理器：
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(string);

        Toast.makeText(context,"复制成功", Toast.LENGTH_SHORT).show();

    }

    /**
     * Shared by every request; onSuccess switches on the request code, and onFail handles all
     * codes alike.
     */
    MyCallBack myCallBack = new MyCallBack() {
        @Override
        public void onSuccess(int requestCode, Object response) {
            switch (requestCode) {
                case EWM_QCL:
                    WX_GRLBbean grlbBean = (WX_GRLBbean) response;
                    // After a page-0 request qingchu is 0, so older rows go before the new ones
                    // are added; otherwise the page is appended, e.g. 20 rows from page 0 plus 20
                    // from page 1 gives 40.
                    if (qingchu == 0) {
                        arrayList_XiaoXi.clear();
                    }
                    arrayList_XiaoXi.addAll(grlbBean.getData());

                    // The blank image and reload button show only when the merged list is empty.
                    if (arrayList_XiaoXi.size() == 0) {
                        image_kongbai.setVisibility(View.VISIBLE);
                        button_chongxinjiazai.setVisibility(View.VISIBLE);
                    } else {
                        image_kongbai.setVisibility(View.GONE);
                        button_chongxinjiazai.setVisibility(View.GONE);
                    }

                    Log.d("消息数据", arrayList_XiaoXi.size() + "");
                    // Builds the list on the first reply and only refreshes it on later ones.
                    recyclerLie_shouhuoliebiao();
                    dismissProgressDialog();
                    break;
                case SSQ_QCL:
                    SSQBean bean = (SSQBean) response;
                    dismissProgressDialog();
                    // When id is 0 a new list object is made; otherwise the old one is cleared and
                    // refilled, so either way arrayList ends with only this reply's rows.
                    if (id == 0) {
                        arrayList = new ArrayList<>();
                    }
                    arrayList.clear();
                    arrayList.addAll(bean.getData());
                    Log.d("城市数据", arrayList.size() + "");

                    // A new adapter is built for each region reply, and taps use type to tell a
                    // province pick from a city pick.
                    Rc_Sheng.setLayoutManager(new LinearLayoutManager(WXAActivity.this));
                    gridAdapterDxMb = new GridAdapter_CJ_SP(WXAActivity.this, new GridAdapter_CJ_SP.OnItemClickListener() {
                        Intent intent = null;

                        @Override
                        public void onClick(final int position) {
                            // A province tap stores its id, switches type to 2 and reopens the
                            // popup; zhuangtai is still "目标城市", so that calls goSSQ with type 2
                            // and the province id, and the reply lists its cities.
                            switch (type) {
                                case 1:
                                    type = 2;
                                    id = arrayList.get(position).getId();
                                    p_id = arrayList.get(position).getId();
                                    ShengJi_window.dismiss();
                                    shengji_tankuang();
                                    break;
                                case 2:
                                    // A city tap sets the city filter c_id and its label, empties
                                    // the list and reloads page 0 filtered by that city.
                                    type = 1;

                                    id = arrayList.get(position).getId();
                                    text_fenlei.setText(arrayList.get(position).getName());
                                    c_id = arrayList.get(position).getId();
                                    arrayList_XiaoXi.clear();
                                    goWX_GRLB(0, 20);
                                    ShengJi_window.dismiss();
                                    break;
                            }
                        }
                    }, leixing, zhuangtai, arrayList);

                    // The adapter is new, so the notify has no effect on the display; setAdapter
                    // is what shows the rows.
                    gridAdapterDxMb.notifyDataSetChanged();
                    Rc_Sheng.setAdapter(gridAdapterDxMb);

                    break;
                // Group-list replies get the same replace-or-append and empty-state handling as
                // personal ones.
                case WX_QLB_QCL:
                    WX_GRLBbean qlbBean = (WX_GRLBbean) response;
                    if (qingchu == 0) {
                        arrayList_XiaoXi.clear();
                    }
                    arrayList_XiaoXi.addAll(qlbBean.getData());

                    if (arrayList_XiaoXi.size() == 0) {
                        image_kongbai.setVisibility(View.VISIBLE);
                        button_chongxinjiazai.setVisibility(View.VISIBLE);
                    } else {
                        image_kongbai.setVisibility(View.GONE);
                        button_chongxinjiazai.setVisibility(View.GONE);
                    }

                    Log.d("消息数据", arrayList_XiaoXi.size() + "");
                    recyclerLie_shouhuoliebiao();
                    dismissProgressDialog();
                    break;

            }
        }

        @Override
        public void onSuccessList(int requestCode, List results) {

        }

        // Any failed request shows the empty-state views and the server message; arrayList_XiaoXi
        // itself is left as it was.
        @Override
        public void onFail(int requestCode, String msg) {
            image_kongbai.setVisibility(View.VISIBLE);
            button_chongxinjiazai.setVisibility(View.VISIBLE);
            dismissProgressDialog();
            Toast.makeText(WXAActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxa);
        ButterKnife.bind(this);

        // The HUD must exist before goWX_GRLB, which shows it while loading.
        initDialog();
        // First request: page 0 of personal cards with no sex or city chosen yet.
        goWX_GRLB(0, 20);
        refresh = findViewById(R.id.refresh);
        arrayList_XiaoXi = new ArrayList<>();
        setListeners();
        // Empty-state views stay hidden until a reply decides whether the list is empty.
        image_kongbai.setVisibility(View.GONE);
        button_chongxinjiazai.setVisibility(View.GONE);
        initView();
    }

    private void initView() {
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {


                // Each load-more asks for the next page of whichever list is shown and appends it,
                // e.g. after page 0 the first load-more requests page 1 with 20 rows.
                page++;

                qingchu = 1;
                goLB(page, 20);


                // The footer closes after 800 ms whether or not the reply has arrived.
                refreshlayout.finishLoadmore(800);
            }
        });
        refresh.setEnableAutoLoadmore(true);//开启自动加载功能
        refresh.setReboundInterpolator(new DecelerateInterpolator());//设置回弹插值器
        //刷新监听器
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 0, and qingchu 0 makes the reply replace the
                // list.
                page = 0;
                qingchu = 0;
                goLB(page, 20);
                refreshlayout.finishRefresh(800);
            }

        });
        button_chongxinjiazai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 0 sets qingchu to 0 (see goWX_GRLB), so the reloaded page replaces the list.
                goLB(0, 20);
            }
        });
    }


    /**
     * Any open HUD is dismissed first, so only one is shown at a time; the Black mask variant is
     * used.
     */
    public void showProgressDialog(String msg) {
        dismissProgressDialog();
        mSVProgressHUD.showWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    /**
     * 关闭加载对话框
     */
    public void dismissProgressDialog() {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }

    /**
     * Same as showProgressDialog but with the Clear mask type.
     */
    public void showProgressWhiteDialog(String msg) {
        dismissProgressDialog();
        mSVProgressHUD.showWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.Clear);
    }

    /**
     * The success and error variants also close any open HUD before showing theirs.
     */
    public void showProgressSuccess(String msg) {
        dismissProgressDialog();
        mSVProgressHUD.showSuccessWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    public void showProgressError(String msg) {
        dismissProgressDialog();
        mSVProgressHUD.showErrorWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.Black);
    }


    private void initDialog() {
        mSVProgressHUD = new SVProgressHUD(this);
    }


    private void setListeners() {
        // One listener instance handles all header buttons and dispatches on the view id.
        OnClick click = new OnClick();
        back.setOnClickListener(click);

        LA_shangchuan.setOnClickListener(click);
        LA_caiji.setOnClickListener(click);
        LA_ditu.setOnClickListener(click);
        LA_fenlei.setOnClickListener(click);
        LA_dianhualeixing.setOnClickListener(click);
    }

    private class OnClick implements View.OnClickListener {
        Intent intent = null;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.LA_shangchuan://上传数据
                    intent = new Intent(WXAActivity.this, SCGRActivity.class);
                    startActivity(intent);
                    break;
                case R.id.LA_caiji://采集互动群
                    intent = new Intent(WXAActivity.this, SCQEWMActivity.class);
                    startActivity(intent);
                    break;
                // The kind picker (personal or group) is open in both modes.
                case R.id.LA_ditu:
                    zhuangtai = "微信分类";
                    shengji_tankuang();

                    break;
                case R.id.LA_fenlei:
                    // The city and sex filters only apply to personal cards, so in group mode they
                    // show a toast instead.
                    if (shifouweiqun.equals("群")) {
                        Toast.makeText(WXAActivity.this, "微信群无法选此项！", Toast.LENGTH_SHORT).show();
                    } else {
                        // Resetting type to 1 makes the city picker treat the first tap as a
                        // province, even when an earlier pick was abandoned after its province
                        // step.
                        type = 1;
                        zhuangtai = "目标城市";
                        shengji_tankuang();
                    }
                    break;
                case R.id.LA_dianhualeixing:
                    if (shifouweiqun.equals("群")) {
                        Toast.makeText(WXAActivity.this, "微信群无法选此项！", Toast.LENGTH_SHORT).show();
                    } else {
                        zhuangtai = "微信性别";
                        shengji_tankuang();
                    }
                    break;
                case R.id.back:
                    finish();
                    break;
            }

        }

    }

    /** Refresh, load-more and retry ask the list that is shown: groups or personal cards. */
    private void goLB(int page, int num) {
        if (shifouweiqun.equals("群")) {
            goWX_QLB(page, num);
        } else {
            goWX_GRLB(page, num);
        }
    }

    /**
     * Sends the current sex and c_id filters with the page, and records the page so load-more
     * continues from it.
     */
    private void goWX_GRLB(int page, int num) {
        this.page = page;
        // Page 0 starts the list over; a filter has already emptied it, so the list shows that.
        if (page == 0) { qingchu = 0; if (adapter_xiaoXi != null) adapter_xiaoXi.notifyDataSetChanged(); }

        // MyApp.getVip() is parsed as an int; below VipUtils.VipB only a toast is shown and no
        // request or HUD starts, though page and qingchu were already updated above.
        if (Integer.parseInt(MyApp.getVip()) < VipUtils.VipB) {
            Toast.makeText(WXAActivity.this, "此功能只有高级会员才能使用！", Toast.LENGTH_SHORT).show();
        } else {
            showProgressDialog("加载中");
            BuildApi.goWX_GRLB(EWM_QCL, sex, c_id, "", page, num, myCallBack);
        }
    }

    /**
     * Sends type and id as they stand; the city popup's taps set both before each call.
     */
    private void goSSQ() {
        showProgressDialog("加载中");
        BuildApi.goSSQ(SSQ_QCL, type, id, myCallBack);
    }

    /**
     * The group list takes no sex or city filter but pages and replaces the same way as the
     * personal list.
     */
    private void goWX_QLB(int page, int num) {
        this.page = page;
        if (page == 0) { qingchu = 0; if (adapter_xiaoXi != null) adapter_xiaoXi.notifyDataSetChanged(); }

        if (Integer.parseInt(MyApp.getVip()) < VipUtils.VipB) {
            Toast.makeText(WXAActivity.this, "此功能只有高级会员才能使用！", Toast.LENGTH_SHORT).show();
        } else {
            showProgressDialog("加载中");
            BuildApi.goWX_QLB(WX_QLB_QCL, "", page, num, myCallBack);
        }
    }


    /**
     * Gives each row a 1-pixel bottom offset, which leaves a gap between rows.
     */
    class MyDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(0, 0, 0, 1);
        }
    }


    /**
     * Builds the layout manager and adapter on the first list response; later responses only
     * refresh it, so the list keeps its scroll position. The adapter holds arrayList_XiaoXi
     * itself, so later clear() calls act on what it shows.
     */
    private void recyclerLie_shouhuoliebiao() {
        if (adapter_xiaoXi != null) {
            adapter_xiaoXi.notifyDataSetChanged();
            return;
        }
        recycler_caiji.setLayoutManager(new LinearLayoutManager(WXAActivity.this));
        // The guard keeps the decoration from being added twice.
        if (recycler_caiji.getItemDecorationCount() == 0)
            recycler_caiji.addItemDecoration(new MyDecoration());
        // Tapping a card builds a fresh full-screen detail popup from that row of
        // arrayList_XiaoXi.
        adapter_xiaoXi = new LinearAdapter_WeiXin(this, new LinearAdapter_WeiXin.OnItemClickListener() {

            @Override
            public void onClick(final int position) {

                    View view = getLayoutInflater().inflate(R.layout.popup_weixinxiangqing, null);
                    ShengJi_window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    Rc_weixin = view.findViewById(R.id.Rc_Sheng);
                    image_touxiang = view.findViewById(R.id.image_touxiang);
                    // An empty image url hides the avatar; otherwise it is loaded center-cropped
                    // with rounded corners of radius 8.
                    if (arrayList_XiaoXi.get(position).getImage().equals("")) {
                        image_touxiang.setVisibility(View.GONE);
                    } else {
                        image_touxiang.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(arrayList_XiaoXi.get(position).getImage())
                                .crossFade()
                                .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 8, 0))
                                .into(image_touxiang);
                    }
                    Back = view.findViewById(R.id.Back);
                    xuanze = view.findViewById(R.id.xuanze);
                    xuanze.setText("昵称：" + arrayList_XiaoXi.get(position).getName() + "");
                    text_weixinhao = view.findViewById(R.id.text_weixinhao);
                    text_weixinhao.setText("微信号：" + arrayList_XiaoXi.get(position).getWx_no() + "");

                    // Stored in a field so the copy button copies the card now shown.
                    weixinhao = arrayList_XiaoXi.get(position).getWx_no();

                    text_zhiye = view.findViewById(R.id.text_zhiye);

                    text_xingbie = view.findViewById(R.id.text_xingbie);
                    text_chengshi = view.findViewById(R.id.text_chengshi);

                    // An empty industry hides the job, sex and city lines, but the sex branch
                    // below can show sex again, e.g. industry "" with sex 2 shows only "性别：女".
                    if (arrayList_XiaoXi.get(position).getIndustry().equals("")) {
                        text_xingbie.setVisibility(View.GONE);
                        text_chengshi.setVisibility(View.GONE);
                        text_zhiye.setVisibility(View.GONE);
                    } else {
                        text_xingbie.setVisibility(View.VISIBLE);
                        text_chengshi.setVisibility(View.VISIBLE);
                        text_zhiye.setVisibility(View.VISIBLE);
                    }
                    text_zhiye.setText("职业：" + arrayList_XiaoXi.get(position).getIndustry() + "");

                    // Sex 1, 2 and 3 map to the three labels and 0 hides the line; any other value
                    // keeps the visibility set by the industry check.
                    if (arrayList_XiaoXi.get(position).getSex() == 1) {
                        text_xingbie.setVisibility(View.VISIBLE);
                        text_xingbie.setText("性别：男");
                    } else if (arrayList_XiaoXi.get(position).getSex() == 2) {
                        text_xingbie.setVisibility(View.VISIBLE);
                        text_xingbie.setText("性别：女");
                    } else if (arrayList_XiaoXi.get(position).getSex() == 3) {
                        text_xingbie.setVisibility(View.VISIBLE);
                        text_xingbie.setText("性别：保密");
                    } else if (arrayList_XiaoXi.get(position).getSex() == 0) {
                        text_xingbie.setVisibility(View.GONE);
                    }

                    text_chengshi.setText("城市：" + arrayList_XiaoXi.get(position).getCity() + "");

                    image_erweima = view.findViewById(R.id.image_erweima);
                    Glide.with(mContext).load(arrayList_XiaoXi.get(position).getEwm()).into(image_erweima);
                    // Stored in a field so the download button saves the QR image of the card now
                    // shown.
                    erweima = arrayList_XiaoXi.get(position).getEwm();
                    text_xiazaierweima = view.findViewById(R.id.text_xiazaierweima);

                    text_xiazaierweima.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DonwloadSaveImg.donwloadImg(WXAActivity.this, erweima);
                        }
                    });


                    text_fuzhi = view.findViewById(R.id.text_fuzhi);
                    text_fuzhi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CopyToClipboard(WXAActivity.this, weixinhao);
                        }
                    });


                    Back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShengJi_window.dismiss();
                        }
                    });

                    // Focusable plus outside-touchable lets a touch outside the popup close it.
                    ShengJi_window.setFocusable(true);
                    ShengJi_window.setOutsideTouchable(true);
                    ShengJi_window.update();
                    // The popup fills the screen and is centered over the window that holds Back.
                    ShengJi_window.showAtLocation(Back, Gravity.CENTER, 0, 0);
                }
        }, arrayList_XiaoXi, "微信名片");

        adapter_xiaoXi.notifyDataSetChanged();
        recycler_caiji.setAdapter(adapter_xiaoXi);
    }

    /**
     * Builds the filter popup chosen by zhuangtai; the kind and sex lists are filled at once,
     * while the city list is filled when the region reply reaches myCallBack.
     */
    public void shengji_tankuang() {
        View view = getLayoutInflater().inflate(R.layout.popup_sheng, null);
        ShengJi_window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Rc_Sheng = view.findViewById(R.id.Rc_Sheng);

        Back = view.findViewById(R.id.Back);
        xuanze = view.findViewById(R.id.xuanze);
        if (zhuangtai.equals("微信分类")) {
            xuanze.setText("请选择您要搜索的微信类别");
            Rc_Sheng.setLayoutManager(new LinearLayoutManager(WXAActivity.this));
            gridAdapterDxMb = new GridAdapter_CJ_SP(WXAActivity.this, new GridAdapter_CJ_SP.OnItemClickListener() {
                Intent intent = null;

                @Override
                public void onClick(final int position) {
                    // Position 0 switches to personal cards and 1 to groups; either way the list
                    // is emptied and page 0 of the chosen kind is requested.
                    switch (position) {
                        case 0:
                            text_ditu.setText("个人号");

                            shifouweiqun = "个人";

                            arrayList_XiaoXi.clear();
                            goWX_GRLB(0, 20);
                            ShengJi_window.dismiss();
                            break;
                        case 1:
                            text_ditu.setText("微信群");
                            shifouweiqun = "群";

                            arrayList_XiaoXi.clear();
                            goWX_QLB(0, 20);
                            ShengJi_window.dismiss();
                            break;

                    }
                }
            }, zhuangtai);

            Rc_Sheng.setAdapter(gridAdapterDxMb);
        } else if (zhuangtai.equals("微信性别")) {
            xuanze.setText("请选择您的性别");
            Rc_Sheng.setLayoutManager(new LinearLayoutManager(WXAActivity.this));
            gridAdapterDxMb = new GridAdapter_CJ_SP(WXAActivity.this, new GridAdapter_CJ_SP.OnItemClickListener() {
                Intent intent = null;

                @Override
                public void onClick(final int position) {
                    // Positions 0, 1 and 2 set sex to 1, 2 and 3, and the list reloads from page 0
                    // with that filter.
                    switch (position) {
                        case 0:
                            text_JiaGe.setText("男");
                            sex = 1;

                            arrayList_XiaoXi.clear();
                            goWX_GRLB(0, 20);
                            ShengJi_window.dismiss();
                            break;
                        case 1:
                            text_JiaGe.setText("女");
                            sex = 2;

                            arrayList_XiaoXi.clear();
                            goWX_GRLB(0, 20);
                            ShengJi_window.dismiss();
                            break;
                        case 2:
                            text_JiaGe.setText("保密");
                            sex = 3;

                            arrayList_XiaoXi.clear();
                            goWX_GRLB(0, 20);
                            ShengJi_window.dismiss();
                            break;
                    }
                }
            }, zhuangtai);

            Rc_Sheng.setAdapter(gridAdapterDxMb);
        } else if (zhuangtai.equals("目标城市")) {
            xuanze.setText("请选择您所在的城市");

            // Only the title is set here; the region reply puts its adapter on this popup's
            // Rc_Sheng.
            goSSQ();
        }
        // Closes whichever popup ShengJi_window holds at tap time.
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShengJi_window.dismiss();
            }
        });
        ShengJi_window.setFocusable(true);
        ShengJi_window.setOutsideTouchable(true);
        ShengJi_window.update();
        ShengJi_window.showAtLocation(Back, Gravity.CENTER, 0, 0);
    }
}
