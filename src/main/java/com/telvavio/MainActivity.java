/*
 * Runs the app's home screen: a banner, a scrolling announcement line, two feature grids, a drawer
 * with profile and settings entries, and popups for feedback and web pages. onCreate binds the
 * views, resolves a device id and shows the progress HUD. It then starts several BuildApi
 * requests, and more of them when a token is already stored. Every response comes back through the
 * single myCallBack, which switches on the request code to cast the bean, fill shared lists,
 * update views and write values to SPUtils preferences. Clicks on grid cells and drawer entries
 * are gated by whether the stored token is empty and by the numeric VIP level kept in Vipaa. The
 * two popups share the fields leixing, content, biaoti and the back views, so leixing must be set
 * before Html_tk or XingHao_tankuang is called.
 */
package com.telvavio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.telvavio.base.BaseActivity;
import com.telvavio.base.MyApp;
import com.telvavio.bean.FB_JBBean;
import com.telvavio.bean.GG_LBbean;
import com.telvavio.bean.GXBean;
import com.telvavio.bean.HQ_SUOYOUCAIJIBBean;
import com.telvavio.bean.HQ_YHXXBean;
import com.telvavio.bean.JBbean;
import com.telvavio.bean.LB_LBbean;
import com.telvavio.bean.PZBean;
import com.telvavio.bean.Shou_QWLBBean;
import com.telvavio.bean.YH_TKENbean;
import com.telvavio.http.BuildApi;
import com.telvavio.http.MyCallBack;
import com.telvavio.ui.activity.CJSKActivity;
import com.telvavio.ui.activity.DLActivity;
import com.telvavio.ui.activity.DXQFActivity;
import com.telvavio.ui.activity.GYWMActivity;
import com.telvavio.ui.activity.QWCJActivity;
import com.telvavio.ui.activity.SJYTActivity;
import com.telvavio.ui.activity.TCKYActivity;
import com.telvavio.ui.activity.caiji.DLHTActivity;
import com.telvavio.ui.activity.caiji.DQCJActivity;
import com.telvavio.ui.activity.caiji.JYCJActivity;
import com.telvavio.ui.activity.caiji.KTTCActivity;
import com.telvavio.ui.activity.caiji.TXActivity;
import com.telvavio.ui.activity.caiji.WXAActivity;
import com.telvavio.ui.activity.caiji.WXQFActivity;
import com.telvavio.ui.activity.caiji.XiaoXiActivity;
import com.telvavio.ui.activity.caiji.YQMActivity;
import com.telvavio.ui.activity.caiji.cebianlan.CBLActivity;
import com.telvavio.ui.activity.caiji.gongyingxuqiu.GYKActivity;
import com.telvavio.ui.recyclerview.GridAdapter_Shou_CJ;
import com.telvavio.ui.recyclerview.GridAdapter_Shou_FenLei;
import com.telvavio.ui.recyclerview.GridAdapter_Shou_WX;
import com.telvavio.utils.DateUtils;
import com.telvavio.utils.SPUtils;
import com.telvavio.utils.TextSwitcher.VerticalTextview;
import com.telvavio.utils.ToastUtils;
import com.telvavio.utils.VipUtils;
import com.telvavio.utils.dialog.AlertDialogFactory;
import com.telvavio.utils.receiver.ExampleUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Banner 图片轮播
 * RecyclerView  商品列表
 * RecyclerView_qw  全网商品列表
 * RecyclerView_caiji  采集商品列表
 */

