/*
 * Lets the user pick a province, then a city, plus a number-type filter, and pages through the
 * server's entries for that city. It turns them into a displayed list, an Excel file shared
 * through the system, a comma-joined number string for bulk SMS, and a list that can be written to
 * the contacts. Every request goes through BuildApi with a request key, and the single myCallBack
 * switches on that key. A first-page search sets page and qingchu to 0 so its response replaces
 * the accumulated arrayList_XiaoXi, while load-more raises page and keeps qingchu non-zero so the
 * page is appended. The selection popup's content depends on zhuangtai, which the click handler
 * sets before opening it, and the province/city step depends on type and id.
 */
package com.telvavio.ui.activity.caiji;

import android.app.AlertDialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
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
import com.telvavio.R;
import com.telvavio.base.BaseActivity;
import com.telvavio.base.MyApp;
import com.telvavio.bean.CJSK_GJZLBBean;
import com.telvavio.bean.CJSK_SSBean;
import com.telvavio.bean.DemoBean;
import com.telvavio.bean.EtBean;
import com.telvavio.bean.PoiAddressBean;
import com.telvavio.bean.SSQBean;
import com.telvavio.http.BuildApi;
import com.telvavio.http.MyCallBack;
import com.telvavio.ui.activity.DXNRMBActivity;
import com.telvavio.ui.activity.DaoChuActivity;
import com.telvavio.ui.recyclerview.GridAdapter_CJ_SP;
import com.telvavio.ui.recyclerview.LinearAdapter_WeiXin;
import com.telvavio.utils.ExcelUtil;
import com.telvavio.utils.SPUtils;
import com.telvavio.utils.ToastUtil;
import com.telvavio.utils.ToastUtils;
import com.telvavio.utils.VipUtils;
import com.telvavio.utils.dialog.AlertDialogFactory;
import com.telvavio.utils.share.Share2;
import com.telvavio.utils.sousuo.DefaultFuzzySearchRule;
import com.telvavio.utils.sousuo.PinYinUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地区采集
 */

