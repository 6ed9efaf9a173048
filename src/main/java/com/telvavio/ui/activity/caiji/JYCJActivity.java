/*
 * Lets the user pick a business keyword from a searchable popup and a city through a two-step
 * province-then-city popup, then loads pages of matching records into a list. All requests go
 * through BuildApi with the one shared myCallBack, and the integer key passed with each request
 * picks the branch that handles its response in onSuccess. After every list page the callback
 * rebuilds phoneNumbers, demoBeanList and the comma-joined shoujihao from all rows shown so far,
 * and these feed the Excel export and the bulk SMS flow. Popup choices write shared fields such as
 * keyword, c_id, weizhi, type and id, which later requests and checks read.
 */
package com.telvavio.ui.activity.caiji;

import android.app.AlertDialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.graphics.Rect;
import android.net.Uri;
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

public class JYCJActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.text_JiaGe)
    TextView text_JiaGe;
    @BindView(R.id.text_ditu)
    TextView text_ditu;
    @BindView(R.id.text_fenlei)
    TextView text_fenlei;
    @BindView(R.id.LA_caiji)
    LinearLayout LA_caiji;
    @BindView(R.id.LA_fenlei)
    LinearLayout LA_fenlei;
    @BindView(R.id.LA_dianhualeixing)
    LinearLayout LA_dianhualeixing;
    @BindView(R.id.LA_ditu)
    LinearLayout LA_ditu;
    @BindView(R.id.LA_shangchuan)
    LinearLayout LA_shangchuan;
    @BindView(R.id.button_chongxinjiazai)
    Button button_chongxinjiazai;
    @BindView(R.id.image_kongbai)
    ImageView image_kongbai;
    @Nullable
    //短信相关
    @BindView(R.id.recycler_caiji)
    RecyclerView recycler_caiji;


    /**
     * Created once, on the first list response, and bound to arrayList_XiaoXi, so later responses
     * only change that list in place and notify this adapter.
     */
    private LinearAdapter_WeiXin adapter_xiaoXi;
    private ArrayList<CJSK_SSBean.DataBean> arrayList_XiaoXi;


    private SVProgressHUD mSVProgressHUD;

    WebView webView;
    ProgressBar progressBar;
    RecyclerView Rc_Sheng;
    private GridAdapter_CJ_SP gridAdapterDxMb;
    GridAdapter_CJ_SP gridAdapter_cj;

    PopupWindow ShengJi_window, ShiJi_window, QuYu_window;
    private PopupWindow pw_guige;

    View Back, Back1, Back2, Back3, Back4;

    /**
     * Request keys: each is passed to BuildApi and comes back as the key in onSuccess, so the
     * values must stay distinct from one another.
     */
    private final int EWM_QCL = 17;
    private final int SSQ_QCL = 18;

    private final int WX_QLB_QCL = 19;

    private final int FS_DX_QCL = 20;

    private final int CJSK_GJZLB_QCL = 21;

    private static final int REQUEST_SHARE_FILE_CODE = 120;         // 导出Excel返回成功，回调。

    private int tingzhisousuo = 0;


    /**
     * Passed to the grid adapters as their list type. LA_ditu sets it to the keyword-list value
     * before the keyword popup opens.
     */
    private String leixing = "微信";

    /**
     * id is the parent id sent by goSSQ, and c_id is the chosen city. A c_id of 0 means no city
     * has been chosen yet, which isRight rejects.
     */
    private int type = 1, p_id, id = 0, c_id = 0, m_id, But = 0;//1表示省，2表示市

    TextView xuanze;

    private View popupView;

    /**
     * Options shown in the province or city popup. Each SSQ_QCL response replaces its contents,
     * and the click handler reads it at tap time.
     */
    private ArrayList<SSQBean.DataBean> arrayList;//城市数据

    private ArrayList<CJSK_SSBean.DataBean> arrayList_sousuo_a;
    private ArrayList<CJSK_SSBean.DataBean> arrayList_sousuo_aaa;


    private SmartRefreshLayout refresh;
    /**
     * qingchu set to 0 makes the next list response replace the shown rows, while any other value
     * appends. sex is set by the gender popup.
     */
    private int page = 0, qingchu = 1, sex = 0, t_id = 0;

    /**
     * keyword is sent with each list request. zhuangtai picks the popup mode and is passed to the
     * adapters. An empty shoujihao means no numbers are collected, and an empty weizhi means no
     * city name has been chosen.
     */
    private String keyword, zhuangtai = "", shoujihao = "", weizhi = "", shifouweiqun = "个人";

    private List<String> phoneNumbers = new ArrayList<>();
    private String keyWord;
    /**
     * Rows asked for per list request. goWX_GRLB always sends this value.
     */
    private int PageSize = 20;

    Context context = this;

    /**
     * Computed once, when the activity object is constructed, from the external storage root.
     */
    private String filePath = Environment.getExternalStorageDirectory() + "/" + "GXKY_Excel";

    private List<DemoBean> demoBeanList;
    private int daochugeshu=0;

    /**
     * Created as a field, so it is bound to the thread that constructs the activity. Only what ==
     * 1 is acted on: it hides the HUD and shows the import-finished toast.
     */
    private final Handler hHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                dismissProgressDialog();
                Toast.makeText(JYCJActivity.this,"导入完成!请前往通讯录查看结果!", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Writes the rows to a new .xls file under filePath and then hands that file to the system
     * share sheet. An empty list only shows a toast and writes nothing.
     */
    private void exportExcel(Context context, final List<DemoBean> beanList) {

        if (beanList.size() == 0) {
            Toast.makeText(JYCJActivity.this, "请先选择您要导入的数据！", Toast.LENGTH_SHORT).show();
            return;
        }
        /*新建文件夹*/
        File file = new File(filePath);
        if (!file.exists()) {
            // mkdirs also creates any missing parent folders of filePath.
            file.mkdirs();
        }


        // daochugeshu counts exports in this screen. The stored count is MyApp.getDaochu() plus that
        // count.
        daochugeshu ++;
        // Worked example: if MyApp.getDaochu() returns 3, the first export on this screen stores 4
        // and the second stores 5.
        SPUtils.put(this,"sp_daochugeshu", MyApp.getDaochu()+daochugeshu);

        // The file name is built from MyApp.getDaochu() only, not from the local counter.
        String fileName = "/经营采集" + MyApp.getDaochu() + ").xls";
        String sheetName = "demoSheetName"; //sheet名称
        //生成的字段
        String[] title = {"来源app", "来源模块", "手机号"};
        String excelPath = filePath + fileName;


        /*传递数据并写入*/
        ExcelUtil.initExcel(excelPath, sheetName, title);
        ExcelUtil.writeObjListToExcel(beanList, excelPath, context);

        Log.d("文件地址", excelPath);


        // A content Uri is shared rather than a raw path. The share is started for a result with
        // REQUEST_SHARE_FILE_CODE.
        Uri uri = DaoChuActivity.getImageContentUri(context, excelPath);

        Share2.Builder share = new Share2.Builder(JYCJActivity.this)
                .setContentType("*/*")
                .setShareFileUri(uri)
                .setTitle("Share Text")
                .setOnActivityResult(REQUEST_SHARE_FILE_CODE);
        share.build().shareBySystem();

    }

    /**
     * Must run before any show or dismiss helper is called, because they all dereference
     * mSVProgressHUD. onCreate calls it before any request.
     */
    private void initDialog() {
        mSVProgressHUD = new SVProgressHUD(this);
    }

    private List<String> keywordNames;
    private ArrayList<CJSK_GJZLBBean.DataBean> cjskList;

    /**
     * The HUD shown here is hidden by the trailing dismissProgressDialog in onSuccess once the
     * CJSK_GJZLB_QCL branch breaks.
     */
    private void goCJSK_GJZLB() {
        showProgressDialog("加载中..");
        BuildApi.goCJSK_GJZLB(CJSK_GJZLB_QCL, myCallBack);
    }

    DefaultFuzzySearchRule mIFuzzySearchRule;

    /**
     * Wires pull-to-refresh, load-more and the reload button. The refresh and load-more animations
     * are ended after 800 ms whether or not the response has arrived.
     */
    private void initView() {
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is increased before the request, so the first load-more asks for page 1.
                // Any nonzero qingchu makes the response append.
                page++;
                qingchu = 1;
                goWX_GRLB(page, PageSize);
                refreshlayout.finishLoadmore(800);
            }
        });
        refresh.setEnableAutoLoadmore(true);//开启自动加载功能
        refresh.setReboundInterpolator(new DecelerateInterpolator());

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting here matches what goWX_GRLB does for page 0, so the refreshed response
                // replaces the list.
                page = 0;
                qingchu = 0;
                goWX_GRLB(0, PageSize);
                refreshlayout.finishRefresh(800);
            }
        });

        // The button is only made visible by an empty result or a failed request. It reloads the
        // first page only when isRight passes.
        button_chongxinjiazai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRight()) {
                    goWX_GRLB(0, PageSize);
                }
            }
        });
    }

    /**
     * Returns true only when a city is chosen (c_id is not 0) and keyword is non-empty. Otherwise
     * it shows a toast and returns false.
     */
    private boolean isRight() {
        if (c_id == 0 || TextUtils.isEmpty(keyword)) {
            ToastUtils.showShort(this, "请先选择关键字和地区");
            return false;
        } else {
            return true;
        }
    }


    /**
     * ButterKnife.bind must run before setListeners and initView, which use the bound views. The
     * lists are allocated here before any request can reach the callback, and EventBus
     * registration is paired with unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jycj);


        ButterKnife.bind(this);

        initDialog();
        EventBus.getDefault().register(this);//this当期类
        keywordNames = new ArrayList<>();
        cjskList = new ArrayList<>();

        demoBeanList = new ArrayList<>();

        refresh = findViewById(R.id.refresh);
        arrayList_sousuo_a = new ArrayList<>();
        arrayList_sousuo_aaa = new ArrayList<>();
        arrayList_XiaoXi = new ArrayList<>();//消息数据

        setListeners();

        image_kongbai.setVisibility(View.GONE);
        button_chongxinjiazai.setVisibility(View.GONE);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

    /**
     * Sends the collected numbers with the chosen template id. The HUD is shown first, so each
     * guard hides it again before returning. On success the FS_DX_QCL branch breaks and the HUD is
     * hidden at the end of onSuccess.
     */
    private void goFS_DX() {
        showProgressDialog("加载中..");
        if (shoujihao.equals("")) {
            ToastUtils.showShort(this, "请先生成手机号");
            dismissProgressDialog();
        } else if (t_id == 0) {
            ToastUtils.showShort(this, "请先选择模板！");
            dismissProgressDialog();
        } else {
            BuildApi.goFS_DX(FS_DX_QCL, MyApp.getToken(), t_id, shoujihao, myCallBack);
        }
    }

    /**
     * Page 0 resets page and qingchu, so the response replaces the rows. Load-more calls this with
     * page already incremented and qingchu set to 1, so that response appends.
     */
    private void goWX_GRLB(int pageIndex, int count) {
        if (pageIndex == 0) { page = 0; qingchu = 0; }    //第一页：重新开始列表
        showProgressDialog("加载中..");
        BuildApi.goJY_CJ(EWM_QCL, MyApp.getToken(), keyword, c_id, pageIndex, PageSize, myCallBack);
    }


    private void goWX_QLB(int pageIndex, int count) {
        BuildApi.goWX_QLB(WX_QLB_QCL, "", pageIndex, count, myCallBack);
    }

    /**
     * type 1 asks for provinces and type 2 for the cities under id. No HUD is shown here, though
     * the SSQ_QCL branch still calls dismiss.
     */
    private void goSSQ() {
        BuildApi.goSSQ(SSQ_QCL, type, id, myCallBack);
    }

    //行业列表
    ArrayList<CJSK_GJZLBBean.DataBean> dateList = new ArrayList<>();
    ArrayList<CJSK_GJZLBBean.DataBean> valueList = new ArrayList<>();
    private Set<Integer> setSum = new HashSet<>();
    /**
     * Rebuilds the keyword list adapter over valueList. The adapter keeps this list object, so the
     * text filter in the CJSK_GJZLB_QCL branch refills it in place and only needs
     * notifyDataSetChanged.
     */
    private void hangye(String searchText) {
        // setSum is a field that is never cleared, so an id kept once is dropped on every later
        // call. For example, ids 1 and 2 pass on the first non-empty call, and the next call
        // returns an empty list for them.
        valueList = rMList(valueList);
        Rc_LunTai_ZXingHao.setLayoutManager(new LinearLayoutManager(this));
        gridAdapter_cj = new GridAdapter_CJ_SP(this, new GridAdapter_CJ_SP.OnItemClickListener() {

            Intent intent = null;

            @Override
            public void onClick(int position) {

                // keyword is the value sent with list requests and checked by isRight, and
                // text_ditu shows it.
                keyword = valueList.get(position).getKeyword();
                text_ditu.setText(valueList.get(position).getKeyword());
                pw_guige.dismiss();
                keyWord = valueList.get(position).getKeyword();
            }
        }, leixing, zhuangtai, valueList, searchText);
        Rc_LunTai_ZXingHao.setAdapter(gridAdapter_cj);
    }

    /**
     * Returns a new list holding each bean whose id has not been seen in setSum before, keeping
     * the first one for each id. A null list gives an empty list.
     */
    private ArrayList rMList(ArrayList<CJSK_GJZLBBean.DataBean> list) {

        ArrayList cjList = new ArrayList();
        if (list != null) {
            for (CJSK_GJZLBBean.DataBean bean : list) {
                if (setSum.add(bean.getId())) {
                    cjList.add(bean);
                }
            }
        }
        return cjList;
    }

    private RecyclerView Rc_LunTai_XingHao;

    //行业
    private RecyclerView Rc_LunTai_ZXingHao;

    /**
     * Builds the keyword popup. It stores popupView, Esearch_edit, Rc_LunTai_ZXingHao and pw_guige
     * in fields because the CJSK_GJZLB_QCL response and the click handlers read them after this
     * method returns.
     */
    public void XingHao_tankuang() {

        popupView = getLayoutInflater().inflate(R.layout.po_sousuohangye, null);

        pw_guige = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Esearch_edit = popupView.findViewById(R.id.search_edit);

        arrayList = new ArrayList<SSQBean.DataBean>();

        Rc_LunTai_ZXingHao = popupView.findViewById(R.id.RecyclerView_hangye);
        // hangye must run before goCJSK_GJZLB. The CJSK_GJZLB_QCL response calls
        // gridAdapter_cj.notifyDataSetChanged and reads Esearch_edit and popupView, all set here.
        hangye(Esearch_edit.getText().toString());
        goCJSK_GJZLB();

        // All four back views do the same thing: they close the popup.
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


        pw_guige.setBackgroundDrawable(null);
        // The popup must be focusable so that the search EditText can get the keyboard.
        pw_guige.setFocusable(true);
        pw_guige.setOutsideTouchable(true);
        pw_guige.update();

        pw_guige.showAtLocation(lV_back4, Gravity.CENTER, 0, 0);
    }
    private View lV_back1;
    private View lV_back2;
    private View lV_back3;
    private View lV_back4;
    private EditText Esearch_edit;


    /**
     * One popup serves three modes, chosen by zhuangtai: city picking, WeChat category and gender.
     * The city mode is filled later by the SSQ_QCL response, and tapping a province reopens this
     * method to show that province's cities.
     */
    public void shengji_tankuang() {

        // This local popupView shadows the field, so the field keeps pointing at the keyword popup
        // that the CJSK_GJZLB_QCL response reads.
        View popupView = getLayoutInflater().inflate(R.layout.popup_sheng, null);

        ShengJi_window = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Rc_Sheng = popupView.findViewById(R.id.Rc_Sheng);
        Back = popupView.findViewById(R.id.Back);
        xuanze = popupView.findViewById(R.id.xuanze);

        // Rc_Sheng must already point at this popup's list before goSSQ, because the SSQ_QCL
        // response sets its layout manager and adapter.
        if (zhuangtai.equals("目标城市")) {
            xuanze.setText("请选择您所在的城市");
            goSSQ();

        } else if(zhuangtai.equals("微信分类")){
            xuanze.setText("请选择您要搜索的微信类别");
            Rc_Sheng.setLayoutManager(new LinearLayoutManager(this));
            gridAdapterDxMb = new GridAdapter_CJ_SP(this, new GridAdapter_CJ_SP.OnItemClickListener() {

                Intent intent = null;

                @Override
                public void onClick(int position) {

                    // Only positions 0 and 1 are handled. Any other position returns without
                    // clearing the rows or closing the popup.
                    switch (position) {
                        case 0:
                            text_ditu.setText("个人号");
                            shifouweiqun = "个人";
                            break;
                        case 1:
                            text_ditu.setText("微信群");
                            shifouweiqun = "群";
                            break;
                        default:
                            return;
                    }
                    // The shown rows are dropped because they came from the previous choice.
                    arrayList_XiaoXi.clear();
                    ShengJi_window.dismiss();
                }
            }, zhuangtai);
            Rc_Sheng.setAdapter(gridAdapterDxMb);

        }else if(zhuangtai.equals("微信性别")){
            xuanze.setText("请选择您的性别");
            Rc_Sheng.setLayoutManager(new LinearLayoutManager(this));
            gridAdapterDxMb = new GridAdapter_CJ_SP(this, new GridAdapter_CJ_SP.OnItemClickListener() {

                Intent intent = null;

                @Override
                public void onClick(int position) {

                    // Maps positions 0, 1 and 2 to sex values 1, 2 and 3. Any other position
                    // leaves everything unchanged.
                    switch (position) {
                        case 0:
                            text_JiaGe.setText("男");
                            sex = 1;
                            break;
                        case 1:
                            text_JiaGe.setText("女");
                            sex = 2;
                            break;
                        case 2:
                            text_JiaGe.setText("保密");
                            sex = 3;
                            break;
                        default:
                            return;
                    }
                    arrayList_XiaoXi.clear();
                    ShengJi_window.dismiss();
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
        ShengJi_window.showAtLocation(Back, Gravity.CENTER, 0, 0);
    }

    /**
     * One OnClick instance serves every clickable area and tells them apart by view id.
     */
    private void setListeners() {
        OnClick click = new OnClick();
        back.setOnClickListener(click);
        LA_shangchuan.setOnClickListener(click);
        LA_caiji.setOnClickListener(click);
        LA_ditu.setOnClickListener(click);
        LA_fenlei.setOnClickListener(click);
        LA_dianhualeixing.setOnClickListener(click);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111 comes from messageEventBus. Result 112 carries the chosen template id, and
        // the numbers are then sent with it right away.
        if (requestCode == 111 && resultCode == 112) {
            t_id = data.getIntExtra("t_id", 0);
            Log.d("t_id", t_id + "");
            goFS_DX();
        }
    }

    /**
     * The first call sets up the list and creates the adapter over arrayList_XiaoXi. Later calls
     * only notify it, so the scroll position is kept. The decoration count check stops a second
     * divider from being added.
     */
    private void recyclerLie_shouhuoliebiao() {
        if (adapter_xiaoXi != null) {    //列表已显示：只刷新，不回到顶部
            adapter_xiaoXi.notifyDataSetChanged();
            return;
        }
        recycler_caiji.setLayoutManager(new LinearLayoutManager(this));
        if (recycler_caiji.getItemDecorationCount() == 0)
            recycler_caiji.addItemDecoration(new MyDecoration());
        adapter_xiaoXi = new LinearAdapter_WeiXin(this, new LinearAdapter_WeiXin.OnItemClickListener() {
            @Override
            public void onClick(int position) {

            }
        }, arrayList_XiaoXi,1, "经营采集",2);
        adapter_xiaoXi.notifyDataSetChanged();
        recycler_caiji.setAdapter(adapter_xiaoXi);
    }


    public void dismissProgressDialog() {
        // Checks isShowing first, so callers can call this without knowing whether the HUD is up.
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }


    public void showProgressDialog(String msg) {
        // Every show helper hides the current HUD first, so only one status is ever on screen.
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

    public void showProgressWhiteDialog(String msg) {
        dismissProgressDialog();
        mSVProgressHUD.showWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.Clear);
    }

    /**
     * Builds beans with an index header from each name's first pinyin entry. For example, a first
     * entry of "shang" gives "S". A non-letter first character, or no pinyin at all, gives "#".
     */
    private ArrayList<CJSK_GJZLBBean.DataBean> fillData(String[] names) {
        ArrayList<CJSK_GJZLBBean.DataBean> data = new ArrayList<>();

        for (String name : names) {
            List<String> pinyinList = PinYinUtils.getPinYinList(name);
            String header = "#";
            if (!(pinyinList == null || pinyinList.isEmpty())) {
                // Throws if the first pinyin entry is an empty string.
                String firstLetter = pinyinList.get(0).substring(0, 1).toUpperCase();
                if (firstLetter.matches("[A-Z]")) {
                    header = firstLetter.toUpperCase();
                }
            }
            data.add(new CJSK_GJZLBBean.DataBean(name, header, pinyinList));
        }

        return data;
    }

    /**
     * Handles the back, city, export, bulk SMS, keyword and collect areas, routed by view id.
     */
    private class OnClick implements  View.OnClickListener {
        Intent intent = null;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    JYCJActivity.this.finish();
                    break;
                case R.id.LA_fenlei:
                    zhuangtai = "目标城市";
                    shengji_tankuang();
                    break;
                case R.id.LA_shangchuan:
                    // phoneNumbers and demoBeanList are filled in the same loop, so a non-empty phoneNumbers
                    // means there are rows to export.
                    if(phoneNumbers.size()==0){
                        Toast.makeText(JYCJActivity.this, "请先生成手机号！再做导出Excel表操作！", Toast.LENGTH_SHORT).show();
                    }else {
                        zhuangtai = "导出Excel";
                        AlertDialogFactory dialog = AlertDialogFactory.createFactory(JYCJActivity.this);
                        AlertDialogFactory.OnClickListener onOkClickListener = new AlertDialogFactory.OnClickListener() {
                            @Override
                            public void onClick(AlertDialog alertDialog, View view) {
                                exportExcel(context, demoBeanList);
                            }
                        };

                        AlertDialogFactory.OnClickListener onNoClickListener = new AlertDialogFactory.OnClickListener() {
                            @Override
                            public void onClick(AlertDialog alertDialog, View view) {
                            }
                        };
                        dialog.getAlertDialog(null, "是否确认导出Excel", "确认", "取消", onOkClickListener, onNoClickListener);
                    }
                    break;
                case R.id.LA_caiji:
                    // MyApp.getVip() must parse as an int, or parseInt throws
                    // NumberFormatException. Bulk SMS needs level VipC and a non-empty shoujihao.
                    if(Integer.parseInt(MyApp.getVip()) < VipUtils.VipC){
                        Toast.makeText(JYCJActivity.this, "此功能只对最高级会员开放！", Toast.LENGTH_SHORT).show();
                    }else {
                        if (!shoujihao.equals("")) {
                            dxfasong();
                        } else {
                            Toast.makeText(JYCJActivity.this, "请先生成手机号！再做群发短信操作！", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

                case R.id.LA_ditu:
                    zhuangtai = "目标行业";
                    leixing = "行业列表";
                    XingHao_tankuang();
                    break;
                case R.id.LA_dianhualeixing:
                    // Collecting needs a keyword, a chosen city name and VIP level VipB, checked
                    // in that order. It then loads the first page.
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtil.show(JYCJActivity.this, "请输入您要搜索的关键字！");
                    } else if ("".equals(weizhi)) {
                        ToastUtil.show(JYCJActivity.this, "请输入您要搜索的城市！");
                    } else {
                        if(Integer.parseInt(MyApp.getVip()) < VipUtils.VipB){
                            Toast.makeText(JYCJActivity.this, "此功能只有高级会员才能使用", Toast.LENGTH_SHORT).show();
                        }else {
                            goWX_GRLB(0, PageSize);//采集手机列表
                        }
                    }
                    break;

            }

        }
    }


    /**
     * Confirming opens DXGFActivity, and cancelling does nothing. zhuangtai is set before the
     * dialog is shown.
     */
    private void dxfasong() {
        zhuangtai = "群发短信";
        AlertDialogFactory dialog = AlertDialogFactory.createFactory(JYCJActivity.this);
        AlertDialogFactory.OnClickListener onOkClickListener = new AlertDialogFactory.OnClickListener() {
            @Override
            public void onClick(AlertDialog alertDialog, View view) {
                Intent intent = new Intent(JYCJActivity.this, DXGFActivity.class);
                startActivity(intent);
            }
        };

        AlertDialogFactory.OnClickListener onNoClickListener = new AlertDialogFactory.OnClickListener() {
            @Override
            public void onClick(AlertDialog alertDialog, View view) {
            }
        };
        dialog.getAlertDialog(null, "点击阅读短信群发规范并群发", "确认", "取消", onOkClickListener, onNoClickListener);
    }


    /**
     * Runs on whichever thread posted the event. A matching EtBean type opens the template picker
     * with request 111, and the pick comes back through onActivityResult.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)  //POSTING: 事件在那个线程中发布出来的，也会在这个线程中运行。
    public void messageEventBus(EtBean etBean) {
        if ("短信群发规范啊啊".equals(etBean.getType())) {
            Intent intent = new Intent(this, DXNRMBActivity.class);
            startActivityForResult(intent, 111);
        }
    }

    /**
     * Shared by every request. Branches that break fall through to the dismissProgressDialog at
     * the end, SSQ_QCL returns after its own dismiss, and unknown keys return without touching the
     * HUD.
     */
    MyCallBack myCallBack = new MyCallBack() {
        @Override
        public void onSuccess(int key, Object obj) {

            switch (key) {
                case EWM_QCL://更新消息列表
                    // The cast relies on BuildApi delivering a CJSK_SSBean for EWM_QCL.
                    CJSK_SSBean ssBean = (CJSK_SSBean) obj;
                    dismissProgressDialog();
                    // qingchu == 0 (any first-page request, see goWX_GRLB) clears. Any other value
                    // appends this page to what is already shown.
                    if (qingchu == 0) {
                        arrayList_XiaoXi.clear();//不清楚，列表会不停地添加
                    }
                    arrayList_XiaoXi.addAll(ssBean.getData());
                    StringBuffer sb = new StringBuffer();
                    // The loop runs over the whole accumulated list, so phoneNumbers and demoBeanList are
                    // rebuilt from empty.
                    phoneNumbers.clear();
                    demoBeanList.clear();
                    for (int i = 0; i < arrayList_XiaoXi.size(); i++) {
                        if (arrayList_XiaoXi.get(i).getPhone().equals("")) continue;    //仅固话

                        // The whole list is added once for each row that has a phone. For example,
                        // 3 such rows add 9 entries.
                        arrayList_sousuo_aaa.addAll(arrayList_XiaoXi);
                        // The stored number joins the first 7 characters of getPhone() with the
                        // last 4 of getKey1(). For example, phone "13800000000" and key1 "xx5678"
                        // give "13800005678". A phone shorter than 7 or a key1 shorter than 4
                        // characters throws StringIndexOutOfBoundsException here.
                        phoneNumbers.add(arrayList_XiaoXi.get(i).getPhone().substring(0,7)+arrayList_XiaoXi.get(i).getKey1().substring(arrayList_XiaoXi.get(i).getKey1().length()-4));
                        // Each number is followed by a comma, and the last comma is cut off below.
                        sb.append(arrayList_XiaoXi.get(i).getPhone().substring(0,7)+arrayList_XiaoXi.get(i).getKey1().substring(arrayList_XiaoXi.get(i).getKey1().length()-4) + ",");

                        // The third value is the same joined number that goes into phoneNumbers,
                        // so the export rows match the collected numbers.
                        DemoBean bean_Dao = new DemoBean(arrayList_XiaoXi.get(i).getComp(), arrayList_XiaoXi.get(i).getAddress(), arrayList_XiaoXi.get(i).getPhone().substring(0,7)+arrayList_XiaoXi.get(i).getKey1().substring(arrayList_XiaoXi.get(i).getKey1().length()-4));
                        demoBeanList.add(bean_Dao);
                    }
                    // With no numbers, the lone comma is added so that the substring below gives
                    // "" and not an exception. For example, "a,b," becomes "a,b", and "," becomes
                    // "".
                    if (sb.toString().equals("")) {
                        sb.append(",");
                    }
                    String codes = sb.toString();
                    String coderesult = codes.substring(0, codes.length() - 1);
                    Log.d("sssssssss", coderesult);
                    // An empty shoujihao blocks the SMS and LA_caiji paths until numbers are
                    // collected.
                    shoujihao = coderesult;

                    // The empty-state image and reload button show only when no rows are held at
                    // all.
                    if (arrayList_XiaoXi.size() == 0) {
                        image_kongbai.setVisibility(View.VISIBLE);
                        button_chongxinjiazai.setVisibility(View.VISIBLE);
                    } else {
                        image_kongbai.setVisibility(View.GONE);
                        button_chongxinjiazai.setVisibility(View.GONE);
                    }

                    Log.d("消息数据", arrayList_XiaoXi.size() + "");
                    recyclerLie_shouhuoliebiao();
                    break;
                case SSQ_QCL:
                    SSQBean ssqBean = (SSQBean) obj;
                    dismissProgressDialog();
                    // At province level (id 0) a fresh list object is made. The clear below then
                    // empties it either way before the response is copied in.
                    if (id == 0) {
                        arrayList = new ArrayList<SSQBean.DataBean>();
                    }
                    arrayList.clear();
                    arrayList.addAll(ssqBean.getData());

                    Log.d("城市数据", arrayList.size()+"");
                    Rc_Sheng.setLayoutManager(new LinearLayoutManager(JYCJActivity.this));
                    gridAdapterDxMb = new GridAdapter_CJ_SP(JYCJActivity.this, new GridAdapter_CJ_SP.OnItemClickListener() {
                        Intent intent = null;

                        @Override
                        public void onClick(int position) {

                            // type switches between province and city. For example, tapping a
                            // province with id 5 sets type 2 and id 5 and reopens the popup, which
                            // loads its cities. Tapping a city with id 52 then sets type 1, c_id
                            // 52 and weizhi.
                            switch (type) {
                                case 1:
                                    type = 2;
                                    id = arrayList.get(position).getId();
                                    p_id = arrayList.get(position).getId();
                                    ShengJi_window.dismiss();
                                    shengji_tankuang();
                                    break;

                                case 2:
                                    type = 1;
                                    id = arrayList.get(position).getId();
                                    weizhi = arrayList.get(position).getName();
                                    text_fenlei.setText(arrayList.get(position).getName());
                                    c_id = arrayList.get(position).getId();
                                    // Everything collected belongs to the previous city, so it is
                                    // cleared, and shoujihao is emptied so that SMS and export are
                                    // blocked until the next collect.
                                    arrayList_XiaoXi.clear();
                                    phoneNumbers.clear();
                                    demoBeanList.clear();
                                    shoujihao = "";
                                    if (adapter_xiaoXi != null) {
                                        adapter_xiaoXi.notifyDataSetChanged();
                                    }
                                    ShengJi_window.dismiss();
                                    break;
                            }
                        }
                    }, leixing, zhuangtai, arrayList);
                    gridAdapterDxMb.notifyDataSetChanged();
                    Rc_Sheng.setAdapter(gridAdapterDxMb);


                    // Return skips the trailing dismiss, since the HUD was already hidden above.
                    return;

                case FS_DX_QCL:
                    // Nothing beyond the shared HUD dismiss is done for a successful send.
                    break;

                case CJSK_GJZLB_QCL:
                    CJSK_GJZLBBean bean_jingyingcaiji = (CJSK_GJZLBBean) obj;

                    // cjskList is the full keyword list from the server. The text filter below
                    // always chooses from it.
                    cjskList.clear();
                    cjskList.addAll(bean_jingyingcaiji.getData());

                    mIFuzzySearchRule = new DefaultFuzzySearchRule();
                    // keywordNames is never cleared, so keyword names gather again each time the popup
                    // loads data.
                    for(int i=0;i<cjskList.size();i++) {
                        keywordNames.add(cjskList.get(i).getKeyword());
                    }
                    String[] names = keywordNames.toArray(new String[0]);
                    dateList = fillData(names);
                    // Looked up in the field popupView, which is the keyword popup inflated by
                    // XingHao_tankuang.
                    searchButton_qishi = popupView.findViewById(R.id.searchButton_qishi);
                    searchButton_qishi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // An empty search box falls back to the fixed default keyword.
                            if (Esearch_edit.getText().toString().equals("")) {
                                keyword = "商城";
                                keyWord = "商城";
                                text_ditu.setText("商城");
                            } else {
                                keyword = Esearch_edit.getText().toString();
                                text_ditu.setText(Esearch_edit.getText().toString());
                                keyWord = Esearch_edit.getText().toString();

                            }

                            pw_guige.dismiss();
                        }
                    });
                    // Each response adds another observer on the search box. debounce waits until
                    // typing pauses for one second, and skip(1) drops the box's current text,
                    // which is sent on subscribe. observeOn moves results to the main thread,
                    // because debounce emits on a background scheduler.
                    RxTextView.textChanges(Esearch_edit).debounce(1, TimeUnit.SECONDS).skip(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CharSequence>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                            // Fills valueList with the full keyword list before any typing. It
                            // adds without clearing, so it adds onto whatever hangye left.
                            for (CJSK_GJZLBBean.DataBean bean : cjskList) {
                                valueList.add(bean);
                            }

                        }

                        @Override
                        public void onNext(CharSequence charSequence) {
                            // The list is emptied and refilled in place, so the adapter holding
                            // this same object shows the new result. Empty text shows every
                            // keyword.
                            valueList.clear();
                            if (TextUtils.isEmpty(charSequence)) {
                                for (CJSK_GJZLBBean.DataBean bean : cjskList) {
                                    valueList.add(bean);
                                }
                            }else {
                                for (CJSK_GJZLBBean.DataBean bean : cjskList) {
                                    //模糊匹配
                                    if (mIFuzzySearchRule.accept(charSequence, bean.getSourceKey(), bean.getFuzzyKey())) {
                                        valueList.add(bean);
                                    }
                                }
                            }
                            System.out.println("搜索到了数据 =" + valueList.size());

                            gridAdapter_cj.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e) {
                            for (CJSK_GJZLBBean.DataBean bean : cjskList) {
                                valueList.add(bean);
                            }
                        }

                        @Override
                        public void onComplete() {
                            for (CJSK_GJZLBBean.DataBean bean : cjskList) {
                                valueList.add(bean);
                            }
                        }
                    });

                    // Shows the full list added by onSubscribe, which runs during the subscribe
                    // call above.
                    gridAdapter_cj.notifyDataSetChanged();
                    break;
                default:
                    return;
            }
            dismissProgressDialog();

        }

        @Override
        public void onSuccessList(int key, List obj) {
        }

        // Shared by every request, so a failed keyword or city load also shows the list's
        // empty-state image and reload button.
        @Override
        public void onFail(int key, String msg) {
            image_kongbai.setVisibility(View.VISIBLE);
            button_chongxinjiazai.setVisibility(View.VISIBLE);
            dismissProgressDialog();
            Toast.makeText(JYCJActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    };


    private Button searchButton_qishi;

    /**
     * Leaves a 1-pixel gap under every row, which shows through as a divider.
     */
    class MyDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(0, 0, 0, 1);
        }
    }


    /**
     * Inserts one contact per number in a single batch. It returns false for a null or empty list.
     * Otherwise it returns true, even when applyBatch throws, because both exceptions are only
     * printed.
     */
    public boolean addContact(Context c, String concatName, List<String> list) {

        ArrayList<ContentProviderOperation> op_list =
                new ArrayList<ContentProviderOperation>();
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                // The index of the raw-contact insert about to be added. For example, the second
                // number starts at op_list size 3, so its name and phone rows refer back to
                // operation 3.
                int rawContactID = op_list.size();
                // Inserts a new raw contact with a name and a mobile number
                op_list.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                        .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                        .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                        .withYieldAllowed(true)
                        .build());
                op_list.add(ContentProviderOperation.newInsert(
                        ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                                ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, rawContactID)
                        .withValue(
                                ContactsContract.CommonDataKinds.StructuredName.MIMETYPE,
                                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                        .withValue(
                                ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                                "同城客源").withYieldAllowed(true).build());

                op_list.add(ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                                ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rawContactID)
                        .withValue(
                                ContactsContract.CommonDataKinds.Phone.MIMETYPE,
                                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                        .withValue(
                                ContactsContract.CommonDataKinds.Phone.NUMBER, list.get(i).trim())
                        .withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                                ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).withYieldAllowed(true).build());
            }

            try {
                ContentResolver resolver = c.getContentResolver();
                // Each operation allows a yield, so the provider may pause between operations in a
                // long batch.
                resolver.applyBatch(
                        ContactsContract.AUTHORITY,
                        op_list);
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (OperationApplicationException e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * doInBackground imports phoneNumbers off the main thread. onPostExecute runs on the main
     * thread and sends what == 1, so the handler hides the HUD and shows the finished toast. The
     * what == 3 message from the background is ignored by the handler.
     */
    private class ChildUpdate extends AsyncTask<Integer, Integer, String> {

        @Override
        protected String doInBackground(Integer... params) {
            addContact(JYCJActivity.this, "导入通讯录", phoneNumbers);
            hHandler.sendMessage(hHandler.obtainMessage(3, params[0]));
            return "执行完毕。";
        }

        @Override
        protected void onPostExecute(String result) {
            hHandler.sendMessage(hHandler.obtainMessage(1));
        }

        @Override
        protected void onProgressUpdate(Integer... values) {// onProgressUpdate方法用于更新进度信息

        }
    }

}