public class MainActivity extends BaseActivity implements OnBannerListener {
    /**
     * Public key string for an extras entry; it is not read anywhere in this class.
     */
    public static final String KEY_EXTRAS = "extras";
    /**
     * Request codes: each is passed as the what argument of a BuildApi call and handed back to
     * myCallBack.onSuccess, where the switch uses it to pick the bean type to cast. The codes must
     * stay distinct, or a response would be cast to the wrong bean.
     */
    private final int LB_LB_GXKY = 17;
    private final int GG_LB_GXKY = 18;
    private final int JB_GXKY = 19;
    private final int FB_JB_GXKY = 20;
    private final int HQ_YHXX_GXKY = 21;
    private final int HQ_SUOYOUCAIJI_GXKY = 22;
    private final int PZ_GXKY = 23;
    private final int GX_GXKY = 24;
    private final int Shou_QWLB_GXKY = 25;
    private final int YH_TKEN_GXKY = 32;
    @BindView(R.id.LA_fenxiang)
    LinearLayout LA_fenxiang;
    @BindView(R.id.mTv)
    @Nullable
    VerticalTextview textView;
    @BindView(R.id.LA_yijianfankui)
    LinearLayout LA_yijianfankui;
    @BindView(R.id.Image_tuichu)
    ImageView Image_tuichu;
    @BindView(R.id.LA_dangqianbanben)
    LinearLayout LA_dangqianbanben;
    @BindView(R.id.Text_banbenhao)
    TextView Text_banbenhao;
    @BindView(R.id.LA_shouhuofuwu)
    LinearLayout LA_shouhuofuwu;
    @BindView(R.id.Image_xiaoxi)
    ImageView Image_xiaoxi;
    @BindView(R.id.Image_geren)
    ImageView Image_geren;
    @BindView(R.id.Banner_image)
    Banner Banner_image;
    @BindView(R.id.RecyclerView_shangpin)
    RecyclerView RecyclerView_shangpin;
    @BindView(R.id.RecyclerView_qw)
    RecyclerView RecyclerView_qw;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.WoDe_touxiang_img)
    ImageView WoDe_touxiang_img;
    @BindView(R.id.WoDe_nicheng)
    TextView WoDe_nicheng;
    @BindView(R.id.WoDe_id)
    TextView WoDe_id;
    @BindView(R.id.LA_shangcheng)
    LinearLayout LA_shangcheng;
    @BindView(R.id.LA_bangzhuzhongxin)
    LinearLayout LA_bangzhuzhongxin;
    @BindView(R.id.RecyclerView_caiji)
    RecyclerView RecyclerView_caiji;
    @BindView(R.id.LA_lianxiwomen)
    LinearLayout LA_lianxiwomen;
    @BindView(R.id.LA_guanyuwomen)
    LinearLayout LA_guanyuwomen;
    @BindView(R.id.denglua)
    LinearLayout denglua;
    @BindView(R.id.LA_lianxi)
    LinearLayout LA_lianxi;
    @BindView(R.id.image_vip)
    ImageView image_vip;
    @BindView(R.id.daoqishijiantex)
    TextView daoqishijiantex;
    @BindView(R.id.v_p)
    ImageView v_p;
    @BindView(R.id.Text_yueaa)
    TextView Text_yueaa;
    /**
     * Message codes that the download thread in downloadAPK posts to mHandler, so that UI work
     * happens on the main thread.
     */
    private static final int DOWNLOADING = 1;
    private static final int DOWNLOADED = 2;
    private static final int DOWNLOAD_FAILED = 3;
    /**
     * Fixed location of the downloaded package. downloadAPK writes here and installAPK reads from
     * here, and the file must sit inside savePath because only that directory is created.
     */
    private static final String saveFileName = "/sdcard/updateAPK/app_feizufenqi.apk";
    private static final String savePath = "/sdcard/updateAPK/";
    /**
     * Holds the report data when it arrives; it is declared here but the JB response is kept in
     * the jBbean field.
     */
    private ArrayList<JBbean.DataBean> JB_List;
    /**
     * Network list from the Shou_QWLB response; grid cells 4 and 5 read entries 0 and 1 from it,
     * so it is null until that response arrives.
     */
    private ArrayList<Shou_QWLBBean.DataBean> Shou_WX_list;
    /**
     * Announcement beans; the list is created in onCreate before goGG_LB runs, because the GG_LB
     * response appends to it.
     */
    private ArrayList<GG_LBbean.DataBean> GG_LB_List;
    /**
     * Banner entries. FF_LBT replaces this list before each load, and the LB_LB response appends
     * to it in server order. OnBannerClick indexes it by banner position, so it must stay aligned
     * with imagePath.
     */
    private ArrayList<LB_LBbean.DataBean> SF_LBT_List;
    private List<String> list;
    /**
     * Preferences file and key under which getUDID caches the device id.
     */
    protected static final String PREFS_DEVICE_ID = "gank_device_id";
    protected static final String PREFS_FILE = "gank_device_id.xml";
    /**
     * Process-wide device id filled once by getUDID; it is sent with the token request and the
     * user info request.
     */
    protected static String uuid;
    /**
     * Supply/demand mode handed to GYKActivity: grid cell 10 sets it to 1 and cell 11 sets it to
     * 2.
     */
    private int type_gx;
    private ProgressBar progressBar;
    private View HpopupView;
    private PopupWindow Hpw_guige;
    /**
     * Last MainActivity created, set in onCreate and returned by getThis.
     */
    private static Activity activity;
    /**
     * WebView of the current Html_tk popup. WebV dereferences it, so Html_tk must have inflated
     * the popup first.
     */
    private BridgeWebView webView;
    /**
     * Back buttons of whichever popup was opened last; both popups reassign these fields and wire
     * each of them to dismiss.
     */
    private View lV_back1;
    private View lV_back2;
    private View lV_back3;
    private View lV_back4;
    private View back;
    private TextView biaoti;
    private TextView Text_zishu;
    private EditText edit_neirong;
    private Spinner sp_jiuyuan;
    /**
     * Spinner entries built by the JB response: a fixed first entry followed by the server's
     * report types.
     */
    public String[] city_zaina;
    public String[] city;
    public String[] city_weizhi;
    private MyImageLoader mMyImageLoader;
    /**
     * Share title taken from config index 3; share() uses it only when daili is 0.
     */
    private String title;
    /**
     * Multipurpose string: the feedback text when submitting, and otherwise the URL that WebV
     * loads.
     */
    private String content;
    /**
     * Feedback category sent by goFB_JB; it is copied from selectedType at submit time.
     */
    private String type;
    /**
     * Popup selector: click handlers set it, and then Html_tk, XingHao_tankuang and
     * FF_RZXY_bangzhu compare it with fixed labels to choose the title and page.
     */
    private String leixing;
    private GridAdapter_Shou_CJ gridAdapter_shou_cj;
    private GridAdapter_Shou_FenLei gridAdapter_shou_fenLei;
    private GridAdapter_Shou_WX gridAdapterShouWx;
    private ArrayAdapter<String> adapter;
    private ArrayAdapter<String> adapter_zaina;
    /**
     * Sms count as text, passed to GridAdapter_Shou_CJ; it is null until the user info response
     * sets it.
     */
    private String shuliang;
    private View popupView;
    private PopupWindow pw_guige;
    private RecyclerView Rc_LunTai_XingHao;
    private RecyclerView Rc_LunTai_ZXingHao;
    private LinearLayout LA_tijiao;
    private String selectedType;
    private String yaoqingma;
    /**
     * VIP level as a string, parsed with Integer.parseInt by the grid gates. It starts at "0" so
     * the gates can parse it before the user info response replaces it.
     */
    private String Vipaa = "0";
    private String dianhuaa;
    private TextView dianhua;
    /**
     * Service flag from user info. It is passed to GridAdapter_Shou_FenLei, and share() uses it to
     * choose between its two links: 0 takes the first branch and any other value takes the second.
     */
    private int daili;
    //数据处理
    HQ_YHXXBean hq_yhxxBean;
    /**
     * Config response kept for later clicks; LA_guanyuwomen checks it for null before reading
     * indexes 0 and 1.
     */
    PZBean pzBean;
    JBbean jBbean;
    private ProgressBar mProgress;
    /**
     * Source address for downloadAPK; it is read there but never assigned in this class.
     */
    private String apkUrl;
    /**
     * Checked after each chunk is written, so setting it stops the download loop at the next
     * chunk.
     */
    private boolean cancelFlag;
    private int progress;
    /**
     * Single HUD shared by every show and dismiss helper; initDialog must create it before any of
     * them run.
     */
    private SVProgressHUD mSVProgressHUD;
    public static MainActivity mactivity;
    //极光推送别名设置回调
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        // Result of a JPush alias request: code 0 does nothing, and code 6002 re-posts
        // MSG_SET_ALIAS with the same alias after 1000 * 60 = 60000 ms, which retries through
        // hHandler. Any other code only builds a local log string.
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    break;

                case 6002:
                    // 超时，60 秒后重新设置别名
                    hHandler.sendMessageDelayed(hHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
            }
        }

    };
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Created while the activity is constructed on the main thread, so alias messages are handled
     * there. Each MSG_SET_ALIAS calls setAliasAndTags with null tags and mAliasCallback, which may
     * post the message again on timeout.
     */
    private final Handler hHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;

                default:
                    Log.i("别名5", "Unhandled msg - " + msg.what);
            }
        }
    };
    private ProgressDialog progDialog = null;

    /**
     * Returns the MainActivity most recently passed through onCreate, or null if none has been
     * created yet.
     */
    public static Activity getThis() {
        return activity;
    }

    /**
     * Central response handler for every BuildApi call in this class; `what` is the request code
     * that was passed in, and `object` must be the matching bean.
     */
    MyCallBack myCallBack = new MyCallBack() {
        @Override
        public void onSuccess(int what, Object object) {
            switch (what) {
                // A new token is first stored under sp_token, and then config, network list,
                // collection count, user info, announcements and banner are all requested again
                // with that token.
                case YH_TKEN_GXKY:
                    YH_TKENbean yh_tkenbean = (YH_TKENbean) object;
                    //存Token
                    SPUtils.put(MainActivity.this, "sp_token", yh_tkenbean.getData().getToken());
                    goPZ();
                    goShou_QWLB();
                    goHQ_SUOYOUCAIJI(yh_tkenbean.getData().getToken());
                    goHQ_YHXX(yh_tkenbean.getData().getToken());
                    goGG_LB();
                    FF_LBT();
                    break;
                case LB_LB_GXKY:

                    LB_LBbean lb_lbBean = (LB_LBbean) object;
                    // Appends to the list that FF_LBT has just recreated, then copies each entry's
                    // image URL into imagePath in the same order. For example, three entries give
                    // imagePath of size 3, and banner position 2 maps back to SF_LBT_List entry 2.
                    SF_LBT_List.addAll(lb_lbBean.getData());


                    for (int i = 0; i < SF_LBT_List.size(); i++) {
                        imagePath.add(SF_LBT_List.get(i).getImage());
                    }
                    setUPBanner();
                    dismissProgressDialog();
                    break;
                case GG_LB_GXKY:
                    // Titles are appended in server order to titleList, which is only created at
                    // field initialisation. The position that a click on the scroller reports is
                    // later used as the announcement id in FF_RZXY_bangzhu.
                    GG_LBbean gg_lbBean = (GG_LBbean) object;
                    GG_LB_List.addAll(gg_lbBean.getData());
                    for (int i = 0; i < GG_LB_List.size(); i++) {
                        titleList.add(GG_LB_List.get(i).getTitle());
                    }
                    initGongao();

                    dismissProgressDialog();
                    break;
                case JB_GXKY:
                    // Writes the service phone into the dianhua view of the feedback popup. That
                    // view is only found in the 举报反馈 branch of XingHao_tankuang, which is also the
                    // only caller of goJB.
                    jBbean = (JBbean) object;
                    dianhua.setText("客服电话：" + jBbean.getData().getTel());
                    // Builds the spinner items with the fixed entry first. For example, server
                    // types [A, B] give {"意见/建议", "A", "B"}, which getSpinner_jiuyuan then shows
                    // through sp_jiuyuan.
                    List<String> _data = new ArrayList<String>();
                    _data.add("意见/建议");
                    for (String name : jBbean.getData().getTypeList()) {

                        _data.add(name);
                    }
                    city = _data.toArray(new String[0]);
                    getSpinner_jiuyuan();
                    dismissProgressDialog();
                    break;
                case FB_JB_GXKY:
                    // A successful submit closes the feedback popup, which must still be the
                    // pw_guige instance that sent the request.
                    FB_JBBean fb_jBBean = (FB_JBBean) object;
                    pw_guige.dismiss();
                    dismissProgressDialog();
                    Toast.makeText(MainActivity.this, "您的意见和反馈已经提交成功！祝您生活愉快！", Toast.LENGTH_SHORT).show();
                    break;
                case HQ_YHXX_GXKY:
                    hq_yhxxBean = (HQ_YHXXBean) object;
                    //VIP检测


                    if (hq_yhxxBean.getData().getVip().equals("")) {
                        SPUtils.put(MainActivity.this, "sp_vip", "0");
                    } else {

                        SPUtils.put(MainActivity.this, "sp_vip", hq_yhxxBean.getData().getVip() + "");
                    }
                    // Concatenation with "" turns the father code into a String whatever its
                    // declared type; the result is passed to KTTCActivity.
                    shifouyou_yaoqingma = hq_yhxxBean.getData().getFather_code() + "";
                    Log.d("邀请码啊啊啊", shifouyou_yaoqingma);
                    Text_yueaa.setText(hq_yhxxBean.getData().getMoney() + "");
                    Vipaa = hq_yhxxBean.getData().getVip() + "";
                    yaoqingma = hq_yhxxBean.getData().getMy_code();
                    daili = hq_yhxxBean.getData().getService();
                    // Profile values are written to preferences, and then the drawer is filled
                    // straight away through the MyApp getters.
                    SPUtils.put(MainActivity.this, "sp_name", hq_yhxxBean.getData().getName());
                    SPUtils.put(MainActivity.this, "sp_image", hq_yhxxBean.getData().getImage());
                    SPUtils.put(MainActivity.this, "sp_username", hq_yhxxBean.getData().getUsername());
                    SPUtils.put(MainActivity.this, "sp_service_count", hq_yhxxBean.getData().getService_count());
                    SPUtils.put(MainActivity.this, "sp_sms_count", hq_yhxxBean.getData().getSms_count());
                    Glide.with(MainActivity.this).load(MyApp.getImage()).into(WoDe_touxiang_img);
                    WoDe_nicheng.setText(MyApp.getName());
                    WoDe_id.setText(MyApp.getUsername());
                    // The balance is kept as a float so LA_shouhuofuwu can pass it to TXActivity.
                    money = hq_yhxxBean.getData().getMoney();
                    // Registers the username as the push alias; setAlias shows a toast instead if
                    // the name is empty or invalid.
                    setAlias(MyApp.getUsername());
                    shuliang = hq_yhxxBean.getData().getSms_count() + "";
                    //VIP检测
                    if (hq_yhxxBean.getData().getVip().equals("1")) {
                        image_vip.setVisibility(View.GONE);
                        v_p.setVisibility(View.GONE);

                        daoqishijiantex.setVisibility(View.GONE);

                    } else if (hq_yhxxBean.getData().getVip().equals("4")) {
                        image_vip.setVisibility(View.VISIBLE);
                        v_p.setVisibility(View.VISIBLE);

                        daoqishijiantex.setText("永久使用");

                    } else {
                        image_vip.setVisibility(View.VISIBLE);
                        v_p.setVisibility(View.VISIBLE);


                        daoqishijiantex.setText("" + DateUtils.timestampToDate(hq_yhxxBean.getData().getOver_time()));


                    }
                    // Rebuilds both grids so their adapters receive the new daili and shuliang
                    // values.
                    shangpinliebiao_FF();
                    dismissProgressDialog();
                    break;
                case HQ_SUOYOUCAIJI_GXKY:
                    HQ_SUOYOUCAIJIBBean hq_suoyouc = (HQ_SUOYOUCAIJIBBean) object;
                    // Stores the collection record count under sp_quanbucaijishuliang for other
                    // screens to read.
                    SPUtils.put(MainActivity.this, "sp_quanbucaijishuliang", hq_suoyouc.getData().getRecord_count());
                    dismissProgressDialog();
                    break;
                case PZ_GXKY:
                    pzBean = (PZBean) object;
                    // Config values are read by index in the key order that goPZ requests: 0
                    // phone, 1 wx, 2 share image, 3 share title, 4 share intro.
                    dianhuaaa = pzBean.getData().get(0);
                    shareImage = pzBean.getData().get(2);
                    title = pzBean.getData().get(3);
                    intro = pzBean.getData().get(4);
                    break;
                case GX_GXKY:
                    GXBean gxBean = (GXBean) object;
                    // The installed versionName is compared with the server version as an exact
                    // string match. If the package lookup fails, version stays "" and any
                    // non-empty server version counts as an update, which opens the server URL
                    // through downloadForWebView.
                    String version = "";
                    try {
                        version = getPackageManager().
                                getPackageInfo(mContext.getPackageName(), 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (gxBean.getData().getVersion().equals(version)) {
                        dismissProgressDialog();
                    } else {
                        showProgressDialog("更新中..");
                        downloadForWebView(MainActivity.this, gxBean.getData().getUrl());
                    }
                    break;
                case Shou_QWLB_GXKY:
                    Shou_QWLBBean shou_qwlbBean = (Shou_QWLBBean) object;


                    // A fresh list and adapter are built on every response, in a two-column grid
                    // whose item clicks do nothing.
                    Shou_WX_list = new ArrayList<>();
                    Shou_WX_list.addAll(shou_qwlbBean.getData());
                    Log.d("listaaaa", Shou_WX_list.size() + "");
                    RecyclerView_qw.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));
                    gridAdapterShouWx = new GridAdapter_Shou_WX(MainActivity.this, new GridAdapter_Shou_WX.OnItemClickListener() {
                        @Override
                        public void onClick(int position) {

                        }
                    }, Shou_WX_list);
                    RecyclerView_qw.setAdapter(gridAdapterShouWx);
                    gridAdapterShouWx.notifyDataSetChanged();

                    dismissProgressDialog();
                    break;


            }
        }

        @Override
        public void onFail(int what, String info) {
            dismissProgressDialog();
            Toast.makeText(MainActivity.this, info, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccessList(int what, List list) {

        }
    };
    /**
     * Account balance from the last user info response; it stays 0 until that response arrives.
     */
    private float money = 0;

    /**
     * 弹出意见和反馈填写框
     */
    public void XingHao_tankuang() {

        // Each call inflates a new full-screen po_women popup and replaces popupView and pw_guige,
        // so the dismiss handlers and the FB_JB response act on the latest popup.
        popupView = getLayoutInflater().inflate(R.layout.po_women, null);
        pw_guige = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Rc_LunTai_ZXingHao = popupView.findViewById(R.id.RecyclerView_hangye);
        //================放置标题布局，进行判断==========================
        biaoti = popupView.findViewById(R.id.biaoti);
        //================放置内容布局==========================
        edit_neirong = popupView.findViewById(R.id.edit_neirong);

        Text_zishu = popupView.findViewById(R.id.Text_zishu);


        // Rebuilds the home grids before the popup is shown.
        shangpinliebiao_FF();

        // leixing chooses the title. Only the 举报反馈 branch wires up the spinner, character counter
        // and submit button; the other labels only set the title text.
        if (leixing.equals("联系我们")) {
            biaoti.setText("联系我们");
        } else if (leixing.equals("关于我们")) {
            biaoti.setText("关于我们");
        } else if (leixing.equals("举报反馈")) {
            biaoti.setText("举报反馈");
            // The spinner is looked up before goJB is called, so sp_jiuyuan is already assigned
            // when the JB response fills it through getSpinner_jiuyuan.
            sp_jiuyuan = popupView.findViewById(R.id.spinner_weixiu_leixing);
            goJB();

            dianhua = popupView.findViewById(R.id.dianhua);

            // Both callbacks write the current length. beforeTextChanged sees the text before the
            // edit and onTextChanged sees it after, so typing a fifth character shows 4 and then
            // 5.
            edit_neirong.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    Text_zishu.setText("字数：" + s.length() + "  （60字/条）");
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Text_zishu.setText("字数：" + s.length() + "  （60字/条）");
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // selectedType follows the spinner's current item and stays null until the spinner
            // reports a selection.
            sp_jiuyuan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    selectedType = (String) sp_jiuyuan.getSelectedItem();//取得下拉式列表中的内容
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            LA_tijiao = popupView.findViewById(R.id.LA_tijiao);

            // The text is trimmed before the check, so text made only of whitespace is refused
            // with a toast. Otherwise the category and text are sent with the stored token.
            LA_tijiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    content = edit_neirong.getText().toString().trim();
                    type = selectedType;
                    Log.d("type111", "" + type);
                    if (TextUtils.isEmpty(edit_neirong.getText().toString().trim())) {
                        ToastUtils.showShort(MainActivity.this, "请输入您要发布的举报内容！");
                        return;
                    } else {
                        goFB_JB(MyApp.getToken());
                    }

                }
            });


        } else if (leixing.equals("帮助中心")) {
            biaoti.setText("帮助中心");
        } else if (leixing.equals("当前版本")) {
            biaoti.setText("当前版本");
        }

        // The layout has five separate back views, and each of them only dismisses this popup.
        back = popupView.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw_guige.dismiss();
            }
        });

        lV_back1 = popupView.findViewById(R.id.back1);
        lV_back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw_guige.dismiss();
            }
        });
        lV_back2 = popupView.findViewById(R.id.back2);
        lV_back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw_guige.dismiss();
            }
        });
        lV_back3 = popupView.findViewById(R.id.back3);
        lV_back3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw_guige.dismiss();
            }
        });
        lV_back4 = popupView.findViewById(R.id.back4);
        lV_back4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw_guige.dismiss();
            }
        });
        // Focusable with outside touches enabled lets the popup take key input and close on
        // outside taps. lV_back4 is passed only to supply a window token for showing the popup in
        // the centre.
        pw_guige.setBackgroundDrawable(null);
        pw_guige.setFocusable(true);
        pw_guige.setOutsideTouchable(true);
        pw_guige.update();
        pw_guige.showAtLocation(lV_back4, Gravity.CENTER, 0, 0);

    }

    /**
     * Requires city and sp_jiuyuan to be non-null; both are set inside the feedback popup flow
     * before the JB response calls this method.
     */
    public void getSpinner_jiuyuan() {
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, city);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_jiuyuan.setAdapter(adapter);
    }

    /**
     * Four-column feature grid. Positions 0 to 3 only pick an intent and break out to the shared
     * startActivity at the end, positions 4 to 13 start their own activity or return, and any
     * other position does nothing.
     */
    public void recycler4Lie_fenlei() {
        RecyclerView_shangpin.setLayoutManager(new GridLayoutManager(MainActivity.this, 4));
        gridAdapter_shou_fenLei = new GridAdapter_Shou_FenLei(MainActivity.this, new GridAdapter_Shou_FenLei.OnItemClickListener() {
            // Shared by all cells of the listener; each case assigns it before use, so a stale
            // value never reaches startActivity.
            Intent intent = null;

            @Override
            public void onClick(int position) {

                switch (position) {
                    case 0:

                        intent = new Intent(MainActivity.this, QWCJActivity.class);
                        break;
                    case 1:
                        intent = new Intent(MainActivity.this, CJSKActivity.class);
                        break;
                    case 2:
                        intent = new Intent(MainActivity.this, TCKYActivity.class);
                        break;
                    case 3:
                        intent = new Intent(MainActivity.this, DXQFActivity.class);
                        break;
                    case 4:
                        // Login gate used by most cells: an empty token shows a dialog whose
                        // confirm button opens DLActivity, and whose cancel button does nothing.
                        if (MyApp.getToken().equals("")) {
                            AlertDialogFactory.createFactory(MainActivity.this)
                                    .getAlertDialog(null, "此功能须登录后才能使用", "前往登录", "取消", new AlertDialogFactory.OnClickListener() {
                                        @Override
                                        public void onClick(AlertDialog dialog, View view) {
                                            Intent intent = new Intent(MainActivity.this, DLActivity.class);
                                            startActivity(intent);
                                        }
                                    }, new AlertDialogFactory.OnClickListener() {
                                        @Override
                                        public void onClick(AlertDialog dialog, View view) {

                                        }
                                    });
                        } else {
                            Log.d("会员等级", MyApp.getVip());

                            // A level L opens the feature only when VipA <= L < VipSY; levels
                            // below VipA and levels at or above VipSY both get the member-only
                            // toast.
                            if (Integer.parseInt(Vipaa) < VipUtils.VipA) {
                                Toast.makeText(MainActivity.this, "此功能需要会员才能使用", Toast.LENGTH_SHORT).show();
                            } else if (Integer.parseInt(Vipaa) >= VipUtils.VipA && Integer.parseInt(Vipaa) < VipUtils.VipSY) {
                                // Cell 4 needs entry 0 of the network list, so it refuses with a
                                // toast while that list is null or empty.
                                if (Shou_WX_list == null || Shou_WX_list.isEmpty()) {
                                    ToastUtils.showShort(MainActivity.this, "数据未加载，请稍后再试");
                                    return;
                                }
                                intent = new Intent(MainActivity.this, WXQFActivity.class);
                                intent.putExtra("m_id", Shou_WX_list.get(0).getM_id());
                                intent.putExtra("title", Shou_WX_list.get(0).getName());
                                intent.putExtra("content", Shou_WX_list.get(0).getUrl());

                                startActivity(intent);
                            } else if (Integer.parseInt(Vipaa) >= VipUtils.VipSY) {
                                Toast.makeText(MainActivity.this, "此功能需要会员才能使用", Toast.LENGTH_SHORT).show();
                            }
                        }
                        return;
                    case 5:
                        if (MyApp.getToken().equals("")) {
                            AlertDialogFactory.createFactory(MainActivity.this)
                                    .getAlertDialog(null, "此功能须登录后才能使用", "前往登录", "取消", new AlertDialogFactory.OnClickListener() {
                                        @Override
                                        public void onClick(AlertDialog dialog, View view) {
                                            Intent intent = new Intent(MainActivity.this, DLActivity.class);
                                            startActivity(intent);
                                        }
                                    }, new AlertDialogFactory.OnClickListener() {
                                        @Override
                                        public void onClick(AlertDialog dialog, View view) {

                                        }
                                    });
                        } else {
                            // Cell 5 uses VipC as its lower bound and needs entry 1, so it
                            // requires at least two loaded entries.
                            if (Integer.parseInt(Vipaa) < VipUtils.VipC) {
                                Toast.makeText(MainActivity.this, "此功能需要会员才能使用", Toast.LENGTH_SHORT).show();
                            } else if (Integer.parseInt(Vipaa) >= VipUtils.VipC && Integer.parseInt(Vipaa) < VipUtils.VipSY) {
                                if (Shou_WX_list == null || Shou_WX_list.size() < 2) {
                                    ToastUtils.showShort(MainActivity.this, "数据未加载，请稍后再试");
                                    return;
                                }
                                intent = new Intent(MainActivity.this, WXQFActivity.class);
                                intent.putExtra("m_id", Shou_WX_list.get(1).getM_id());
                                intent.putExtra("title", Shou_WX_list.get(1).getName());
                                intent.putExtra("content", Shou_WX_list.get(1).getUrl());
                                startActivity(intent);
                            } else if (Integer.parseInt(Vipaa) >= VipUtils.VipSY) {
                                Toast.makeText(MainActivity.this, "此功能需要会员才能使用", Toast.LENGTH_SHORT).show();
                            }
                        }

                        return;
                    case 6:
                        if (MyApp.getToken().equals("")) {
                            AlertDialogFactory.createFactory(MainActivity.this)
                                    .getAlertDialog(null, "此功能须登录后才能使用", "前往登录", "取消", new AlertDialogFactory.OnClickListener() {
                                        @Override
                                        public void onClick(AlertDialog dialog, View view) {
                                            Intent intent = new Intent(MainActivity.this, DLActivity.class);
                                            startActivity(intent);
                                        }
                                    }, new AlertDialogFactory.OnClickListener() {
                                        @Override
                                        public void onClick(AlertDialog dialog, View view) {

                                        }
                                    });
                        } else {
                            // Cell 6 uses the same VipA to VipSY range as cell 4 but does not need
                            // the network list.
                            if (Integer.parseInt(Vipaa) < VipUtils.VipA) {
                                Toast.makeText(MainActivity.this, "此功能需要会员才能使用", Toast.LENGTH_SHORT).show();
                            } else if (Integer.parseInt(Vipaa) >= VipUtils.VipA && Integer.parseInt(Vipaa) < VipUtils.VipSY) {
                                intent = new Intent(MainActivity.this, SJYTActivity.class);
                                startActivity(intent);
                            } else if (Integer.parseInt(Vipaa) >= VipUtils.VipSY) {
                                Toast.makeText(MainActivity.this, "此功能需要会员才能使用", Toast.LENGTH_SHORT).show();
                            }
                        }
                        return;
                    case 7:
                        // Cell 7 opens its screen without any login or level check.
                        intent = new Intent(MainActivity.this, WXAActivity.class);
                        startActivity(intent);

                        return;

                    case 8:
                        if (MyApp.getToken().equals("")) {
                            AlertDialogFactory.createFactory(MainActivity.this)
                                    .getAlertDialog(null, "此功能须登录后才能使用", "前往登录", "取消", new AlertDialogFactory.OnClickListener() {
                                        @Override
                                        public void onClick(AlertDialog dialog, View view) {
                                            Intent intent = new Intent(MainActivity.this, DLActivity.class);
                                            startActivity(intent);
                                        }
                                    }, new AlertDialogFactory.OnClickListener() {
                                        @Override
                                        public void onClick(AlertDialog dialog, View view) {

                                        }
                                    });
                        } else {

                            // Cells 8 and 9 use VipB as their lower bound and show the
                            // advanced-member toast outside the allowed range.
                            if (Integer.parseInt(Vipaa) < VipUtils.VipB) {
                                Toast.makeText(MainActivity.this, "此功能需要高级会员才能使用", Toast.LENGTH_SHORT).show();
                            } else if (Integer.parseInt(Vipaa) >= VipUtils.VipB && Integer.parseInt(Vipaa) < VipUtils.VipSY) {
                                intent = new Intent(MainActivity.this, JYCJActivity.class);
                                startActivity(intent);
                            } else if (Integer.parseInt(Vipaa) >= VipUtils.VipSY) {
                                Toast.makeText(MainActivity.this, "此功能需要高级会员才能使用", Toast.LENGTH_SHORT).show();
                            }
                        }

                        return;
                    case 9:
                        if (MyApp.getToken().equals("")) {
                            AlertDialogFactory.createFactory(MainActivity.this)
                                    .getAlertDialog(null, "此功能须登录后才能使用", "前往登录", "取消", new AlertDialogFactory.OnClickListener() {
                                        @Override
                                        public void onClick(AlertDialog dialog, View view) {
                                            Intent intent = new Intent(MainActivity.this, DLActivity.class);
                                            startActivity(intent);
                                        }
                                    }, new AlertDialogFactory.OnClickListener() {
                                        @Override
                                        public void onClick(AlertDialog dialog, View view) {

                                        }
                                    });
                        } else {
                            if (Integer.parseInt(Vipaa) < VipUtils.VipB) {
                                Toast.makeText(MainActivity.this, "此功能需要高级会员才能使用", Toast.LENGTH_SHORT).show();
                            } else if (Integer.parseInt(Vipaa) >= VipUtils.VipB && Integer.parseInt(Vipaa) < VipUtils.VipSY) {
                                intent = new Intent(MainActivity.this, DQCJActivity.class);
                                startActivity(intent);
                            } else if (Integer.parseInt(Vipaa) >= VipUtils.VipSY) {
                                Toast.makeText(MainActivity.this, "此功能需要高级会员才能使用", Toast.LENGTH_SHORT).show();
                            }
                        }
                        return;
                    case 10:
                        if (MyApp.getToken().equals("")) {
                            AlertDialogFactory.createFactory(MainActivity.this)
                                    .getAlertDialog(null, "此功能须登录后才能使用", "前往登录", "取消", new AlertDialogFactory.OnClickListener() {
                                        @Override
                                        public void onClick(AlertDialog dialog, View view) {
                                            Intent intent = new Intent(MainActivity.this, DLActivity.class);
                                            startActivity(intent);
                                        }
                                    }, new AlertDialogFactory.OnClickListener() {
                                        @Override
                                        public void onClick(AlertDialog dialog, View view) {

                                        }
                                    });
                        } else {
                            // Cells 10 and 11 only require login and open the same screen with
                            // type_gx set to 1 or 2.
                            type_gx = 1;
                            intent = new Intent(MainActivity.this, GYKActivity.class);
                            intent.putExtra("type_gx", type_gx);
                            startActivity(intent);

                        }
                        return;
                    case 11:
                        if (MyApp.getToken().equals("")) {
                            AlertDialogFactory.createFactory(MainActivity.this)
                                    .getAlertDialog(null, "此功能须登录后才能使用", "前往登录", "取消", new AlertDialogFactory.OnClickListener() {
                                        @Override
                                        public void onClick(AlertDialog dialog, View view) {
                                            Intent intent = new Intent(MainActivity.this, DLActivity.class);
                                            startActivity(intent);
                                        }
                                    }, new AlertDialogFactory.OnClickListener() {
                                        @Override
                                        public void onClick(AlertDialog dialog, View view) {

                                        }
                                    });
                        } else {
                            type_gx = 2;

                            intent = new Intent(MainActivity.this, GYKActivity.class);
                            intent.putExtra("type_gx", type_gx);
                            startActivity(intent);
                        }
                        return;
                    case 12:
                        // Cells 12 and 13 skip the login check; cell 13 passes yaoqingma, which is
                        // null until user info has loaded.
                        intent = new Intent(MainActivity.this, CBLActivity.class);
                        startActivity(intent);
                        return;
                    case 13:
                        intent = new Intent(MainActivity.this, DLHTActivity.class);
                        intent.putExtra("yaoqingma", yaoqingma);
                        startActivity(intent);
                        return;
                    default:
                        return;
                }

                // Reached only by cases 0 to 3, since every other case returns first.
                startActivity(intent);

            }
        }, daili);
        // The adapter receives daili at build time, so the grid must be rebuilt
        // (shangpinliebiao_FF) for a new value to apply.
        RecyclerView_shangpin.setAdapter(gridAdapter_shou_fenLei);


    }

    /**
     * Shows a full-screen po_html popup with a WebView. Labels that call FF_RZXY_bangzhu load a
     * page, while 联系我们, 关于我们 and 当前版本 only set the title. position reaches the URL only for 轮播图,
     * 公告, 开通会员 and 加盟代理.
     */
    public void Html_tk(int position) {

        HpopupView = getLayoutInflater().inflate(R.layout.po_html, null);
        Hpw_guige = new PopupWindow(HpopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // webView and progressBar are looked up before any FF_RZXY_bangzhu call, because that call
        // runs WebV, which needs both views.
        webView = HpopupView.findViewById(R.id.XQ_WebView);
        progressBar = HpopupView.findViewById(R.id.DL_progressbar);
        biaoti = HpopupView.findViewById(R.id.biaoti);

        if (leixing.equals("联系我们")) {
            biaoti.setText("联系我们");
        } else if (leixing.equals("关于我们")) {
            biaoti.setText("关于我们");
        } else if (leixing.equals("帮助中心")) {
            FF_RZXY_bangzhu(leixing, 0);
            biaoti.setText("帮助中心");
        } else if (leixing.equals("售后服务")) {
            FF_RZXY_bangzhu(leixing, 0);
            biaoti.setText("售后服务");
        } else if (leixing.equals("当前版本")) {
            biaoti.setText("当前版本");
        } else if (leixing.equals("轮播图")) {
            biaoti.setText("共享客源信息");
            FF_RZXY_bangzhu(leixing, position);
        } else if (leixing.equals("公告")) {
            biaoti.setText("公告");
            FF_RZXY_bangzhu(leixing, position);
        } else if (leixing.equals("开通会员")) {
            biaoti.setText("开通会员");
            FF_RZXY_bangzhu(leixing, position);
        } else if (leixing.equals("加盟代理")) {
            biaoti.setText("加盟代理");
            FF_RZXY_bangzhu(leixing, position);
        }

        back = HpopupView.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hpw_guige.dismiss();
            }
        });

        lV_back1 = HpopupView.findViewById(R.id.back1);
        lV_back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hpw_guige.dismiss();
            }
        });
        lV_back2 = HpopupView.findViewById(R.id.back2);
        lV_back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hpw_guige.dismiss();
            }
        });
        lV_back3 = HpopupView.findViewById(R.id.back3);
        lV_back3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hpw_guige.dismiss();
            }
        });
        lV_back4 = HpopupView.findViewById(R.id.back4);
        lV_back4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hpw_guige.dismiss();
            }
        });
        Hpw_guige.setBackgroundDrawable(null);
        Hpw_guige.setFocusable(true);
        Hpw_guige.setOutsideTouchable(true);
        Hpw_guige.update();
        Hpw_guige.showAtLocation(lV_back4, Gravity.CENTER, 0, 0);

    }

    /**
     * Two-column collection grid built with shuliang. A click from a logged-out user shows the
     * login dialog, and a logged-in user gets the top-tier toast whatever level MyApp.getVip
     * returns, after that value is parsed.
     */
    public void recycler2_caiji() {
        RecyclerView_caiji.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));
        gridAdapter_shou_cj = new GridAdapter_Shou_CJ(MainActivity.this, new GridAdapter_Shou_CJ.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                if (MyApp.getToken().equals("")) {
                    AlertDialogFactory.createFactory(MainActivity.this)
                            .getAlertDialog(null, "此功能须登录后才能使用", "前往登录", "取消", new AlertDialogFactory.OnClickListener() {
                                @Override
                                public void onClick(AlertDialog dialog, View view) {
                                    Intent intent = new Intent(MainActivity.this, DLActivity.class);
                                    startActivity(intent);
                                }
                            }, new AlertDialogFactory.OnClickListener() {
                                @Override
                                public void onClick(AlertDialog dialog, View view) {

                                }
                            });
                } else {
                    int vipa = Integer.parseInt(MyApp.getVip());

                    Toast.makeText(MainActivity.this, "只有最高级会员才能使用此功能！", Toast.LENGTH_SHORT).show();
                }

            }
        }, shuliang);
        RecyclerView_caiji.setAdapter(gridAdapter_shou_cj);


    }

    /**
     * Shows the HUD before the request; the HQ_SUOYOUCAIJI response or onFail closes it.
     */
    private void goHQ_SUOYOUCAIJI(String token) {
        showProgressDialog("加载中..");
        BuildApi.goHQ_SUOYOUCAIJI(HQ_SUOYOUCAIJI_GXKY, token, myCallBack);
    }

    /**
     * Rebuilds both home grids; it is called from onCreate, from the user info response and from
     * XingHao_tankuang.
     */
    public void shangpinliebiao_FF() {

        recycler4Lie_fenlei();
        recycler2_caiji();

    }

    private void goPZ() {
        // The comma-separated key order here sets the index order that the PZ_GXKY response reads.
        BuildApi.goPZ(PZ_GXKY, "sys_tel,sys_wx,share_img,share_title,share_intro", myCallBack);
    }

    /**
     * 搜索 的商品列表
     */
    private void goShou_QWLB() {
        // Shows the HUD; the Shou_QWLB response replaces the network list and closes it.
        showProgressDialog("加载中..");
        BuildApi.goShou_QWLB(Shou_QWLB_GXKY, myCallBack);
    }

    private void goYH_TKEN() {

        // Requests a token for the current device id; uuid must have been filled by getUDID before
        // this call.
        showProgressDialog("正在检测是否用过此设备..");
        Log.d("uuid", uuid);
        BuildApi.goYH_TKEN(YH_TKEN_GXKY, uuid, myCallBack);
    }

    /**
     * Banner image URLs; initData recreates the list and the LB_LB response fills it.
     */
    private ArrayList<String> imagePath;
    private ArrayList<String> imageTitle;
    private ArrayList<String> titleList = new ArrayList<>();

    /**
     * Main-thread handler for download progress. Each DOWNLOADING message re-shows the HUD,
     * DOWNLOADED closes alertDialog if one is set and then installs, and DOWNLOAD_FAILED shows a
     * long toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_FAILED:
                    //下载失败
                    Toast.makeText(mContext, "网络断开，请稍候再试", Toast.LENGTH_LONG).show();
                    break;
                case DOWNLOADING:
                    showProgressDialog("更新中..");
                    break;
                case DOWNLOADED:
                    //下载完毕后安装
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    installAPK();
                    break;
            }
        }
    };


    /**
     * Closed when a download finishes; nothing in this class assigns it, so the null check in
     * mHandler guards that case.
     */
    private AlertDialog alertDialog;

    /**
     * Hands the update URL to whatever app handles ACTION_VIEW. NEW_TASK is added because the
     * context passed in may not be an activity, and the HUD then switches to a success message.
     */
    public void downloadForWebView(Context context, String mAddress) {
        Uri uri = Uri.parse(mAddress);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        showProgressSuccess("有更新可以下载..");
    }

    /**
     * Downloads on a background thread with a GET and 5000 ms connect and read timeouts, and
     * writes only when the response is HTTP 200. mkdir creates only the last directory level of
     * savePath.
     */
    public void downloadAPK() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(apkUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    conn.setRequestMethod("GET");
                    conn.connect();
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        int length = conn.getContentLength();
                        InputStream is = conn.getInputStream();

                        File file = new File(savePath);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        File apkFile = new File(saveFileName);
                        FileOutputStream fos = new FileOutputStream(apkFile);
                        int count = 0;
                        byte[] buf = new byte[1024];
                        while (true) {
                            // Reads in 1024-byte chunks. progress is count / length * 100, so
                            // 512000 bytes of a 1024000-byte body gives 50. A read of zero or less
                            // ends the loop and posts DOWNLOADED.
                            int numread = is.read(buf);
                            count += numread;
                            progress = (int) (((float) count / length) * 100);
                            //更新进度
                            mHandler.sendEmptyMessage(DOWNLOADING);
                            if (numread <= 0) {
                                //下载完成通知安装
                                mHandler.sendEmptyMessage(DOWNLOADED);
                                break;
                            }
                            fos.write(buf, 0, numread);
                            if (cancelFlag) {
                                break;
                            }
                        }
                        fos.close();
                        is.close();
                    }
                } catch (Exception e) {
                    // Any exception in the thread, including a connect or read timeout, posts
                    // DOWNLOAD_FAILED so the toast is shown on the main thread.
                    mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Returns silently if the file is absent. From API 24 on, a FileProvider content URI with a
     * read grant is used, and the authority string must match the provider declared in the
     * manifest; older versions use a plain file URI.
     */
    public void installAPK() {
        File apkFile = new File(saveFileName);
        if (!apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, "com.gxky.fileprovider", apkFile);//manifest 中声明的 FileProvider
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }

    //版本名
    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        //获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        //0代表是获取版本信息
        PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        // versionName of the installed package; getPackageInfo throws NameNotFoundException if the
        // package name is not found, which callers catch.
        String version = packInfo.versionName;
        return version;
    }

    /**
     * 接口请求
     */
    private void goGG_LB() {
        // Announcement and banner requests show no HUD of their own; their responses still call
        // dismissProgressDialog.
        BuildApi.goGG_LB(GG_LB_GXKY, myCallBack);
    }

    private void goLB_LB() {
        BuildApi.goLB_LB(LB_LB_GXKY, myCallBack);
    }

    private void goGX() {
        // The drawer's version entry sends the same request directly with its own HUD text instead
        // of calling this method.
        showProgressDialog("等待更新..");
        BuildApi.goGX(GX_GXKY, myCallBack);
    }

    private void goHQ_YHXX(String token) {
        // Sends the token together with the device id and a literal 1 as the third argument.
        BuildApi.goHQ_YHXX(HQ_YHXX_GXKY, token, uuid,1, myCallBack);
    }

    private void goJB() {
        showProgressDialog("加载中..");
        BuildApi.goJB(JB_GXKY, myCallBack);
    }

    private void goFB_JB(String token) {
        showProgressDialog("加载中..");
        BuildApi.goFB_JB(FB_JB_GXKY, token, type, content, myCallBack);
    }

    private void setListeners() {
        // One OnClick instance serves every drawer and header view and dispatches on the view id.
        OnClick click = new OnClick();

        Image_geren.setOnClickListener(click);

        LA_lianxiwomen.setOnClickListener(click);
        LA_guanyuwomen.setOnClickListener(click);

        LA_yijianfankui.setOnClickListener(click);
        LA_bangzhuzhongxin.setOnClickListener(click);
        LA_dangqianbanben.setOnClickListener(click);

        Image_tuichu.setOnClickListener(click);
        denglua.setOnClickListener(click);
        LA_shouhuofuwu.setOnClickListener(click);
        Image_xiaoxi.setOnClickListener(click);
        LA_shangcheng.setOnClickListener(click);
        LA_fenxiang.setOnClickListener(click);


    }

    public void FF_LBT() {
        // The loader and both lists are recreated before the request, because the LB_LB response
        // appends to them; reusing old lists would duplicate banner entries.
        mMyImageLoader = new MyImageLoader();
        initData();
        SF_LBT_List = new ArrayList<>();
        goLB_LB();
    }

    private void initData() {
        imagePath = new ArrayList<>();
    }

    /**
     * 公告滚动
     */
    private void initGongao() {
        // Titles come from titleList; each one stays for 3000 ms with a 1000 ms transition, and a
        // click passes the title's index to Html_tk after the login gate.
        textView.setTextList(titleList);
        textView.setText(16f, 40, Color.BLACK);
        textView.setTextStillTime(3000);
        textView.setAnimTime(1000);
        textView.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (MyApp.getToken().equals("")) {
                    AlertDialogFactory.createFactory(MainActivity.this)
                            .getAlertDialog(null, "此功能须登录后才能使用", "前往登录", "取消", new AlertDialogFactory.OnClickListener() {
                                @Override
                                public void onClick(AlertDialog dialog, View view) {
                                    Intent intent = new Intent(MainActivity.this, DLActivity.class);
                                    startActivity(intent);
                                }
                            }, new AlertDialogFactory.OnClickListener() {
                                @Override
                                public void onClick(AlertDialog dialog, View view) {

                                }
                            });
                } else {
                    leixing = "公告";
                    Html_tk(position);
                }
            }
        });
        textView.startAutoScroll();
    }

    /**
     * Glide loader for the banner, using the application context, with a centre crop followed by
     * rounded corners (radius 20, margin 20).
     */
    class MyImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context.getApplicationContext())
                    .load(path)
                    .crossFade()
                    .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, 20, 20))
                    .into(imageView);
        }
    }

    private void setUPBanner() {
        //设置banner样式
        Banner_image.setBannerStyle(2);
        //设置图片加载器
        Banner_image.setImageLoader(mMyImageLoader);
        //设置banner动画效果
        Banner_image.setBannerAnimation(Transformer.ZoomOutSlide);
        //设置轮播间隔时间
        Banner_image.setDelayTime(3000);
        //设置是否为自动轮播，默认是“是”。
        Banner_image.isAutoPlay(true);


//设置指示器的位置，小点点，左中右。
        Banner_image.isAutoPlay(true).setIndicatorGravity(6)


//设置图片网址或地址的集合
                .setImages(imagePath)
                //设置监听
                .setOnBannerListener(this)
                //必须最后调用的方法，启动轮播图。
                .start();
    }

    /**
     * Fills the drawer from the MyApp getters and registers the username as the push alias.
     */
    public void FF_dengluxinxi() {
        Glide.with(this).load(MyApp.getImage()).into(WoDe_touxiang_img);
        WoDe_nicheng.setText(MyApp.getName());
        WoDe_id.setText(MyApp.getUsername());
        setAlias(MyApp.getUsername());
    }

    @Override
    public void OnBannerClick(int position) {

        if (MyApp.getToken().equals("")) {
            AlertDialogFactory.createFactory(MainActivity.this)
                    .getAlertDialog(null, "系统检测到您还未登录", "前往登录", "取消", new AlertDialogFactory.OnClickListener() {
                        @Override
                        public void onClick(AlertDialog dialog, View view) {
                            Intent intent = new Intent(MainActivity.this, DLActivity.class);
                            startActivity(intent);
                        }
                    }, new AlertDialogFactory.OnClickListener() {
                        @Override
                        public void onClick(AlertDialog dialog, View view) {

                        }
                    });
        } else {
            // position indexes SF_LBT_List, which lines up with imagePath. Only entries of type 3
            // open the share sheet, and other types do nothing.
            if (SF_LBT_List.get(position).getType() == 3) {
                leixing = "轮播图";
                showJpushWindow();
            }

        }
    }

    /**
     * The parameter shadows the leixing field. The chosen URL is stored in content and WebV loads
     * it. For 公告 the id is the scroller position, for example position 2 gives id=2. For 轮播图 only
     * position 1 sets a URL, and other positions reload whatever content already held.
     */
    private void FF_RZXY_bangzhu(String leixing, int position) {
        if (leixing.equals("帮助中心")) {
            content = "https://service.example/app/home/web_page?type=3&id=1";
        } else if (leixing.equals("售后服务")) {
            content = "https://service.example/app/home/web_page?type=3&id=2";
        } else if (leixing.equals("公告")) {
            content = "https://service.example/app/home/web_page?type=2&id=" + position;
        } else if (leixing.equals("轮播图")) {
            if (position == 1) {
                content = "https://service.example/app/home/web_page?type=1&id=1";
            }
        } else if (leixing.equals("加盟代理")) {
            content = "https://service.example/static/apply/city.html";
        } else if (leixing.equals("开通会员")) {
            content = "https://service.example/static/apply/vip.html";
        }

        WebV();

    }

    /**
     * 启动一个activity，Tiao_H5()内的参数为要跳转的网址
     */
    private void Tiao_H5(String url) {

        // Opens the given URL in an external app through ACTION_VIEW.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag is added before setContentView so the layout is drawn with
        // it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_main);
        // Must run before any bound view is touched below.
        ButterKnife.bind(this);
        sha1 = sHA1(MainActivity.this);//android平台上证书的sha1指纹
        Log.d("sha1", sha1);

        // sp_vip is reset to "0" on every launch before MyApp.getVip is read here; the user info
        // response later stores the real level.
        SPUtils.put(MainActivity.this, "sp_vip", "0");
        if (MyApp.getVip().equals("0")) {
            image_vip.setVisibility(View.GONE);
            v_p.setVisibility(View.GONE);
        } else {
            image_vip.setVisibility(View.VISIBLE);
            v_p.setVisibility(View.VISIBLE);
        }

        activity = this;
        // The HUD must exist before showProgressDialog, and uuid must be resolved by getUDID
        // before it is logged or sent.
        initDialog();
        showProgressDialog("加载中..");
        getUDID(this);
        Log.d("kk", uuid);
        // Created before goGG_LB because the GG_LB response appends to this list.
        GG_LB_List = new ArrayList<>();

        setListeners();
        // Grids are built at once with default daili and shuliang, and rebuilt when user info
        // arrives.
        shangpinliebiao_FF();
        goGG_LB();
        goPZ();


        goShou_QWLB();
        FF_LBT();
        // A stored token triggers the collection count and user info requests and shows the
        // logged-in drawer entries; otherwise a login prompt is shown and those entries are
        // hidden.
        if (!MyApp.getToken().equals("")) {
            goHQ_SUOYOUCAIJI(MyApp.getToken());
            goHQ_YHXX(MyApp.getToken());
            LA_lianxi.setVisibility(View.VISIBLE);
            Image_tuichu.setVisibility(View.VISIBLE);
        } else {

            AlertDialogFactory.createFactory(MainActivity.this)
                    .getAlertDialog(null, "系统检测到您还未登录", "前往登录", "取消", new AlertDialogFactory.OnClickListener() {
                        @Override
                        public void onClick(AlertDialog dialog, View view) {
                            Intent intent = new Intent(MainActivity.this, DLActivity.class);
                            startActivity(intent);
                        }
                    }, new AlertDialogFactory.OnClickListener() {
                        @Override
                        public void onClick(AlertDialog dialog, View view) {

                        }
                    });
            LA_lianxi.setVisibility(View.GONE);
            Image_tuichu.setVisibility(View.GONE);

            daoqishijiantex.setVisibility(View.GONE);

        }
        try {
            // The version label comes from the installed package; a lookup failure only logs the
            // exception.
            Text_banbenhao.setText(getVersionName(mContext));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private class OnClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Intent intent;
            switch (view.getId()) {
                case R.id.Image_geren:
                    drawerLayout.openDrawer(Gravity.START);
                    break;

                // Logout clears token, name, image and username in preferences, sets sp_vip to "0"
                // and hides the logged-in views. WoDe_id is then read back through
                // MyApp.getUsername after the username was cleared.
                case R.id.Image_tuichu:
                    AlertDialogFactory.createFactory(MainActivity.this)
                            .getAlertDialog(null, "是否确认退出登录", "确认", "取消", new AlertDialogFactory.OnClickListener() {
                                @Override
                                public void onClick(AlertDialog dialog, View view) {
                                    SPUtils.put(MainActivity.this, "sp_token", "");
                                    SPUtils.put(MainActivity.this, "sp_name", "");
                                    SPUtils.put(MainActivity.this, "sp_image", "");
                                    SPUtils.put(MainActivity.this, "sp_username", "");
                                    Glide.with(MainActivity.this).load(R.mipmap.logo).into(WoDe_touxiang_img);
                                    //VIP检测
                                    SPUtils.put(MainActivity.this, "sp_vip", "0");
                                    LA_lianxi.setVisibility(View.GONE);
                                    Image_tuichu.setVisibility(View.GONE);
                                    image_vip.setVisibility(View.GONE);
                                    daoqishijiantex.setVisibility(View.GONE);
                                    v_p.setVisibility(View.GONE);
                                    LA_lianxi.setVisibility(View.GONE);

                                    WoDe_nicheng.setText("登录/注册");

                                    WoDe_id.setText(MyApp.getUsername());

                                }
                            }, new AlertDialogFactory.OnClickListener() {
                                @Override
                                public void onClick(AlertDialog dialog, View view) {

                                }
                            });


                    break;
                case R.id.LA_fenxiang:
                    intent = new Intent(MainActivity.this, YQMActivity.class);
                    intent.putExtra("yaoqingma", yaoqingma);
                    startActivity(intent);
                    break;


                case R.id.LA_shouhuofuwu:
                    intent = new Intent(MainActivity.this, TXActivity.class);
                    // Passes the balance as a float extra.
                    intent.putExtra("money", money);

                    startActivity(intent);
                    break;
                case R.id.LA_guanyuwomen:
                    leixing = "关于我们";


                    // Config indexes 0 (phone) and 1 (wx) are read, so the screen opens only after
                    // the PZ response has arrived.
                    if (pzBean == null) {
                        ToastUtils.showShort(MainActivity.this, "数据未加载，请稍后再试");
                        break;
                    }
                    intent = new Intent(MainActivity.this, GYWMActivity.class);
                    intent.putExtra("kefu", "客服电话：" + pzBean.getData().get(0));
                    intent.putExtra("weixin", "售后微信：" + pzBean.getData().get(1));
                    startActivity(intent);
                    break;
                case R.id.LA_lianxiwomen:
                    // Opens the 售后服务 web page; the position 1 passed here does not affect that
                    // page's URL.
                    leixing = "售后服务";
                    Html_tk(1);

                    break;
                case R.id.LA_yijianfankui:
                    if (MyApp.getToken().equals("")) {
                        AlertDialogFactory.createFactory(MainActivity.this)
                                .getAlertDialog(null, "此功能须登录后才能使用", "前往登录", "取消", new AlertDialogFactory.OnClickListener() {
                                    @Override
                                    public void onClick(AlertDialog dialog, View view) {
                                        Intent intent = new Intent(MainActivity.this, DLActivity.class);
                                        startActivity(intent);
                                    }
                                }, new AlertDialogFactory.OnClickListener() {
                                    @Override
                                    public void onClick(AlertDialog dialog, View view) {

                                    }
                                });
                    } else {
                        leixing = "举报反馈";
                        XingHao_tankuang();
                    }
                    break;
                case R.id.LA_bangzhuzhongxin:
                    // The help-centre entry sets leixing to 开通会员, so it loads the membership page.
                    leixing = "开通会员";
                    Html_tk(1);
                    break;
                case R.id.LA_dangqianbanben:
                    leixing = "当前版本";

                    // Sends the version check directly; the GX response either closes the HUD or
                    // opens the download URL.
                    showProgressDialog("检查更新中..");
                    BuildApi.goGX(GX_GXKY, myCallBack);
                    break;
                case R.id.denglua:
                    Log.d("token", MyApp.getToken());
                    // Acts only when logged out, opening the login screen and finishing this
                    // activity.
                    if (MyApp.getToken().equals("")) {
                        intent = new Intent(MainActivity.this, DLActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    break;
                case R.id.LA_shangcheng:
                    intent = new Intent(MainActivity.this, KTTCActivity.class);
                    intent.putExtra("shifouyou_yaoqingma", shifouyou_yaoqingma);
                    startActivity(intent);
                    break;
                case R.id.Image_xiaoxi:
                    if (MyApp.getToken().equals("")) {
                        AlertDialogFactory.createFactory(MainActivity.this)
                                .getAlertDialog(null, "此功能须登录后才能使用", "前往登录", "取消", new AlertDialogFactory.OnClickListener() {
                                    @Override
                                    public void onClick(AlertDialog dialog, View view) {
                                        Intent intent = new Intent(MainActivity.this, DLActivity.class);
                                        startActivity(intent);
                                    }
                                }, new AlertDialogFactory.OnClickListener() {
                                    @Override
                                    public void onClick(AlertDialog dialog, View view) {

                                    }
                                });
                    } else {
                        intent = new Intent(MainActivity.this, XiaoXiActivity.class);
                        startActivity(intent);
                    }
                    break;

            }
        }
    }

    /**
     * Exposes this activity to page scripts under the name "android" on API 17 and above, enables
     * JavaScript, disables caching and allows zoom before loading content. webView must come from
     * a popup inflated by Html_tk.
     */
    @SuppressLint("JavascriptInterface")
    public void WebV() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(this, "android");
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.loadUrl(content);
    }


    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            // The popup's progress bar is shown when a page starts and hidden when it finishes.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.i("ansen", "拦截url:" + request);
            if (request.getUrl().toString().equals("http://www.google.com/")) {
                Toast.makeText(MainActivity.this, "国内不能访问google,拦截该url", Toast.LENGTH_LONG).show();
                return true;//表示我已经处理过了
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    };
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
            builder.setMessage(message).setPositiveButton("确定", null);


            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);


        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("ansen", "网页标题：" + title);
        }
    };

    /**
     * Hashes the first signing certificate with SHA-1 and formats each byte as two uppercase hex
     * digits with a colon after it, then drops the final colon. Bytes 0x0A and 0xFF give "0A:FF".
     * A failed lookup or missing algorithm returns null.
     */
    public static String sHA1(Context context) {//android平台上证书的sha1指纹
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Passed to KTTCActivity; it stays "" until the user info response sets it.
     */
    private String shifouyou_yaoqingma = "";
    private String sha1;

    // 上次按返回键的时间，两次返回间隔不超过 2 秒则退出程序
    private long firstTime = 0;

    /**
     * The back key finishes the activity only if pressed again within 2000 ms of firstTime. A
     * press at t sets firstTime to t, a press at t+1500 finishes, and a press at t+2500 shows the
     * toast again and resets firstTime.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - firstTime > 2000) {
                ToastUtils.showShort(getApplicationContext(), "再按一次退出程序");
                firstTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void initDialog() {
        mSVProgressHUD = new SVProgressHUD(this);
    }

    /**
     * Each show helper first dismisses any visible HUD, so only one status is on screen; the Black
     * mask type dims the background and Clear leaves it undimmed.
     */
    public void showProgressDialog(String msg) {
        dismissProgressDialog();
        mSVProgressHUD.showWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    public void showProgressWhiteDialog(String msg) {
        dismissProgressDialog();
        mSVProgressHUD.showWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.Clear);
    }

    public void showProgressError(String msg) {
        dismissProgressDialog();
        mSVProgressHUD.showErrorWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    public void showProgressSuccess(String msg) {
        dismissProgressDialog();
        mSVProgressHUD.showSuccessWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    public void dismissProgressDialog() {
        // Dismisses only when the HUD is showing, so callers may call this freely.
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }

    private String shareImage, intro;
    /**
     * Default phone text, replaced by config index 0 when the PZ response arrives.
     */
    private String dianhuaaa = "(0000)000 0000";

    /**
     * 获取设备唯一标识，生成后缓存在 SharedPreferences 中
     */
    public static synchronized String getUDID(Context context) {
        // The method is synchronized and caches the id in the static uuid, so the first caller
        // resolves it and later calls return it. Order of sources: the cached preference, then a
        // name-based UUID from ANDROID_ID, then one from the device id when READ_PHONE_STATE is
        // granted, and finally a random UUID.
        if (uuid == null) {
            if (uuid == null) {
                final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                final String id = prefs.getString(PREFS_DEVICE_ID, null);

                if (id != null) {
                    // use the cached one
                    uuid = id;
                } else {
                    final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    try {
                        // A null ANDROID_ID or one particular fixed value falls through to the
                        // device-id path.
                        if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                            uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
                        } else {
                            // 缺少或特定 ANDROID_ID 时改用设备号（需电话权限），设备号为空则随机生成
                            final String deviceId = context.checkCallingOrSelfPermission(android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                                    ? ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId() : null;
                            uuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")).toString() : UUID.randomUUID().toString();
                        }
                    } catch (UnsupportedEncodingException e) {
                        // "utf8" is a charset alias Java always supports, so this rethrow only
                        // converts the checked exception.
                        throw new RuntimeException(e);
                    }
                    // Write the value out to the prefs file
                    prefs.edit().putString(PREFS_DEVICE_ID, uuid).commit();

                }
            }
            return uuid;
        }
        return uuid;
    }


    /**
     * 分享
     */
    private UMShareListener shareListener = new UMShareListener() {
        // Share callbacks from the sharing library, each of which only shows a toast for its
        // outcome.
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            ToastUtils.showShort(MainActivity.this, "开始分享");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShort(MainActivity.this, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShort(MainActivity.this, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShort(MainActivity.this, "分享取消");
        }
    };

    private void share(SHARE_MEDIA media) {
        UMImage image;
        UMWeb web;
        ShareAction action;

        // When daili is 0 the link and text use the config title and intro; any other value uses a
        // fixed title and description. In both cases shareImage is config index 2 and is null
        // until config has loaded.
        if (daili == 0) {
            String url = "https://service.example/app/home/my_share?share_code=" + yaoqingma;
            image = new UMImage(MainActivity.this, shareImage);
            web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(intro);//描述
            action = new ShareAction(this);


        } else {
            String url = "https://service.example/app/home/reg_share?share_code=" + yaoqingma;
            image = new UMImage(MainActivity.this, shareImage);
            web = new UMWeb(url);
            web.setTitle("共享客源");//标题
            web.setThumb(image);  //缩略图
            web.setDescription("点击注册,开通会员立享优惠!");//描述
            action = new ShareAction(this);


        }
        // The image and the web link are both attached before the share is sent to the chosen
        // platform.
        action.setPlatform(media)
                .withMedia(image)
                .withMedia(web)
                .setCallback(shareListener)
                .share();


    }

    /**
     * 弹出分享的弹框
     */

    public void showJpushWindow() {

        // Builds a bottom sheet with four targets, each of which calls share with its platform;
        // OnBannerClick is its only caller.
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_share2, null);
        LinearLayout wechat = view.findViewById(R.id.wechat);//微信好友
        LinearLayout wxcircle = view.findViewById(R.id.wxcircle);//微信朋友圈
        LinearLayout qq = view.findViewById(R.id.qq);//QQ好友
        LinearLayout qzone = view.findViewById(R.id.qzone);//QQ空间


        //微信分享
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        //朋友圈分享
        wxcircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        //QQ分享
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(SHARE_MEDIA.QQ);

            }
        });
        //QQ空间分享
        qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                share(SHARE_MEDIA.QZONE);


            }
        });
        Dialog dialog = new Dialog(MainActivity.this, R.style.MyDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        // The sheet is full-screen flagged, spans the full width at wrap-content height, and
        // slides up from the bottom.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        dialog.show();
    }

    /**
     * Set alias in handler.
     * 别名
     */
    private void setAlias(String alias) {


        // Empty aliases and aliases that ExampleUtil rejects are refused with a toast. Valid ones
        // are posted to hHandler, which makes the JPush call and handles the timeout retry.
        if (TextUtils.isEmpty(alias)) {
            Toast.makeText(MainActivity.this, "错误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ExampleUtil.isValidTagAndAlias(alias)) {
            Toast.makeText(MainActivity.this, "错误", Toast.LENGTH_SHORT).show();
            return;
        }

        // 调用 Handler 来异步设置别名
        hHandler.sendMessage(hHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }


}