public class DQCJActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;                 //返回
    @BindView(R.id.LA_shangchuan)
    LinearLayout LA_shangchuan;         //导出Excel
    @BindView(R.id.LA_caiji)
    LinearLayout LA_caiji;              //群发短信
    @BindView(R.id.LA_ditu)
    LinearLayout LA_ditu;               //号码类型
    @BindView(R.id.LA_fenlei)
    LinearLayout LA_fenlei;             //城市
    @BindView(R.id.LA_dianhualeixing)
    LinearLayout LA_dianhualeixing;     //搜索
    @BindView(R.id.text_ditu)
    TextView text_ditu;
    @BindView(R.id.text_fenlei)
    TextView text_fenlei;   //城市


    @BindView(R.id.text_JiaGe)
    TextView text_JiaGe;

    @Nullable
    @BindView(R.id.recycler_caiji)
    RecyclerView recycler_caiji;
    @BindView(R.id.image_kongbai)
    ImageView image_kongbai;

    /**
     * Created in initDialog. Every progress helper below dereferences it, so initDialog must run
     * before any of them; onCreate calls it right after binding.
     */
    private SVProgressHUD mSVProgressHUD;
    private SmartRefreshLayout refresh;

    private PopupWindow pw_guige;
    private EditText Esearch_edit;
    private Button searchButton_qishi;
    private int text_id;

    //地区选择
    PopupWindow QuYu_window;
    PopupWindow ShengJi_window;
    PopupWindow ShiJi_window;
    RecyclerView Rc_Sheng;
    View Back;
    View Back1;
    View Back2;
    View Back3;
    View Back4;
    /**
     * Adapter of the shared selection popup. It is rebuilt each time the popup opens with a fixed
     * choice list, and on each province/city response.
     */
    private GridAdapter_CJ_SP gridAdapterDxMb;
    TextView xuanze;
    /**
     * Created when the keyword list arrives; the text-change observer uses it to test each keyword
     * against the typed text.
     */
    DefaultFuzzySearchRule mIFuzzySearchRule;
    private List<String> keywordNames;
    private List<DemoBean> demoBeanList;
    @BindView(R.id.button_chongxinjiazai)
    Button button_chongxinjiazai;
    private int daochugeshu;
    private LinearAdapter_WeiXin adapter_xiaoXi;//适配器，消息
    /**
     * Raw search entries for the current city and number type, accumulated page by page. The
     * display, export, SMS and contact lists are all rebuilt from it on every search response.
     */
    private ArrayList<CJSK_SSBean.DataBean> arrayList_XiaoXi;
    private String keyWord;
    /**
     * Keyword entries from the most recent keyword response, cleared and refilled each time. The
     * text-change observer filters from it.
     */
    private ArrayList<CJSK_GJZLBBean.DataBean> cjskList;
    private ArrayList<CJSK_SSBean.DataBean> arrayList_sousuo_a;
    private ArrayList<CJSK_SSBean.DataBean> arrayList_sousuo_aaa;
    private ArrayList<CJSK_SSBean.DataBean> arrayList_sousuo_aaaa;
    /**
     * Province or city entries of the latest region response. The popup click handler reads it by
     * position, so it must match what the adapter shows.
     */
    private ArrayList<SSQBean.DataBean> arrayList;

    private View lV_back1, lV_back2, lV_back3, lV_back4;
    /**
     * Root of the keyword search popup. The keyword response looks up the search button inside it,
     * so XingHao_tankuang must have inflated it before that response arrives.
     */
    private View popupView;
    //请求码
    private final int EWM_QCL = 17;     //地区搜索
    private final int SSQ_QCL = 18;     //省市区
    private final int WX_QLB_QCL = 19;     //微信群列表
    private final int FS_DX_QCL = 20;     //发送短信
    private final int CJSK_GJZLB_QCL = 21;     //关键词列表

    ProgressBar progressBar;
    WebView webView;
    /**
     * Index of the last page requested. 0 is the first page, and load-more increments it before
     * sending the request.
     */
    private int page;            //页码
    private int PageSize = 20;            //每页显示数量

    //参数设置
    private String zhuangtai = "";       //记录状态
    /**
     * Numbers joined with commas, rebuilt on every search response. An empty value means there is
     * nothing to send; the SMS button and goFS_DX both check for that.
     */
    private String shoujihao = "";       //手机号
    private int m_id;
    private int p_id;              //省份ID
    /**
     * 0 means no city chosen yet. isRight and the number-type popup test for it before searching.
     */
    private int c_id = 0;              //城市ID
    /**
     * Holds the chosen city's name. The search button refuses to search while it is still empty.
     */
    private String weizhi = "";          //地址
    private String shifouweiqun = "个人";   //是否群
    private int sex = 0;    //0是不填，1是男，2是女，3是保密
    private String contactType = "不限";   //联系类型
    private int t_id = 0;       //模版id
    /**
     * Sent with every search request. The number-type popup sets it together with contactType,
     * which decides how the response is turned into rows.
     */
    private int check = 0;      //电话类型（1为手机，2为固话，0为不限）

    /**
     * Together with type this drives goSSQ. type 1 asks for provinces; after a province is tapped,
     * type becomes 2 and id holds that province's id, so the next request returns its cities.
     * Picking a city sets type back to 1.
     */
    private int id = 0;
    private int type = 1;       //1是省，2是市
    /**
     * Passed unchanged to GridAdapter_CJ_SP as its mode argument.
     */
    private String leixing = "微信";
    private String keywordId = "";
    /**
     * One entry per search result whose phone is non-empty, whatever contactType is. It is used by
     * the export guard and by contact import.
     */
    private List<String> phoneNumbers = new ArrayList<>();

    private int qingchu = 1;  //是否清除，0是清除----用于加载和刷新
    private int tingzhisousuo = 0;
    Context context = this;
    /**
     * External storage root plus a folder name. exportExcel creates the folder if it is missing.
     */
    private String filePath = Environment.getExternalStorageDirectory() + "/GXKY_Excel"; //默认存放路径


    private int But = 0;
    private RecyclerView Rc_LunTai_ZXingHao, Rc_LunTai_XingHao;
    GridAdapter_CJ_SP gridAdapter_cj;
    private static final int REQUEST_SHARE_FILE_CODE = 120;    //分享操作码


    /**
     * Created on the main thread, so its messages run there and may touch the HUD and show toasts.
     * Only what == 1 has an effect: it ends the progress HUD and announces the finished contact
     * import.
     */
    private final Handler hHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                dismissProgressDialog();
                Toast.makeText(DQCJActivity.this, "导入完成!请前往通讯录查看结果!", Toast.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * dateList is filled by fillData from keywordNames. valueList holds the rows shown in the
     * keyword popup, and the adapter keeps the same list instance.
     */
    ArrayList<CJSK_GJZLBBean.DataBean> dateList = new ArrayList<>();
    ArrayList<CJSK_GJZLBBean.DataBean> valueList = new ArrayList<>();
    /**
     * Ids already accepted by rMList. It lives as long as the activity and is only ever added to,
     * so an id accepted once is dropped from every later rMList result.
     */
    private Set<Integer> setSum = new HashSet<>(); //判断重复

    /**
     * Rows shown by LinearAdapter_WeiXin. The adapter keeps this same list, so it is always
     * cleared and refilled in place and then followed by a notify, never reassigned.
     */
    ArrayList<PoiAddressBean> data = new ArrayList<>();

    //导出Excel并分享
    private void exportExcel(Context context, List<DemoBean> data) {
        // Stops with a toast when there are no export rows. Otherwise it writes a header row plus
        // one row per DemoBean and hands the file to the system share sheet.
        if (data.size() == 0) {
            Toast.makeText(this, "请先选择您要导入的数据！", Toast.LENGTH_SHORT).show();
            return;
        }

        // mkdirs also creates missing parent folders; its result is not checked.
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        //区分文件名
        daochugeshu = daochugeshu + 1;
        // daochugeshu counts the exports made by this activity instance. The stored preference is
        // the text of MyApp.getDaochu() followed by that count, while the file name uses
        // getDaochu() as read here. For example, if getDaochu() returns "5", the file is
        // "/地区采集5).xls" under filePath.
        SPUtils.put(this, "sp_daochugeshu", MyApp.getDaochu() + daochugeshu);
        String xingzhi = "/地区采集"; //文件名
        String wenjianming = MyApp.getDaochu();
        String fileName = xingzhi + wenjianming + ")" + ".xls";
        String[] headers = {"来源app", "来源模块", "手机号"}; //表头
        // fileName begins with "/", so the plain concatenation places the file inside the filePath
        // folder.
        String excelPath = filePath + fileName;
        //创建文件Excel
        ExcelUtil.initExcel(excelPath, "demoSheetName", headers);
        ExcelUtil.writeObjListToExcel(data, excelPath, context);
        Log.d("文件地址", excelPath);

        // Shares the file through the system chooser, using a content URI built by DaoChuActivity.
        // The chooser's result comes back under REQUEST_SHARE_FILE_CODE.
        Share2.Builder builder = new Share2.Builder(this);
        builder.setContentType("*/*").setShareFileUri(DaoChuActivity.getImageContentUri(context, excelPath)).setTitle("Share Text").setOnActivityResult(REQUEST_SHARE_FILE_CODE)
                .build()
                .shareBySystem();
    }

    /**
     * A city (c_id) must be chosen. Every number type, "不限" (check 0) included, can be reloaded.
     */
    private boolean isRight() {
        if (c_id == 0) {
            ToastUtils.showShort(this, "请先选择关键字和地区");
            return false;
        } else {
            return true;
        }
    }


    //按拼音首字母整理关键词
    private ArrayList<CJSK_GJZLBBean.DataBean> fillData(String[] names) {
        // Each name becomes one DataBean holding the name, an index letter and its pinyin list, in
        // input order. The letter is the upper-cased first character of the first pinyin, or "#"
        // when there is no pinyin or that character is not A–Z. For example, a first pinyin of
        // "shang" gives "S", and one starting with "1" gives "#".
        ArrayList<CJSK_GJZLBBean.DataBean> mSortList = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            List<String> pinYinList = PinYinUtils.getPinYinList(names[i]);
            String mFirstPinYin = "#";
            if (pinYinList != null && !pinYinList.isEmpty()) {
                String firstLetter = pinYinList.get(0).substring(
                        0, 1).toUpperCase();
                if (firstLetter.matches("[A-Z]")) {
                    mFirstPinYin = firstLetter.toUpperCase();
                }
            }
            mSortList.add(new CJSK_GJZLBBean.DataBean(names[i], mFirstPinYin, pinYinList));
        }
        return mSortList;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. ButterKnife.bind must come before any bound view is touched, and
        // initDialog before any progress call. The lists must exist before listeners or callbacks
        // can fill them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dqcj);
        ButterKnife.bind(this);
        initDialog();
        EventBus.getDefault().register(this);
        demoBeanList = new ArrayList<>();
        keywordNames = new ArrayList<>();
        cjskList = new ArrayList<>();
        refresh = findViewById(R.id.refresh);
        arrayList_sousuo_a = new ArrayList<>();
        arrayList_sousuo_aaa = new ArrayList<>();
        arrayList_sousuo_aaaa = new ArrayList<>();
        arrayList_XiaoXi = new ArrayList<>();
        setListeners();
        image_kongbai.setVisibility(View.GONE);
        button_chongxinjiazai.setVisibility(View.GONE);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so that EtBean events stop reaching a finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // Pull-up loads the next page and pull-down restarts from page 0. Both close their
        // animation after 800 ms, whether or not the response has arrived.
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page advances before the request. qingchu is non-zero, so the response is
                // appended rather than replacing the list.
                page++;
                qingchu = 1;
                goWX_GRLB(page);
                refreshlayout.finishLoadmore(800);
            }
        });
        refresh.setEnableAutoLoadmore(true);
        refresh.setReboundInterpolator(new DecelerateInterpolator());
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // goWX_GRLB(0) resets page and qingchu again itself. Setting them here also covers
                // the case where the request is refused for the VIP level.
                page = 0;
                qingchu = 0;
                goWX_GRLB(0);
                refreshlayout.finishRefresh(800);
            }
        });
        // The reload button searches again only once a city has been chosen; otherwise isRight
        // shows a toast.
        button_chongxinjiazai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRight()) {
                    goWX_GRLB(0);
                }
            }
        });

    }

    private void setListeners() {
        // One OnClick instance serves all six views and tells them apart by view id.
        OnClick listener = new OnClick();
        back.setOnClickListener(listener);
        LA_shangchuan.setOnClickListener(listener);
        LA_caiji.setOnClickListener(listener);
        LA_ditu.setOnClickListener(listener);
        LA_fenlei.setOnClickListener(listener);
        LA_dianhualeixing.setOnClickListener(listener);
    }

    private class OnClick implements View.OnClickListener {
        Intent intent = null;

        @Override
        public void onClick(View v) {
            // zhuangtai is set before shengji_tankuang is called, because that method decides
            // which choice list to show by reading it.
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.LA_ditu:
                    zhuangtai = "类型";
                    shengji_tankuang();
                    break;
                case R.id.LA_fenlei: //地域
                    zhuangtai = "目标城市";
                    shengji_tankuang();
                    break;
                case R.id.LA_dianhualeixing:
                    // weizhi is filled only when a city is tapped, so searching requires a chosen
                    // city.
                    if ("".equals(weizhi)){
                        ToastUtil.show(DQCJActivity.this,"请输入您要搜索的城市！");
                        return;
                    }
                    goWX_GRLB(0);
                    break;

                case R.id.LA_caiji:
                    // The VIP level is parsed from MyApp's text and compared with VipUtils.VipC;
                    // Integer.parseInt throws NumberFormatException on non-numeric text.
                    if (Integer.parseInt(MyApp.getVip()) < VipUtils.VipC) {
                        Toast.makeText(DQCJActivity.this, "此功能只对最高级会员开放！", Toast.LENGTH_SHORT).show();
                    } else if (shoujihao.equals("")) {
                        Toast.makeText(DQCJActivity.this, "请先生成手机号！再做群发短信操作！", Toast.LENGTH_SHORT).show();
                    } else {
                        zhuangtai = "群发短信";
                        // Confirm opens the SMS rules page, and cancel does nothing. The template
                        // chooser opens later, only when an EtBean with the matching type arrives.
                        AlertDialogFactory.createFactory(DQCJActivity.this).getAlertDialog(null,
                                "点击阅读短信群发规范并群发", "确认", "取消",
                                new AlertDialogFactory.OnClickListener() {
                                    @Override
                                    public void onClick(AlertDialog alertDialog, View view) {
                                        //打开短信群发规范页面
                                        intent = new Intent(DQCJActivity.this, DXGFActivity.class);
                                        startActivity(intent);
                                    }
                                }, new AlertDialogFactory.OnClickListener() {
                                    @Override
                                    public void onClick(AlertDialog alertDialog, View view) {
                                    }
                                });
                    }

                    break;
                case R.id.LA_shangchuan:
                    // This checks phoneNumbers. exportExcel checks demoBeanList separately, so each guard
                    // covers its own list.
                    if (phoneNumbers.size() == 0) {
                        Toast.makeText(DQCJActivity.this, "请先生成手机号！再做导出Excel表操作！", Toast.LENGTH_SHORT).show();
                    } else {
                        zhuangtai = "导出Excel";
                        AlertDialogFactory.createFactory(DQCJActivity.this).getAlertDialog(null,
                                "是否确认导出Excel", "确认", "取消",
                                new AlertDialogFactory.OnClickListener() {
                                    @Override
                                    public void onClick(AlertDialog alertDialog, View view) {
                                        // Runs only after the user confirms. It exports
                                        // demoBeanList, which holds the rows of the current number
                                        // type.
                                        exportExcel(context, demoBeanList);
                                    }
                                }, new AlertDialogFactory.OnClickListener() {
                                    @Override
                                    public void onClick(AlertDialog alertDialog, View view) {
                                    }
                                });
                    }

                    break;
            }
        }

    }

    /**
     * 关键词搜索弹窗
     */
    public void XingHao_tankuang() {
        // Each call inflates a new popup and overwrites popupView, pw_guige and Esearch_edit. The
        // keyword response, when it arrives, wires up the popup referenced at that moment.
        popupView = getLayoutInflater().inflate(R.layout.po_sousuohangye, null);
        pw_guige = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Esearch_edit = popupView.findViewById(R.id.search_edit); //搜索关键字
        arrayList = new ArrayList<>();
        Rc_LunTai_ZXingHao = popupView.findViewById(R.id.RecyclerView_hangye);
        // Runs before any keywords arrive, so at first the list shows what valueList already
        // holds, after duplicates are removed.
        hangye(Esearch_edit.getText().toString());
        // The response to this request fills the keyword list and attaches the search button and
        // text watcher inside popupView.
        goCJSK_GJZLB();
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
        // Focusable is needed so the EditText in the popup can take keyboard input.
        // Outside-touchable lets a tap outside close it.
        pw_guige.setBackgroundDrawable(null);
        pw_guige.setFocusable(true);
        pw_guige.setOutsideTouchable(true);
        pw_guige.update();
        pw_guige.showAtLocation(lV_back4, Gravity.CENTER, 0, 0);
    }

    /**
     * 打开短信模板选择
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EtBean etBean) {
        if ("短信群发规范啊啊".equals(etBean.getType())) {
            startActivityForResult(new Intent(DQCJActivity.this, DXNRMBActivity.class), 111);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 111 with result 112 is handled, and data is dereferenced, so such a result
        // must carry an Intent. A missing t_id extra yields 0, which goFS_DX rejects.
        if (requestCode == 111 && resultCode == 112) {
            t_id = data.getIntExtra("t_id", 0);
            Log.d("t_id", "" + t_id);
            goFS_DX();
        }
    }

    /**
     * 选择弹窗
     */
    public void shengji_tankuang() {
        // Each call builds a fresh popup and reassigns ShengJi_window, Rc_Sheng, Back and xuanze.
        // Click handlers read these fields, so they act on the newest popup.
        View view = getLayoutInflater().inflate(R.layout.popup_sheng, null);
        ShengJi_window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Rc_Sheng = view.findViewById(R.id.Rc_Sheng);
        Back = view.findViewById(R.id.Back);
        xuanze = view.findViewById(R.id.xuanze);
        if (zhuangtai.equals("微信分类")) {
            xuanze.setText("请选择您要搜索的微信类别");
            Rc_Sheng.setLayoutManager(new LinearLayoutManager(this));
            gridAdapterDxMb = new GridAdapter_CJ_SP(this, new GridAdapter_CJ_SP.OnItemClickListener() {
                Intent intent = null;

                @Override
                public void onClick(int position) {
                    switch (position) {
                        case 0:
                            text_ditu.setText("个人号");
                            shifouweiqun = "个人";
                            arrayList_XiaoXi.clear();
                            ShengJi_window.dismiss();
                            break;
                        case 1:
                            text_ditu.setText("微信群");
                            shifouweiqun = "群";
                            arrayList_XiaoXi.clear();
                            ShengJi_window.dismiss();
                            break;
                    }

                }
            }, zhuangtai);
            Rc_Sheng.setAdapter(gridAdapterDxMb);
        } else if (zhuangtai.equals("微信性别")) {
            xuanze.setText("请选择您的性别");
            Rc_Sheng.setLayoutManager(new LinearLayoutManager(this));
            gridAdapterDxMb = new GridAdapter_CJ_SP(this, new GridAdapter_CJ_SP.OnItemClickListener() {
                Intent intent = null;

                @Override
                public void onClick(int position) {
                    switch (position) {
                        case 0:
                            text_JiaGe.setText("男");
                            sex = 1;
                            arrayList_XiaoXi.clear();
                            ShengJi_window.dismiss();
                            break;
                        case 1:
                            text_JiaGe.setText("女");
                            sex = 2;
                            arrayList_XiaoXi.clear();
                            ShengJi_window.dismiss();
                            break;
                        case 2:
                            text_JiaGe.setText("保密");
                            sex = 3;
                            arrayList_XiaoXi.clear();
                            ShengJi_window.dismiss();
                            break;

                    }

                }
            }, zhuangtai);
            Rc_Sheng.setAdapter(gridAdapterDxMb);
        } else if (zhuangtai.equals("目标城市")) {
            xuanze.setText("请选择您所在的城市");
            //首先要填充城市数据
            goSSQ();
        } else if (zhuangtai.equals("类型")) {
            xuanze.setText("请选择您要筛选号码的类型");
            Rc_Sheng.setLayoutManager(new LinearLayoutManager(this));
            gridAdapterDxMb = new GridAdapter_CJ_SP(this, new GridAdapter_CJ_SP.OnItemClickListener() {
                Intent intent = null;

                @Override
                public void onClick(int position) {
                    // Position 0 is "不限" (check 0), 1 is "手机号" (check 1) and 2 is "固话" (check 2).
                    // check is sent to the server, and contactType picks the response branch. Old
                    // results are cleared first so rows of two types never mix. Without a city,
                    // the choice is only remembered for the next search.
                    switch (position) {
                        case 0:
                            text_ditu.setText("不限");
                            contactType = "不限";
                            check = 0;
                            page = 0;
                            arrayList_sousuo_aaa.clear();
                            arrayList_XiaoXi.clear();
                            data.clear();
                            if (c_id != 0) {
                                goWX_GRLB(0);
                            }
                            ShengJi_window.dismiss();
                            break;
                        case 1:
                            text_ditu.setText("仅手机");
                            contactType = "手机号";
                            check = 1;
                            arrayList_sousuo_aaa.clear();
                            arrayList_XiaoXi.clear();
                            data.clear();
                            if (c_id != 0) {
                                goWX_GRLB(0);
                            }
                            ShengJi_window.dismiss();
                            break;
                        case 2:
                            text_ditu.setText("仅固话");
                            contactType = "固话";
                            check = 2;
                            page = 0;
                            arrayList_sousuo_aaa.clear();
                            arrayList_XiaoXi.clear();
                            data.clear();
                            if (c_id != 0) {
                                goWX_GRLB(0);
                            }
                            ShengJi_window.dismiss();
                            break;
                    }

                }
            }, zhuangtai);
            Rc_Sheng.setAdapter(gridAdapterDxMb);
        }
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShengJi_window.dismiss();
            }
        });
        ShengJi_window.setFocusable(true);
        ShengJi_window.setOutsideTouchable(true);
        ShengJi_window.update();
        // Back serves only as the anchor that supplies the window token. CENTER with zero offsets
        // centres the full-screen popup.
        ShengJi_window.showAtLocation(Back, Gravity.CENTER, 0, 0);
    }


    /**
     * 行业分类
     */
    private void hangye(String searchText) {
        // valueList is replaced by its de-duplicated copy, and that copy is the list the adapter
        // receives and that the observer later clears and refills.
        valueList = rMList(valueList);
        Rc_LunTai_ZXingHao.setLayoutManager(new LinearLayoutManager(this));
        gridAdapter_cj = new GridAdapter_CJ_SP(this, new GridAdapter_CJ_SP.OnItemClickListener() {
            Intent intent = null;

            @Override
            public void onClick(int position) {
                // Reads valueList at the tapped position, the same list the adapter shows. It
                // stores the id as text and uses the keyword for both the label and keyWord.
                keywordId = valueList.get(position).getId() + "";
                text_ditu.setText(valueList.get(position).getKeyword());
                pw_guige.dismiss();
                keyWord = valueList.get(position).getKeyword();
            }
        }, leixing, zhuangtai, valueList, searchText);
        Rc_LunTai_ZXingHao.setAdapter(gridAdapter_cj);
    }

    //删除重复的
    private ArrayList rMList(ArrayList<CJSK_GJZLBBean.DataBean> arrayList) {
        // Keeps the first entry of each id and preserves order, using setSum.add's false result to
        // skip repeats. A null input yields an empty list.
        ArrayList list = new ArrayList();
        //元素加入HashSet
        if (arrayList != null) {
            for (CJSK_GJZLBBean.DataBean ob : arrayList) {
                if (setSum.add(ob.getId())) {
                    //添加成功
                    list.add(ob);
                }
            }
        }

        return list;
    }

    //显示采集结果列表
    private void recyclerLie_shouhuoliebiao() {
        // The first call sets the layout manager, divider and adapter over data. Later calls only
        // notify, which keeps the scroll position.
        if (adapter_xiaoXi != null) {    //列表已显示：只刷新，不回到顶部
            adapter_xiaoXi.notifyDataSetChanged();
            return;
        }
        recycler_caiji.setLayoutManager(new LinearLayoutManager(this));
        // The count check keeps repeated setup from stacking several dividers.
        if (recycler_caiji.getItemDecorationCount() == 0)
            recycler_caiji.addItemDecoration(new MyDecoration());
        adapter_xiaoXi = new LinearAdapter_WeiXin(this, new LinearAdapter_WeiXin.OnItemClickListener() {
            @Override
            public void onClick(int position) {
            }
        }, data, 1, "地区采集");
        adapter_xiaoXi.notifyDataSetChanged();
        recycler_caiji.setAdapter(adapter_xiaoXi);
    }


    //地区搜索（17）
    private void goWX_GRLB(int page) {
        // The parameter shadows the page field. Load-more passes the field's already incremented
        // value, and every other caller passes 0.
        if (page == 0 && adapter_xiaoXi != null) adapter_xiaoXi.notifyDataSetChanged();    //第一页：选择已清空的列表随即显示为空
        if (Integer.parseInt(MyApp.getVip()) >= VipUtils.VipC) {
            if (page == 0) { this.page = 0; qingchu = 0; }    //第一页：重新开始列表
            showProgressDialog("加载中..");
            // Sends token, number type, city id, page and a page size of 20. The response returns
            // to myCallBack under EWM_QCL.
            BuildApi.goDQ_SS(EWM_QCL, MyApp.getToken(), check, c_id, page, PageSize, myCallBack);
        } else {
            Toast.makeText(DQCJActivity.this, "此功能只有高级会员才能使用", Toast.LENGTH_SHORT).show();
        }
    }

    //获取地区
    private void goSSQ() {
        // Uses the current type and id fields: provinces when type is 1, and the cities of the
        // province in id when type is 2.
        BuildApi.goSSQ(SSQ_QCL, type, id, myCallBack);
    }

    //微信群列表（19）
    private void goWX_QLB(int m_id, int p_id) {
        // Its response key, WX_QLB_QCL, has an empty case in myCallBack.
        BuildApi.goWX_QLB(WX_QLB_QCL, "", m_id, p_id, myCallBack);
    }

    //发送短信
    private void goFS_DX() {
        // The HUD is shown first and dismissed on each refused precondition. After a successful
        // send it is closed by the FS_DX_QCL case, and after a failure by onFail.
        showProgressDialog("加载中..");
        if (shoujihao.equals("")) {
            ToastUtils.showShort(this, "请先生成手机号");
            dismissProgressDialog();
        } else {
            if (t_id == 0) {
                ToastUtils.showShort(this, "请先选择模板！");
                dismissProgressDialog();
            } else {
                BuildApi.goFS_DX(FS_DX_QCL, MyApp.getToken(), t_id, shoujihao, myCallBack);
            }
        }
    }

    //获取关键词列表（21）
    private void goCJSK_GJZLB() {
        showProgressDialog("加载中..");
        BuildApi.goCJSK_GJZLB(CJSK_GJZLB_QCL, myCallBack);
    }


    //导入数据到通讯录
    public boolean addContact(Context ctx, String ContactName, List<String> PhoneNumber) {
        // A null or empty list returns false without touching the contacts. Otherwise every number
        // becomes a raw contact with the fixed display name and one mobile entry, all applied in a
        // single batch.
        if (null == PhoneNumber || PhoneNumber.size() == 0) {
            return false;
        } else {
            ContentResolver resolver = ctx.getContentResolver();
            ArrayList<ContentProviderOperation> opts = new ArrayList<ContentProviderOperation>();
            for (int i = 0; i < PhoneNumber.size(); i++) {
                //  获取和添加新绑定的联系人的_ID和account的类型,用于绑定新联系人
                int rawContactInsertIndex = opts.size();
                // Null account type and name create a local contact that is not tied to a sync
                // account.
                opts.add(ContentProviderOperation.newInsert(
                        ContactsContract.RawContacts.CONTENT_URI)
                        .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                        .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                        .withYieldAllowed(true).build());
                //  绑定姓名
                opts.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, "同城客源")
                        .withYieldAllowed(true).build());
                //  添加手机号
                ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
                builder.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex);
                builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                builder.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, PhoneNumber.get(i).trim());
                //  电话号码类型：手机
                builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                builder.withYieldAllowed(true);
                opts.add(builder.build());
            }
            // Both batch exceptions are printed and swallowed, so the method returns true whenever
            // the batch was attempted.
            try {
                //  批量创建联系人
                resolver.applyBatch(ContactsContract.AUTHORITY, opts);
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (OperationApplicationException e) {
                e.printStackTrace();
            }
            return true;
        }
    }


    public void showProgressDialog(String title) {

        // Closing any open HUD first lets the new status replace the old one instead of stacking
        // on top of it.
        dismissProgressDialog();

        mSVProgressHUD.showWithStatus(title, SVProgressHUD.SVProgressHUDMaskType.Black);

    }

    /**
     * Same as showProgressDialog, but with a clear mask instead of a black one.
     */
    public void showProgressWhiteDialog(String title) {

        dismissProgressDialog();

        mSVProgressHUD.showWithStatus(title, SVProgressHUD.SVProgressHUDMaskType.Clear);

    }

    public void dismissProgressDialog() {

        if (mSVProgressHUD.isShowing()) {

            mSVProgressHUD.dismiss();

        }
    }

    public void showProgressError(String error) {

        dismissProgressDialog();

        mSVProgressHUD.showErrorWithStatus(error, SVProgressHUD.SVProgressHUDMaskType.Black);

    }

    public void showProgressSuccess(String message) {

        dismissProgressDialog();

        mSVProgressHUD.showSuccessWithStatus(message, SVProgressHUD.SVProgressHUDMaskType.Black);

    }

    private void initDialog() {

        mSVProgressHUD = new SVProgressHUD(this);

    }

    /**
     * Adds a 1-pixel gap under each item, so the RecyclerView background shows through as a
     * divider line.
     */
    class MyDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(0, 0, 0, 1);
        }
    }


    /**
     * 网络请求回调
     */
    MyCallBack myCallBack = new MyCallBack() {
        @Override
        public void onSuccessList(int key, List t) {
        }
        @Override
        public void onSuccess(int key, Object bean) {
            switch (key) {
//地区搜索结果（17）
                case EWM_QCL:
                    final CJSK_SSBean ssBean = (CJSK_SSBean) bean;
                    dismissProgressDialog();
                    // qingchu is 0 for every first-page request (goWX_GRLB sets it), so those
                    // replace the list. Load-more leaves it non-zero and the new page is appended.
                    if (qingchu == 0) {
                        arrayList_XiaoXi.clear();
                    }
                    arrayList_XiaoXi.addAll(ssBean.getData());
                    // The lists below are rebuilt from the whole accumulated arrayList_XiaoXi.
                    phoneNumbers.clear();
                    data.clear();
                    demoBeanList.clear();
                    StringBuffer stringBuffer = new StringBuffer();
                    // For each entry with a non-empty phone, the number is the first 7 characters
                    // of phone plus the last 4 of key1. For example, phone "13800001111" and key1
                    // "AB2345" give "13800002345". A phone shorter than 7 or a key1 shorter than 4
                    // characters throws StringIndexOutOfBoundsException.
                    for (int i = 0; i < arrayList_XiaoXi.size(); i++) {
                        if (!arrayList_XiaoXi.get(i).getPhone().equals("")) {
                            arrayList_sousuo_aaa.addAll(arrayList_XiaoXi);
                            phoneNumbers.add(arrayList_XiaoXi.get(i).getPhone().substring(0, 7) +
                                    arrayList_XiaoXi.get(i).getKey1().substring(arrayList_XiaoXi.get(i).getKey1().length() - 4));
                            stringBuffer.append(arrayList_XiaoXi.get(i).getPhone().substring(0, 7) +
                                    arrayList_XiaoXi.get(i).getKey1().substring(arrayList_XiaoXi.get(i).getKey1().length() - 4) + ",");

                        }
                    }
                    // With no numbers, a lone comma is added so that stripping the last character
                    // leaves "". For example, "A,B," becomes "A,B", and "," becomes "".
                    if (stringBuffer.toString().equals("")) {
                        stringBuffer.append(",");
                    }
                    String text = stringBuffer.toString();
                    String result = text.substring(0, text.length() - 1);
                    Log.d("sssssssss", result);
                    shoujihao = result;

                    // Mobile rows need a non-empty phone and a key1 longer than 4 characters; a
                    // key1 of exactly 4 is skipped. Row labels carry two leading spaces.
                    if (contactType.equals("手机号")) {
                        for (int i = 0; i < arrayList_XiaoXi.size(); i++) {
                            if (arrayList_XiaoXi.get(i).getPhone().equals("")) {
                            } else if (arrayList_XiaoXi.get(i).getKey1().length() > 4) {
                                String number = arrayList_XiaoXi.get(i).getPhone().substring(0, 7) + arrayList_XiaoXi.get(i).getKey1().substring(arrayList_XiaoXi.get(i).getKey1().length() - 4);
                                Log.d("手机号顶顶顶", "手机号");
                                data.add(new PoiAddressBean("", "", "", "",
                                        "", "", arrayList_XiaoXi.get(i).getComp(), "  " + number));
                                DemoBean demoBean = new DemoBean(arrayList_XiaoXi.get(i).getComp(), arrayList_XiaoXi.get(i).getAddress(), number);
                                demoBeanList.add(demoBean);
                            }
                        }
                        recyclerLie_shouhuoliebiao();
                    } else if (contactType.equals("固话")) {
                        // Fixed-line numbers are tel without its last 4 characters plus key2's
                        // last 4. For example, tel "0571-88880000" and key2 "XY1234" give
                        // "0571-88881234".
                        for (int i = 0; i < arrayList_XiaoXi.size(); i++) {
                            if (arrayList_XiaoXi.get(i).getTel().equals("")) {
                            } else if (arrayList_XiaoXi.get(i).getKey2().length() > 4) {
                                String number = arrayList_XiaoXi.get(i).getTel().substring(0, arrayList_XiaoXi.get(i).getTel().length() - 4) + arrayList_XiaoXi.get(i).getKey2().substring(arrayList_XiaoXi.get(i).getKey2().length() - 4);
                                Log.d("手机号顶顶顶", "手机号");
                                data.add(new PoiAddressBean("", "", "", "",
                                        "", "", arrayList_XiaoXi.get(i).getComp(), "  " + number));
                                DemoBean demoBean = new DemoBean(arrayList_XiaoXi.get(i).getComp(), arrayList_XiaoXi.get(i).getAddress(), number);
                                demoBeanList.add(demoBean);
                            }
                        }
                        recyclerLie_shouhuoliebiao();
                    } else if (contactType.equals("不限")) {
                        // An entry with both kinds of number adds two rows, first mobile then
                        // fixed-line. An entry with neither adds nothing.
                        for (int i = 0; i < arrayList_XiaoXi.size(); i++) {
                            if (arrayList_XiaoXi.get(i).getPhone().equals("") && arrayList_XiaoXi.get(i).getTel().equals("")) {
                            } else {
                                if (arrayList_XiaoXi.get(i).getPhone().equals("")) {
                                } else if (arrayList_XiaoXi.get(i).getKey1().length() > 4) {
                                    String number = arrayList_XiaoXi.get(i).getPhone().substring(0, 7) + arrayList_XiaoXi.get(i).getKey1().substring(arrayList_XiaoXi.get(i).getKey1().length() - 4);
                                    data.add(new PoiAddressBean("", "", "", "",
                                            "", "", arrayList_XiaoXi.get(i).getComp(), "  " + number));
                                    DemoBean demoBean = new DemoBean(arrayList_XiaoXi.get(i).getComp(), arrayList_XiaoXi.get(i).getAddress(), number);
                                    demoBeanList.add(demoBean);
                                }

                                if (arrayList_XiaoXi.get(i).getTel().equals("")) {
                                } else if (arrayList_XiaoXi.get(i).getKey2().length() > 4) {
                                    Log.d("获得的固话", "tel=" + arrayList_XiaoXi.get(i).getTel().substring(0, arrayList_XiaoXi.get(i).getTel().length() - 4) + "key2=" + arrayList_XiaoXi.get(i).getKey2());
                                    String number = arrayList_XiaoXi.get(i).getTel().substring(0, arrayList_XiaoXi.get(i).getTel().length() - 4) + arrayList_XiaoXi.get(i).getKey2().substring(arrayList_XiaoXi.get(i).getKey2().length() - 4);
                                    data.add(new PoiAddressBean("", "", "", "",
                                            "", "", arrayList_XiaoXi.get(i).getComp(), "  " + number));
                                    DemoBean demoBean = new DemoBean(arrayList_XiaoXi.get(i).getComp(), arrayList_XiaoXi.get(i).getAddress(), number);
                                    demoBeanList.add(demoBean);
                                }

                                if (arrayList_XiaoXi.get(i).getPhone().equals("")) {
                                }
                            }
                        }

                        recyclerLie_shouhuoliebiao();
                        // The empty-state image and reload button are toggled only in the "不限"
                        // branch. They appear only when both data and phoneNumbers are empty.
                        if (data.size() == 0) {
                            if (phoneNumbers.size() == 0) {
                                image_kongbai.setVisibility(View.VISIBLE);
                                button_chongxinjiazai.setVisibility(View.VISIBLE);
                            }
                        } else {
                            image_kongbai.setVisibility(View.GONE);
                            button_chongxinjiazai.setVisibility(View.GONE);
                        }
                        Log.d("消息数据", arrayList_XiaoXi.size() + "");
                        dismissProgressDialog();
                    }
                    break;
//城市列表（18）
                case SSQ_QCL:
                    // The list contents are replaced and a new adapter is built over them. The
                    // click handler reads type when the tap happens, not when the adapter was
                    // built.
                    final SSQBean citybean = (SSQBean) bean;
                    dismissProgressDialog();
                    if (id == 0) {
                        arrayList = new ArrayList<>();
                    }
                    arrayList.clear();
                    arrayList.addAll(citybean.getData());
                    Log.d("城市数据", arrayList.size() + "");
                    Rc_Sheng.setLayoutManager(new LinearLayoutManager(DQCJActivity.this));
                    gridAdapterDxMb = new GridAdapter_CJ_SP(DQCJActivity.this, new GridAdapter_CJ_SP.OnItemClickListener() {
                        Intent intent = null;

                        @Override
                        public void onClick(int position) {
                            switch (type) {
                                //点击了省，改变类型值
                                case 1:
                                    type = 2;
                                    id = arrayList.get(position).getId();
                                    p_id = arrayList.get(position).getId();
                                    ShengJi_window.dismiss();
                                    shengji_tankuang(); //再次弹窗，选择市级
                                    break;
                                //点击的是市
                                case 2:
                                    // A city tap finishes the selection: it stores the city,
                                    // clears the old results and starts a first-page search.
                                    type = 1;
                                    id = arrayList.get(position).getId();
                                    weizhi = arrayList.get(position).getName();
                                    text_fenlei.setText(arrayList.get(position).getName());
                                    c_id = arrayList.get(position).getId();
                                    arrayList_XiaoXi.clear();
                                    data.clear();
                                    goWX_GRLB(0);
                                    ShengJi_window.dismiss();
                                    break;
                            }
                        }
                    }, leixing, zhuangtai, arrayList);
                    gridAdapterDxMb.notifyDataSetChanged();
                    Rc_Sheng.setAdapter(gridAdapterDxMb);
                    break;
//                微信列表(分页)（19）
                case WX_QLB_QCL:
                    break;
                case FS_DX_QCL:
                    dismissProgressDialog();
                    break;
                //远程搜索--关键词列表（21）
                case CJSK_GJZLB_QCL:
                    // Replaces cjskList with the new keywords and rebuilds the pinyin data. It
                    // then wires the search button and the debounced filter onto the popup's
                    // views.
                    final CJSK_GJZLBBean gjzlbBean = (CJSK_GJZLBBean) bean;
                    cjskList.clear();
                    cjskList.addAll(gjzlbBean.getData());


                    mIFuzzySearchRule = new DefaultFuzzySearchRule();
                    //整理关键词用于模糊搜索
                    for (int i = 0; i < cjskList.size(); i++) {
                        keywordNames.add(cjskList.get(i).getKeyword());
                    }
                    // keywordNames is never cleared, so each keyword response appends to the keywords
                    // from earlier ones.
                    String[] names = keywordNames.toArray(new String[0]);
                    dateList = fillData(names);
                    //搜索输入框
                    searchButton_qishi = popupView.findViewById(R.id.searchButton_qishi);
                    searchButton_qishi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Esearch_edit.getText().toString().equals("")) {
                                keyWord = "商城";
                                text_ditu.setText("商城");
                            } else {
                                text_ditu.setText(Esearch_edit.getText().toString());
                                keyWord = Esearch_edit.getText().toString();
                            }
                            pw_guige.dismiss();
                        }
                    });
                    // Each keyword response subscribes a new observer to the same EditText.
                    // debounce emits only after one second without changes, and observeOn moves
                    // the filtering to the main thread.
                    RxTextView.textChanges(Esearch_edit).debounce(1, TimeUnit.SECONDS)  /*防抖动，再进行下一步*/
                            .skip(1) /*skip(1)过滤第一次输入框中为空的输入*/
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<CharSequence>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // Fills valueList with every keyword as soon as the
                                    // subscription starts.
                                    for (CJSK_GJZLBBean.DataBean objectSelf : cjskList) {
                                        valueList.add(objectSelf);
                                    }
                                }

                                @Override
                                public void onNext(CharSequence charSequence) {
                                    // Clears and refills the same list instance that the adapter
                                    // holds, so notifyDataSetChanged shows the result. Empty text
                                    // shows every keyword.
                                    valueList.clear();
                                    if (TextUtils.isEmpty(charSequence)) {
                                        for (CJSK_GJZLBBean.DataBean objectSelf : cjskList) {
                                            valueList.add(objectSelf);
                                        }
                                    } else {
                                        for (CJSK_GJZLBBean.DataBean objectSelf : cjskList) {
                                            // A keyword is kept when the rule accepts the typed
                                            // text against its source key and fuzzy key.
                                            if (mIFuzzySearchRule.accept(charSequence, objectSelf.getSourceKey(), objectSelf.getFuzzyKey())) {
                                                valueList.add(objectSelf);
                                            }
                                        }
                                    }
                                    System.out.println("搜索到了数据 =" + valueList.size());
                                    gridAdapter_cj.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    for (CJSK_GJZLBBean.DataBean objectSelf : cjskList) {
                                        valueList.add(objectSelf);
                                    }
                                }

                                @Override
                                public void onComplete() {
                                    for (CJSK_GJZLBBean.DataBean objectSelf : cjskList) {
                                        valueList.add(objectSelf);
                                    }
                                }
                            });
                    gridAdapter_cj.notifyDataSetChanged();
                    dismissProgressDialog();
                    break;
            }
        }

        @Override
        public void onFail(int key, String msg) {
            // Any failed request shows the empty image and reload button, closes the HUD and
            // toasts the server's message.
            image_kongbai.setVisibility(View.VISIBLE);
            button_chongxinjiazai.setVisibility(View.VISIBLE);
            dismissProgressDialog();
            Toast.makeText(DQCJActivity.this, msg, Toast.LENGTH_SHORT).show();
        }

    };


    /**
     * 导入联系人到通讯录
     */
    private class ChildUpdate extends AsyncTask<Integer, Integer, String> {
        @Override
        protected String doInBackground(Integer... integers) {
            addContact(DQCJActivity.this, "导入通讯录", phoneNumbers);
            hHandler.sendMessage(hHandler.obtainMessage(3, integers[0]));
            return "执行完毕。";
        }

        @Override
        protected void onPostExecute(String result) {
            hHandler.sendMessage(hHandler.obtainMessage(1));
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }


}
