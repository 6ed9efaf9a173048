/*
 * Runs a lead-search screen where the user picks an industry keyword and then a province and city
 * in full-screen popups, after which a paged server search fills a list of company names with
 * phone numbers. Every server request goes through BuildApi with a request id, and the shared
 * myCallBack routes each reply by that id into fields such as arrayList, valueList,
 * arrayList_sousuo and text_id. Each search reply rebuilds data (the rows shown), lista (mobiles
 * for the contacts import) and shoujihao (comma-joined mobiles for bulk SMS), and the action
 * buttons refuse to run while these are empty. A search sends the stored ida and c_id, so the
 * keyword and area must be chosen first, and a keyword pick also goes through goSC_SS_GJZ, whose
 * reply sets text_id. MyApp.getVip levels gate search, SMS and import, and onPoiSearched offers a
 * second path that turns map POI results into rows.
 */
package com.telvavio.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.StrictMode;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.telvavio.R;
import com.telvavio.base.BaseActivity;
import com.telvavio.base.MyApp;
import com.telvavio.bean.CJSK_GJZLBBean;
import com.telvavio.bean.CJSK_SSBean;
import com.telvavio.bean.PoiAddressBean;
import com.telvavio.bean.SC_SS_GJZBean;
import com.telvavio.bean.SSQBean;
import com.telvavio.http.BuildApi;
import com.telvavio.http.MyCallBack;
import com.telvavio.ui.recyclerview.GridAdapter_CJ_SP;
import com.telvavio.ui.recyclerview.GridAdapter_CJ_SSLB;
import com.telvavio.utils.ToastUtil;
import com.telvavio.utils.ToastUtils;
import com.telvavio.utils.VipUtils;
import com.telvavio.utils.dialog.AlertDialogFactory;
import com.telvavio.utils.sousuo.DefaultFuzzySearchRule;
import com.telvavio.utils.sousuo.PinYinUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Implements the POI search listener so onPoiSearched can take map search results. Results are
 * accepted only for the query held in the query field.
 */
public class CJSKActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    /**
     * Request code for the READ_CONTACTS prompt in onCreate. REQUEST_CODE_ASK_PERMISSIONS is used
     * for WRITE_CONTACTS.
     */
    private static final int TAG_PERMISSION = 1023;

    /**
     * Request ids passed to BuildApi, which come back as flagId in myCallBack.onSuccess and pick
     * how the reply is cast and stored. EWM_QCL carries the keyword list, SSQ_QCL an area list,
     * CJSK_QCL a search page, SC_SS_GJZ_QCL the keyword record and FS_DX_QCL the SMS send.
     * SC_SS_JG_QCL has no case there, so its replies reach default.
     */
    private final int EWM_QCL = 17;
    private final int SSQ_QCL = 18;
    private final int CJSK_QCL = 19;
    private final int SC_SS_GJZ_QCL = 20;
    private final int SC_SS_JG_QCL = 21;
    private final int FS_DX_QCL = 22;

    /**
     * Step of the area picker: 1 while a province is being chosen and 2 while a city is. goSSQ
     * sends it, and FF_RecyclerView flips it after each pick.
     */
    private int type = 1;
    /**
     * Parent id sent by goSSQ. It is 0 on the first area open and afterwards holds the id of the
     * last province or city picked.
     */
    private int id = 0;
    /**
     * Last page requested through goCJSK_SS. Load-more asks for currentPage + 1.
     */
    private int currentPage = 0;

    /**
     * Shows data through gridAdapterCjSslb, which is rebuilt on each search reply.
     */
    @BindView(R.id.lv)
    RecyclerView recycler_caiji;//采集网数据

    PopupWindow QuYu_window;//搜索地区
    View Back;//返回
    View Back1;
    View Back2;
    View Back3;
    View Back4;
    TextView xuanze;//选择 目标城市
    RecyclerView Rc_Sheng;
    /**
     * Province or city rows for the area popup. Each SSQ_QCL reply clears and refills it in place,
     * so the adapter built on it sees the new rows.
     */
    private ArrayList<SSQBean.DataBean> arrayList;
    /**
     * Every search row gathered across the loaded pages. Each search path clears it before it asks
     * for page 0.
     */
    private ArrayList<CJSK_SSBean.DataBean> arrayList_sousuo;//搜索
    private ArrayList<CJSK_SSBean.DataBean> arrayList_sousuo_a;//搜索
    private GridAdapter_CJ_SSLB gridAdapterCjSslb;
    /**
     * Keyword strings collected from every EWM_QCL reply. It is never cleared, and its contents
     * are passed to fillData.
     */
    private List<String> keywordNames;
    /**
     * Mobile numbers from the last search, which the contacts import writes. Both the text_tianjia
     * button and the filter button need it to be non-empty.
     */
    private List<String> lista;
    private GridAdapter_CJ_SP gridAdapterDxMb;
    /**
     * Full keyword list from the last EWM_QCL reply. The fuzzy filter always rebuilds valueList
     * from this list.
     */
    private ArrayList<CJSK_GJZLBBean.DataBean> cjskList;

    PopupWindow ShengJi_window;//省市及号码类型选择
    PopupWindow ShiJi_window;
    private PopupWindow pw_guige;//搜索行业
    /**
     * Which picker is active: "目标行业", "目标城市", "类型" or "导入通讯录". shengji_tankuang chooses its title
     * and loading from this value. FF_RecyclerView's click handler treats "类型" as a filter choice
     * and any other value as an area step.
     */
    private String zhuangtai;
    /**
     * Mode string handed, together with zhuangtai, to the list adapters. It is set to "搜索信息",
     * "行业列表" or "弹框".
     */
    private String leixing;
    /**
     * Landline of the current POI item. For a given item, onPoiSearched fills either this or phone
     * and blanks the other.
     */
    private String tela;
    /**
     * Mobile of the current POI item, sent by goSC_SS_JG.
     */
    private String phone;
    /**
     * Chosen city id. It is set on the second area step and sent by the search, keyword and POI
     * upload requests.
     */
    private int c_id;

    private int m_id;
    /**
     * Area name and snippet of the current POI item. goSC_SS_JG sends both.
     */
    private String comp;
    private String address;
    private View lV_back1;
    private View lV_back2;
    private View lV_back3;
    private View lV_back4;
    private static final String[] SQL_COLUMN = new String[]{"display_name", ContactsContract.CommonDataKinds.Phone.NUMBER};
    private int t_id = 0;//模版id
    /**
     * Chosen province id, set on the first area step.
     */
    private int p_id;
    /**
     * Name of the chosen city.
     */
    private String shengshi = "";
    /**
     * Keyword last picked from the list or typed in the search box. goSC_SS_GJZ sends it.
     */
    private String keyword;
    private int shifounull = 0;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.back)
    RelativeLayout back;


    @BindView(R.id.main)
    CoordinatorLayout main;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.LA_hangye)
    LinearLayout LA_hangye;
    @BindView(R.id.Text_hangye)
    TextView Text_hangye;
    @BindView(R.id.LA_hangyediqu)
    LinearLayout LA_hangyediqu;
    @BindView(R.id.Text_hangyediqu)
    TextView Text_hangyediqu;
    @BindView(R.id.Image_sousuo)
    ImageView Image_sousuo;
    @BindView(R.id.text_duanxinqunfa)
    TextView text_duanxinqunfa;
    @BindView(R.id.text_tianjia)
    TextView text_tianjia;
    @BindView(R.id.text_JiaGe)
    TextView text_JiaGe;
    @BindView(R.id.Image_huishangyiceng)
    ImageView Image_huishangyiceng;
    /**
     * The single loading HUD shared by every show and dismiss helper. initDialog creates it, and
     * that has to happen before any helper runs.
     */
    private SVProgressHUD mSVProgressHUD;
    GridAdapter_CJ_SP gridAdapter_cj;
    WebView webView;
    ProgressBar progressBar;
    private EditText Esearch_edit;
    private RecyclerView Rc_LunTai_ZXingHao;
    private RecyclerView Rc_LunTai_XingHao;
    private PoiSearch.Query query_qishi;
    private Button searchButton_qishi;
    /**
     * Id returned by the SC_SS_GJZ_QCL reply. goSC_SS_JG sends it with each POI result, so it
     * stays 0 until a keyword has been recorded.
     */
    private int text_id;
    private PoiSearch poiSearch;
    /**
     * Query whose results onPoiSearched accepts. Results that belong to any other query object are
     * dropped.
     */
    private PoiSearch.Query query;
    private String weizhi = "";


    /**
     * Mobiles from the last search, comma-joined into one string for goFS_DX. While it is blank,
     * the SMS button refuses to run.
     */
    private String shoujihao = "";
    /**
     * Number type kept when rows are built: "不限", "手机号" or "固话". The filter picker sets it
     * together with check.
     */
    private String filterType = "不限";

    /**
     * Must run before any show or dismiss helper, because all of them call mSVProgressHUD.
     */
    private void initDialog() {
        mSVProgressHUD = new SVProgressHUD(this);
    }

    /**
     * Pull-to-refresh and load-more wrapper around the result list. It is looked up by id rather
     * than bound, and initView sets its listeners.
     */
    private SmartRefreshLayout refresh;
    private int tingzhisousuo = 0;

    private int But = 0;
    /**
     * Coordinates of the first row in data, set after each accepted POI result.
     */
    private Double lat;
    private Double lng;

    private int page = 0;
    /**
     * Rows per page sent with every goCJSK_SS request.
     */
    private int pageSize = 20;

    /**
     * The order in onCreate matters. Binding comes before initData and setListeners, which use
     * bound views, and initDialog comes before anything shows the HUD. The search lists are
     * created before initView so the refresh callbacks find them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_cjsk);

        ButterKnife.bind(this);
        initDialog();
        keywordNames = new ArrayList();
        lista = new ArrayList<>();
        // refresh is not a ButterKnife field, so it is looked up here, before initView attaches
        // listeners to it.
        refresh = findViewById(R.id.refresh);
        initData();
        arrayList_sousuo = new ArrayList<>();
        arrayList_sousuo_a = new ArrayList<>();
        cjskList = new ArrayList<>();
        initView();


        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }

        // Asks for READ_CONTACTS only when it is not granted and the system reports that no
        // rationale is due. When a rationale is due, no request is made here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, TAG_PERMISSION);
        }
        setListeners();
        // Sets the default mode string for adapters built before the user opens any picker.
        leixing = "搜索信息";
        initData();


        // On Android 6.0 and later, asks at run time for WRITE_CONTACTS, which addContact needs in
        // order to insert rows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //进行权限申请
            if (checkSelfPermission(Manifest.permission.WRITE_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                //申请写入联系人权限
                requestPermissions(new String[]{Manifest.permission.WRITE_CONTACTS}, REQUEST_CODE_ASK_PERMISSIONS);
            }
        }
    }

    /**
     * Request code for the WRITE_CONTACTS prompt.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;


    /**
     * Turns one page of POI results into rows and numbers. For each item that has a phone, it
     * records the area and snippet and sorts the number into phone or tela. It then uploads the
     * item through goSC_SS_JG, and only after that checks filterType to decide whether the item
     * becomes a row in data. The uploads therefore cover items that the filter later drops.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        Log.d("搜索", rCode + "");
        dismissProgressDialog();
        // Only a success code is handled. Any other code just closes the HUD, which happened
        // above.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {  // 搜索poi的结果

                // Results that belong to another query are ignored, so a late reply to an earlier
                // search does not mix into data.
                if (result.getQuery().equals(query)) {  // 是否是同一条
                    List<PoiItem> poiItem = result.getPois();  // 取得第一页的poiitem数据，页数从数字0开始

                    List<SuggestionCity> suggestionCities = result
                            .getSearchSuggestionCitys();  // 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

                    StringBuffer s = new StringBuffer();

                    if (poiItem != null && poiItem.size() > 0) {
                        for (PoiItem item : poiItem) {
                            LatLonPoint latLonPoint = item.getLatLonPoint();
                            Double longitude = latLonPoint.getLongitude();//经度
                            Double latitude = latLonPoint.getLatitude();//纬度
                            String title = item.getTitle();//名称
                            String snippet = item.getSnippet();
                            String ShengFen = item.getProvinceName();
                            String ShiJi = item.getCityName();
                            String QuYu = item.getAdName();//区域


                            String tel = item.getTel();//电话

                            // An item with a blank phone adds no row and triggers no upload.
                            if (!tel.equals("")) {
                                address = snippet;
                                comp = QuYu;
                                Log.d("超级搜客-手机号", item.getTel());

                                // A number that does not start with 1 is treated as a landline:
                                // tela takes it and phone is blanked.
                                if (!item.getTel().subSequence(0, 1).equals("1")) {
                                    tela = item.getTel();
                                    phone = "";
                                }
                                // Only an 11-character number starting with 1 counts as a mobile.
                                // For example, "13900115678" goes into s, phone and lista, and
                                // tela is blanked.
                                if (tel.length() == 11 && item.getTel().subSequence(0, 1).equals("1")) {
                                    s.append(item.getTel());
                                    phone = item.getTel();
                                    tela = "";
                                    lista.add(item.getTel());

                                }

                                // Sends this item with the current text_id, p_id and c_id before
                                // the number-type filter is applied.
                                goSC_SS_JG();

                                // "手机号" keeps the same 11-character numbers that start with 1.
                                // "固话" keeps any number that is not 11 characters long, so a 10-
                                // or 12-character number passes. "不限" keeps every number.
                                if (filterType.equals("手机号")) {
                                    if (tel.length() == 11 && tel.subSequence(0, 1).equals("1")) {
                                        Log.d("手机号顶顶顶", "手机号");
                                        data.add(new PoiAddressBean(String.valueOf(longitude), String.valueOf(latitude), title, snippet, ShengFen, ShiJi, QuYu, item.getTel()));
                                    }
                                } else if (filterType.equals("固话")) {
                                    if (tel.length() != 11) {
                                        Log.d("手机号顶顶顶", "固话");
                                        data.add(new PoiAddressBean(String.valueOf(longitude), String.valueOf(latitude), title, snippet, ShengFen, ShiJi, QuYu, item.getTel()));
                                    }
                                } else if (filterType.equals("不限")) {
                                    Log.d("手机号顶顶顶", "不限");
                                    data.add(new PoiAddressBean(String.valueOf(longitude), String.valueOf(latitude), title, snippet, ShengFen, ShiJi, QuYu, item.getTel()));
                                }
                            }
                        }
                        String joined = s.toString();
                        joined = joined.substring(0, joined.length() - 1);


                        Log.d("sssssssss", joined);
                        shoujihao = joined;
                        lat = Double.parseDouble(data.get(0).getLatitude());
                        lng = Double.parseDouble(data.get(0).getLongitude());

                        // Reuses gridAdapterCjSslb, which a CJSK_QCL reply built over this same
                        // data list, so notifying it shows the new rows.
                        recycler_caiji.setLayoutManager(new LinearLayoutManager(this));

                        gridAdapterCjSslb.notifyDataSetChanged();
                        recycler_caiji.setAdapter(gridAdapterCjSslb);
                        dismissProgressDialog();


                        return;
                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {

                    } else {
                        // Reached only when neither pois nor suggested cities came back. A result
                        // that carries only suggested cities shows nothing.
                        ToastUtil.show(CJSKActivity.this,
                                R.string.no_result);
                    }
                }
            } else {
                // A null result or a result without a query also gets the no-result toast.
                ToastUtil.show(CJSKActivity.this,
                        R.string.no_result);
            }
        }


    }


    /**
     * Single-item POI lookups get no handling, because the body is empty.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * One listener shared by every view wired in setListeners. Each case checks its preconditions
     * and returns early, usually with a toast, when one of them fails.
     */
    private class OnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = null;

            switch (v.getId()) {
                // No break here: the back icon shown on the collapsed toolbar falls through and
                // closes the screen the same way back does.
                case R.id.Image_huishangyiceng:

                case R.id.back:
                    finish();
                    break;

                case R.id.Image_sousuo://搜索规则

                    // VIP levels "0", "1" and "2" are refused with the same toast. The VipB check
                    // further down returns silently for any other level below VipB.
                    if (MyApp.getVip().equals("0")) {
                        Toast.makeText(CJSKActivity.this, "此功能需要高级会员才能使用！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    else if (MyApp.getVip().equals("1")) {
                        Toast.makeText(CJSKActivity.this, "此功能需要高级会员才能使用！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    else if (MyApp.getVip().equals("2")) {
                        Toast.makeText(CJSKActivity.this, "此功能需要高级会员才能使用！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Log.d("点击选择行业", Text_hangye.getText().toString());
                    // Both pickers are checked through their labels. A label that still shows its
                    // placeholder text means nothing has been chosen.
                    if (Text_hangye.getText().toString().equals("点击选择行业")) {
                        ToastUtils.showShort(CJSKActivity.this, "请选择您要搜索的行业！");
                        return;
                    }
                    if (Text_hangyediqu.getText().toString().equals("点击选择地区")) {
                        ToastUtils.showShort(CJSKActivity.this, "请选择您要搜索的地区！");
                        return;
                    }
                    if (Integer.parseInt(MyApp.getVip()) < VipUtils.VipB) {
                        return;
                    }else {
                        // data and arrayList_sousuo are cleared first because the CJSK_QCL reply
                        // appends. Without this, the page-0 reply would be added to the previous
                        // search.
                        data.clear();
                        showProgressDialog("加载中..");

                        arrayList_sousuo.clear();

                        goCJSK_SS(0);
                    }

                    break;
                case R.id.Text_hangye:
                case R.id.LA_hangye://点击行业
                    // The modes must be set before XingHao_tankuang, because the adapters built
                    // there receive them.
                    zhuangtai = "目标行业";
                    leixing = "行业列表";
                    XingHao_tankuang();

                    break;

                case R.id.Text_hangyediqu:
                case R.id.LA_hangyediqu://点击地区

                    // Area selection needs a login token. Without one, a dialog offers to open
                    // DLActivity and the picker stays closed.
                    if (MyApp.getToken().equals("")) {
                        AlertDialogFactory.createFactory(CJSKActivity.this).getAlertDialog(null, "此功能须登录后才能使用", "前往登录", "取消", new AlertDialogFactory.OnClickListener() {
                                    @Override
                                    public void onClick(AlertDialog dialog, View view) {
                                        Intent intent = new Intent(CJSKActivity.this, DLActivity.class);
                                        startActivity(intent);
                                    }
                                },
                                new AlertDialogFactory.OnClickListener() {
                                    @Override
                                    public void onClick(AlertDialog dialog, View view) {

                                    }
                                });
                        return;
                    }
                    // shengji_tankuang reads zhuangtai, so it has to be set first.
                    zhuangtai = "目标城市";

                    shengji_tankuang();


                    break;



                case R.id.text_JiaGe:
                    // The number-type filter needs a previous search that found at least one
                    // mobile, because only search results fill lista.
                    if (lista.size() == 0) {
                        Toast.makeText(CJSKActivity.this, "请先搜索手机号，再做检索操作！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // These modes make the popup title itself for number types and make
                    // FF_RecyclerView's handler treat a pick as a filter choice. The
                    // FF_RecyclerView call that follows rebuilds the adapter shengji_tankuang
                    // already made.
                    zhuangtai = "类型";
                    leixing = "弹框";
                    shengji_tankuang();
                    FF_RecyclerView();

                    break;
                case R.id.text_duanxinqunfa:


                    // Bulk SMS needs level VipC or higher and a non-blank shoujihao. The template
                    // screen answers through onActivityResult with request code 111.
                    if (Integer.parseInt(MyApp.getVip()) < VipUtils.VipC) {
                        Toast.makeText(CJSKActivity.this, "此功能只对最高级会员开放！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (shoujihao.equals("")) {
                        Toast.makeText(CJSKActivity.this, "请先搜索手机号，再做短信群发操作！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    intent = new Intent(CJSKActivity.this, DXNRMBActivity.class);
                    startActivityForResult(intent, 111);

                    break;
                case R.id.text_tianjia:
                    // Import needs level VipB or higher and at least one mobile in lista. On
                    // confirm, ChildUpdate runs addContact off the main thread while the HUD is
                    // shown.
                    if (Integer.parseInt(MyApp.getVip()) < VipUtils.VipB) {
                        Toast.makeText(CJSKActivity.this, "此功能只有最高级会员才能使用", Toast.LENGTH_SHORT).show();

                        return;
                    }

                    if (lista.size() == 0) {
                        Toast.makeText(CJSKActivity.this, "请先搜索手机号，再做一键添加操作！", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    zhuangtai = "导入通讯录";
                    AlertDialogFactory.createFactory(CJSKActivity.this).getAlertDialog(null, "是否确认导入通讯录,导入需要一些时间请耐心等待！", "确认", "取消", new AlertDialogFactory.OnClickListener() {
                                @Override
                                public void onClick(AlertDialog dialog, View view) {
                                    showProgressDialog("正在导入通讯录..");
                                    new ChildUpdate().execute(100);
                                }
                            },
                            new AlertDialogFactory.OnClickListener() {
                                @Override
                                public void onClick(AlertDialog dialog, View view) {

                                }
                            });

                    break;
            }
        }
    }

    //数据
    ArrayList<PoiAddressBean> data = new ArrayList<>();


    /**
     * Runs addContact over lista on a background thread. When it finishes, it posts message 1 so
     * that hHandler closes the HUD and shows the completion toast.
     */
    private class ChildUpdate extends AsyncTask<Integer, Integer, String> {
        @Override
        protected String doInBackground(Integer... params) {

            addContact(CJSKActivity.this, "加入通讯录", lista);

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


    /**
     * Created on the main thread, so its messages are handled there. Only what == 1 is handled: it
     * closes the HUD and reports that the import finished.
     */
    private final Handler hHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1: {
                    dissmissProgressDialog();
                    Toast.makeText(CJSKActivity.this, "导入完成!请前往通讯录查看结果!", Toast.LENGTH_SHORT).show();
                    break;
                }


            }
        }

    };


    /**
     * Inserts one raw contact per number in a single batch. Each contact gets the display name
     * "同城客源" and its number as a mobile entry. Null or empty phones return false without doing
     * anything.
     */
    public boolean addContact(Context context, String name, List<String> phones) {

        //创建ContentProviderOperation集合对象
        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();

        if (phones == null || phones.size() == 0) {
            return false;
        } else {
            for (int i = 0; i < phones.size(); i++) {

                // Each number adds three operations, so this index runs 0, 3, 6 and so on. For the
                // second number it is 3, and that number's name and phone rows back-reference
                // operation 3 for their raw contact id. The raw contact uses a null account type
                // and name, and every operation allows the provider to yield between steps of the
                // batch.
                int rawContactInsertIndex = operationList.size();//获取添加rawContacts对象时的位置序号

                //添加添加rawContacts对象时到rawContacts表的插入数据操作对象
                ContentProviderOperation insertRawContacts = ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                        .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                        .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                        .withYieldAllowed(true)
                        .build();

                //添加名字数据时到data表中的插入数据操作对象，所有联系人使用同一名称
                ContentProviderOperation insertContactName = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, "同城客源")
                        .withYieldAllowed(true)
                        .build();
                //添加电话数据时到data表中的插入数据操作对象
                ContentProviderOperation insertContactPhone = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phones.get(i).trim())
                        .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                        .withYieldAllowed(true)
                        .build();

                // The raw contact insert must be added first, so that its position matches the
                // index stored in rawContactInsertIndex. Reordering these three adds would attach
                // the name and phone rows to the wrong raw contact.
                operationList.add(insertRawContacts);
                operationList.add(insertContactName);
                operationList.add(insertContactPhone);
            }


            // A RemoteException or OperationApplicationException is only printed. The method still
            // returns true, so callers cannot tell whether the batch was written.
            try {
                //批量添加数据到通讯录中
                ContentResolver resolver = context.getContentResolver();
                resolver.applyBatch(ContactsContract.AUTHORITY, operationList);


            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (OperationApplicationException e) {
                e.printStackTrace();
            }

            return true;
        }

    }


    /**
     * Opens the full-screen industry picker. hangye has to build gridAdapter_cj before
     * goCJSK_GJZLB sends its request, because the EWM_QCL reply notifies that adapter and looks up
     * the search button in popupView.
     */
    public void XingHao_tankuang() {
        popupView = getLayoutInflater().inflate(R.layout.po_sousuohangye, null);
        pw_guige = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        Esearch_edit = popupView.findViewById(R.id.search_edit);
        arrayList = new ArrayList<>();

        Rc_LunTai_ZXingHao = popupView.findViewById(R.id.RecyclerView_hangye);
        // Passes the search box's current text, which the adapter receives as its keyword
        // argument.
        hangye(Esearch_edit.getText().toString());
        shangpinliebiao_FF();
        goCJSK_GJZLB();
        // All four back views only dismiss the popup.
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
        // The window takes focus and closes on outside touches. lV_back4 is used only as the
        // anchor that supplies the window token, and the popup is centered on screen.
        pw_guige.setBackgroundDrawable(null);
        pw_guige.setFocusable(true);
        pw_guige.setOutsideTouchable(true);
        pw_guige.update();
        pw_guige.showAtLocation(lV_back4, Gravity.CENTER, 0, 0);

    }

    /**
     * Uploads one POI result with text_id, its area, address, landline or mobile, and the province
     * and city ids. The reply id has no case in myCallBack.onSuccess, so a successful reply
     * changes nothing on this screen.
     */
    private void goSC_SS_JG() {
        BuildApi.goSC_SS_JG(SC_SS_JG_QCL, MyApp.getToken(), text_id, comp, address, tela, phone, p_id, c_id, myCallBack);

    }

    /**
     * Sends the chosen keyword with the province and city ids. The SC_SS_GJZ_QCL reply sets
     * text_id, which goSC_SS_JG then sends.
     */
    private void goSC_SS_GJZ() {
        BuildApi.goSC_SS_GJZ(SC_SS_GJZ_QCL, MyApp.getToken(), keyword, 3, p_id, c_id, myCallBack);
    }


    /**
     * Every search goes through here, including the first page, filter changes, refresh and
     * load-more. The reply is handled in the CJSK_QCL case of myCallBack.
     */
    private void goCJSK_SS(int i) {
        Log.d("aaaaaa", "goCJSK_SS: ");

        // check is the number-type filter (0 any, 1 mobile, 2 landline), c_id is the city, ida is
        // the keyword id, and i is the page of pageSize rows, kept in currentPage for load-more.
        currentPage = i;
        BuildApi.goCJSK_SS(CJSK_QCL, MyApp.getToken(), check, c_id, ida, i, pageSize, myCallBack);

    }


    private ProgressDialog progDialog = null;

    /**
     * Each show helper dismisses the current HUD first, so only one is on screen. The Black mask
     * dims the screen behind it and the Clear mask is transparent.
     */
    public void showProgressDialog(String message) {
        dismissProgressDialog();
        mSVProgressHUD.showWithStatus(message, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    public void showProgressWhiteDialog(String message) {
        dismissProgressDialog();
        mSVProgressHUD.showWithStatus(message, SVProgressHUD.SVProgressHUDMaskType.Clear);
    }

    public void showProgressError(String message) {
        dismissProgressDialog();
        mSVProgressHUD.showErrorWithStatus(message, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    public void showProgressSuccess(String message) {
        dismissProgressDialog();
        mSVProgressHUD.showSuccessWithStatus(message, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    /**
     * Checks isShowing, so a call made while no HUD is on screen does nothing.
     */
    public void dismissProgressDialog() {
        if (mSVProgressHUD.isShowing())
            mSVProgressHUD.dismiss();
    }

    /**
     * Does the same check and dismiss as dismissProgressDialog. hHandler calls it under this name.
     */
    public void dissmissProgressDialog() {
        if (mSVProgressHUD.isShowing())
            mSVProgressHUD.dismiss();
    }


    /**
     * Must run after ButterKnife.bind, because it uses the bound views. Every view shares one
     * OnClick instance.
     */
    private void setListeners() {
        OnClick onClick = new OnClick();
        back.setOnClickListener(onClick);
        Text_hangye.setOnClickListener(onClick);
        LA_hangye.setOnClickListener(onClick);
        Image_sousuo.setOnClickListener(onClick);


        Text_hangyediqu.setOnClickListener(onClick);
        LA_hangyediqu.setOnClickListener(onClick);

        text_duanxinqunfa.setOnClickListener(onClick);
        text_tianjia.setOnClickListener(onClick);
        text_JiaGe.setOnClickListener(onClick);
        Image_huishangyiceng.setOnClickListener(onClick);


    }


    /**
     * Builds the adapter for Rc_Sheng, so shengji_tankuang must have set Rc_Sheng from its popup
     * first. One click handler serves two modes chosen by zhuangtai. In "类型" it applies a number
     * filter and restarts the search; in any other mode it moves the province-then-city picker
     * forward over arrayList.
     */
    public void FF_RecyclerView() {
        Rc_Sheng.setLayoutManager(new LinearLayoutManager(this));
        gridAdapterDxMb = new GridAdapter_CJ_SP(this, new GridAdapter_CJ_SP.OnItemClickListener() {
            Intent intent = null;

            @Override
            public void onClick(int flag) {
                if (zhuangtai.equals("类型")) {
                    // A filter choice needs a login token, a VIP level other than "1" or "2", and
                    // a keyword id in ida.
                    if (MyApp.getToken().equals("")) {
                        Toast toast = Toast.makeText(CJSKActivity.this, "您还未登录！请登录后再使用此功能。", Toast.LENGTH_SHORT);
                        toast.show();
                        return;
                    }

                    if (MyApp.getVip().equals("1")) {
                        Toast toast = Toast.makeText(CJSKActivity.this, "会员等级不足，请找客户经理开通权限！", Toast.LENGTH_SHORT);
                        toast.show();
                        return;
                    }else if (MyApp.getVip().equals("2")) {
                        Toast toast = Toast.makeText(CJSKActivity.this, "会员等级不足，请找客户经理开通权限！", Toast.LENGTH_SHORT);
                        toast.show();
                        return;
                    }

                    if (ida.equals("")) {
                        Toast.makeText(CJSKActivity.this, "请先选择您要搜索的关键词和城市", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Flags 0, 1 and 2 map to check values 0, 1 and 2 and to filterType "不限",
                    // "手机号" and "固话". Any other flag returns before a search starts. goCJSK_SS(0)
                    // below sets currentPage to 0 for every case.
                    switch (flag) {
                        case 0:
                            showProgressDialog("加载中..");
                            text_JiaGe.setText("不限");
                            filterType = "不限";
                            check = 0;
                            currentPage = 0;
                            break;

                        case 1:
                            showProgressDialog("加载中..");
                            text_JiaGe.setText("仅手机");
                            filterType = "手机号";
                            check = 1;

                            break;
                        case 2:
                            showProgressDialog("加载中..");
                            text_JiaGe.setText("仅固话");
                            filterType = "固话";
                            check = 2;
                            currentPage = 0;
                            break;
                        default:
                            return;
                    }
                    // check is sent to the server and filterType shapes the rows, so both lists
                    // are cleared and page 0 is fetched again.
                    data.clear();
                    arrayList_sousuo.clear();

                    goCJSK_SS(0);

                } else {

                    // Step 1 stores the picked province in p_id and id, switches type to 2 and
                    // reopens the popup. Because id is now nonzero, shengji_tankuang keeps
                    // arrayList, and goSSQ sends type 2 with the province id so its reply refills
                    // the list.
                    switch (type) {
                        case 1:
                            type = 2;
                            id = arrayList.get(flag).getId();
                            p_id = arrayList.get(flag).getId();

                            ShengJi_window.dismiss();
                            shengji_tankuang();
                            return;
                        // Step 2 stores the city in c_id, its name in shengshi and in the label,
                        // and resets type to 1. id keeps the city id, so the next open does not
                        // make a new arrayList.
                        case 2:
                            type = 1;
                            id = arrayList.get(flag).getId();

                            c_id = arrayList.get(flag).getId();
                            shengshi = arrayList.get(flag).getName();
                            Text_hangyediqu.setText(arrayList.get(flag).getName());
                            break;
                        default:
                            return;

                    }

                    // Reached only after a city pick. A province pick returns earlier with the
                    // popup reopened.
                    ShengJi_window.dismiss();


                }

            }
        }, leixing, zhuangtai, arrayList);
        Rc_Sheng.setAdapter(gridAdapterDxMb);


    }


    private View popupView;


    /**
     * Asks for the area list for the current type and id. The SSQ_QCL reply refills arrayList and
     * notifies gridAdapterDxMb, so FF_RecyclerView must have built that adapter before this call.
     */
    private void goSSQ() {
        showProgressDialog("加载中..");
        BuildApi.goSSQ(SSQ_QCL, type, id, myCallBack);
    }


    /**
     * Only hooks up the collapsing-title behaviour of the app bar.
     */
    private void initData() {
        initTitleToCollapsingToolbarLayout();
    }

    /**
     * 设置折叠后的标题
     */
    private void initTitleToCollapsingToolbarLayout() {
        // Past a quarter of the bar's height the toolbar counts as collapsed. With a 400-pixel
        // bar, any offset at or below -100 sets the title colors and shows Image_huishangyiceng,
        // and any offset above that hides the icon. The title text is the same in both states.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset <= -appBarLayout.getHeight() / 4) {
                    collapsingToolbarLayout.setTitle("资源池");
                    collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.black_37));
                    collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.white));

                    Image_huishangyiceng.setVisibility(View.VISIBLE);
                } else {
                    collapsingToolbarLayout.setTitle("资源池");
                    Image_huishangyiceng.setVisibility(View.GONE);
                }

                collapsingToolbarLayout.setStatusBarScrimColor(Color.WHITE);
            }
        });
    }


    /**
     * Load-more asks for the next page and refresh restarts from page 0. Both close their
     * indicator after 1000 ms, whenever the reply actually arrives.
     */
    private void initView() {

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for the page after the last one requested, so the first load-more after a
                // search asks for page 1.
                goCJSK_SS(currentPage + 1);
                refreshlayout.finishLoadmore(1000);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The lists are cleared because the page-0 reply appends to arrayList_sousuo.
                currentPage = 0;
                data.clear();
                arrayList_sousuo.clear();
                goCJSK_SS(0);
                refreshlayout.finishRefresh(1000);
            }
        });

    }


    //区域选择框

    public void shengji_tankuang() {
        // Builds the shared full-screen picker popup, titled by zhuangtai. Industry mode only sets
        // the title here. City mode makes a new arrayList when id is 0, builds the adapter and
        // then calls goSSQ to fill it; the adapter has to exist first because the reply notifies
        // it. Type mode only builds the adapter.
        View view = getLayoutInflater().inflate(R.layout.popup_sheng, null);
        ShengJi_window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Rc_Sheng is replaced by the new window's list, so FF_RecyclerView works on the popup
        // that is about to be shown.
        Rc_Sheng = view.findViewById(R.id.Rc_Sheng);
        Back = view.findViewById(R.id.Back);

        xuanze = view.findViewById(R.id.xuanze);

        if (zhuangtai.equals("目标行业")) {
            xuanze.setText("请选择目标行业");

        } else if (zhuangtai.equals("目标城市")) {

            xuanze.setText("请选择目标城市");

            if (id == 0) {
                arrayList = new ArrayList<>();
            }


            FF_RecyclerView();
            goSSQ();

        } else if (zhuangtai.equals("类型")) {
            FF_RecyclerView();
            xuanze.setText("请选择号码类型");
        }

        // The back view only dismisses this popup. Any area pick made so far stays in p_id, id and
        // type.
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
     * Only request 111 with result 112 is handled: the template screen returns t_id, and goFS_DX
     * then sends the SMS. Any other pair is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == 112) {
            t_id = data.getIntExtra("t_id", 0);
            goFS_DX();
        }

    }


    /**
     * Keyword entries that fillData builds from keywordNames, each with a pinyin initial.
     */
    ArrayList<CJSK_GJZLBBean.DataBean> dateList = new ArrayList<>();
    /**
     * Keywords shown in the industry popup. The fuzzy filter clears and refills it in place, so
     * gridAdapter_cj, which holds this list, shows the current matches.
     */
    ArrayList<CJSK_GJZLBBean.DataBean> valueList = new ArrayList<>();

    /**
     * Builds gridAdapter_cj over valueList. A pick stores the keyword and its id (as a string in
     * ida), updates the label, closes the popup and sends the keyword through goSC_SS_GJZ.
     */
    private void hangye(String keyword) {
        // valueList is replaced by a filtered copy before the adapter is built on it. The EWM_QCL
        // reply later refills this same copy from cjskList.
        valueList = rMList(valueList);
        Rc_LunTai_ZXingHao.setLayoutManager(new LinearLayoutManager(this));
        gridAdapter_cj = new GridAdapter_CJ_SP(this, new GridAdapter_CJ_SP.OnItemClickListener() {
            Intent intent = null;

            @Override
            public void onClick(int flag) {
                CJSKActivity.this.keyword = valueList.get(flag).getKeyword();
                Text_hangye.setText(valueList.get(flag).getKeyword());
                pw_guige.dismiss();
                ida = valueList.get(flag).getId()+"";
                goSC_SS_GJZ();
            }
        }, leixing, zhuangtai, valueList,keyword);
        Rc_LunTai_ZXingHao.setAdapter(gridAdapter_cj);

    }

    /**
     * Matcher used by the search-box filter. The EWM_QCL reply creates it just before the filter
     * subscribes.
     */
    DefaultFuzzySearchRule mIFuzzySearchRule;

    /**
     * Has an empty body. XingHao_tankuang calls it between hangye and goCJSK_GJZLB.
     */
    public void shangpinliebiao_FF() {
    }


    /**
     * Shared reply handler for every BuildApi call: flagId is the request id that was passed in,
     * and o is cast to that request's bean. Cases that end in break reach the HUD dismiss at the
     * end. Cases that return, and flagIds with no case, leave the HUD as it is.
     */
    MyCallBack myCallBack = new MyCallBack() {
        @Override
        public void onSuccess(int flagId, Object o) {
            switch (flagId) {
                case EWM_QCL:
                    CJSK_GJZLBBean cjsk_gjzlbBean = (CJSK_GJZLBBean) o;

                    // The full keyword list is replaced, while keywordNames keeps the names from
                    // earlier replies as well.
                    cjskList.clear();

                    cjskList.addAll(cjsk_gjzlbBean.getData());

                    mIFuzzySearchRule = new DefaultFuzzySearchRule();

                    for (int i = 0; i < cjskList.size(); i++) {
                        keywordNames.add(cjskList.get(i).getKeyword());
                    }

                    String[] mDatas = keywordNames.toArray(new String[0]);

                    dateList = fillData(mDatas);


                    //搜索按钮
                    searchButton_qishi = popupView.findViewById(R.id.searchButton_qishi);
                    // The button is looked up in popupView, so this reply has to arrive while the
                    // popup built by XingHao_tankuang is the current one. An empty box falls back
                    // to a fixed keyword.
                    searchButton_qishi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An empty search box falls back to the keyword "商城". The search
                            // sends the typed keyword in place of a keyword id.
                            if (Esearch_edit.getText().toString().equals("")) {
                                keyword = "商城";
                                Text_hangye.setText("商城");
                            } else {
                                keyword = Esearch_edit.getText().toString();
                                Text_hangye.setText(Esearch_edit.getText().toString());

                            }
                            ida = keyword;
                            goSC_SS_GJZ();
                            pw_guige.dismiss();

                        }
                    });


//edittext输入搜索内容时触发事件
                    RxTextView.textChanges(Esearch_edit)//CharSequence
                            //从输入框初始化一个Observable<String>对象
                            .debounce(1, TimeUnit.SECONDS)//只发射间隔1秒的
                            .skip(1)//跳过第一次
                            .observeOn(AndroidSchedulers.mainThread())//主线程
                            .subscribe(new Observer<CharSequence>() {//订阅
                                // onSubscribe runs during subscribe, so valueList holds the whole
                                // list before the notify call after the chain. Later, debounce
                                // waits until the text has been still for one second, and skip(1)
                                // drops the first emission, which carries the box's current text.
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {
                                    //检索对象开始遍历每一个数据
                                    valueList.clear();
                                    for (CJSK_GJZLBBean.DataBean dateDatum : cjskList) {
                                        valueList.add(dateDatum);//将所有的总集合添加到新集合
                                    }
                                }

                                /**
                                 * 按输入内容模糊过滤行业列表
                                 * @param charSequence 输入框当前内容
                                 */
                                @Override
                                public void onNext(@NonNull CharSequence charSequence) {
                                    valueList.clear();//遍历完所有的集合就清空新集合的数据
                                    if (TextUtils.isEmpty(charSequence)) {//当输入框为空的时候新集合添加所有总集合
                                        for (CJSK_GJZLBBean.DataBean dateDatum : cjskList) {
                                            valueList.add(dateDatum);
                                        }
                                    } else {//只要输入框有数据，新集合就只添加和输入框相匹配的数据
                                        for (CJSK_GJZLBBean.DataBean dateDatum : cjskList) {
                                            // Keeps an entry when the fuzzy rule accepts the input
                                            // against that entry's source key and fuzzy key.
                                            if (mIFuzzySearchRule.accept(charSequence, dateDatum.getSourceKey(), dateDatum.getFuzzyKey())) {
                                                valueList.add(dateDatum);
                                            }
                                        }
                                    }
                                    System.out.println("搜索到了数据 =" + valueList.size());

                                    gridAdapter_cj.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    for (CJSK_GJZLBBean.DataBean dateDatum : cjskList) {
                                        valueList.add(dateDatum);
                                    }
                                }

                                @Override
                                public void onComplete() {
                                    for (CJSK_GJZLBBean.DataBean dateDatum : cjskList) {
                                        valueList.add(dateDatum);
                                    }
                                }
                            });





                    // Shows the full list that onSubscribe copied into valueList.
                    gridAdapter_cj.notifyDataSetChanged();


                    break;



                case SSQ_QCL://省市区列表
                    SSQBean ssqBean = (SSQBean) o;

                    // Cleared and refilled in place, because gridAdapterDxMb holds this same list.
                    arrayList.clear();
                    arrayList.addAll(ssqBean.getData());


                    gridAdapterDxMb.notifyDataSetChanged();


                    break;
                case CJSK_QCL://采集网搜索
                    CJSK_SSBean cjsk_ssBean = (CJSK_SSBean) o;

                    // Results are appended, not replaced, so load-more pages accumulate. The
                    // search button, the filter choice and pull-to-refresh clear arrayList_sousuo
                    // and data before asking for page 0. data and lista are rebuilt below from
                    // the whole result.
                    arrayList_sousuo.addAll(cjsk_ssBean.getData());


                    // When no rows have been gathered, every derived list and shoujihao are
                    // cleared. The previous adapter, if there is one, is refreshed to show the
                    // empty data, and the HUD is closed.
                    if (arrayList_sousuo.size() == 0) {
                        data.clear();
                        lista.clear();
                        shoujihao = "";
                        if (gridAdapterCjSslb != null) {
                            gridAdapterCjSslb.notifyDataSetChanged();
                        }
                        dismissProgressDialog();
                        return;
                    }
                    data.clear();
                    lista.clear();
                    shoujihao = "";


                    StringBuffer s = new StringBuffer();

                    // lista takes every non-blank mobile whatever filterType is, so import and the
                    // filter button work after any search. Each number is the first seven
                    // characters of getPhone plus the last four of getKey1: phone "1390011xxxx"
                    // with key1 "ab5678" gives "13900115678".
                    for (int i = 0; i < arrayList_sousuo.size(); i++) {

                        arrayList_sousuo_a.addAll(arrayList_sousuo);

                        if (!arrayList_sousuo.get(i).getPhone().equals("")) {
                            lista.add(arrayList_sousuo.get(i).getPhone().substring(0, 7) + arrayList_sousuo.get(i).getKey1().substring(arrayList_sousuo.get(i).getKey1().length() - 4));
                        }

                    }


                    // filterType decides which numbers become rows in data and which go into
                    // shoujihao. The 固话 branch adds landline rows only and leaves shoujihao
                    // empty.
                    if (filterType.equals("手机号")) {
                        for (int i = 0; i < arrayList_sousuo.size(); i++) {

                            if (!arrayList_sousuo.get(i).getPhone().equals("")) {
                                // Each mobile is followed by a comma in s, and the last comma is
                                // cut when joined is built.
                                s.append(arrayList_sousuo.get(i).getPhone().substring(0, 7) + arrayList_sousuo.get(i).getKey1().substring(arrayList_sousuo.get(i).getKey1().length() - 4) + ",");

                                String mobile = arrayList_sousuo.get(i).getPhone().substring(0, 7) + arrayList_sousuo.get(i).getKey1().substring(arrayList_sousuo.get(i).getKey1().length() - 4);
                                Log.d("手机号顶顶顶", "手机号");
                                data.add(new PoiAddressBean("", "", "", "", "", "", arrayList_sousuo.get(i).getComp(), "  " + mobile));
                            }
                            // If no mobile has been seen yet, s gets a lone comma, so cutting the
                            // last character leaves an empty string. shoujihao is reassigned after
                            // every row and ends up holding the complete list.
                            if (s.toString().equals("")) {
                                s.append(",");
                            }
                            String joined = s.toString();
                            joined = joined.substring(0, joined.length() - 1);
                            Log.d("sssssssss", joined);
                            shoujihao = joined;
                        }


                    } else if (filterType.equals("固话")) {
                        for (int i = 0; i < arrayList_sousuo.size(); i++) {
                            if (!arrayList_sousuo.get(i).getTel().equals("")) {
                                // A landline is getTel without its last four characters plus the
                                // last four of getKey2. For example, tel "0201234xxxx" with key2
                                // "k4321" gives "02012344321".
                                String landline = arrayList_sousuo.get(i).getTel().substring(0, arrayList_sousuo.get(i).getTel().length() - 4) + arrayList_sousuo.get(i).getKey2().substring(arrayList_sousuo.get(i).getKey2().length() - 4);
                                Log.d("手机号顶顶顶", "手机号");
                                data.add(new PoiAddressBean("", "", "", "", "", "", arrayList_sousuo.get(i).getComp(), "  " + landline));
                            }

                        }
                    } else if (filterType.equals("不限")) {
                        // A row with both numbers yields two data rows, mobile first, and only
                        // mobiles go into s. For example, row A with a mobile and a landline plus
                        // row B with a landline gives three data rows and a shoujihao holding only
                        // A's mobile.
                        for (int i = 0; i < arrayList_sousuo.size(); i++) {

                            if (!arrayList_sousuo.get(i).getPhone().equals("") || !arrayList_sousuo.get(i).getTel().equals("")) {
                                if (!arrayList_sousuo.get(i).getPhone().equals("")) {
                                    String mobile = arrayList_sousuo.get(i).getPhone().substring(0, 7) + arrayList_sousuo.get(i).getKey1().substring(arrayList_sousuo.get(i).getKey1().length() - 4);
                                    data.add(new PoiAddressBean("", "", "", "", "", "", arrayList_sousuo.get(i).getComp(), "  " + mobile));
                                }
                                if (!arrayList_sousuo.get(i).getTel().equals("")) {
                                    String landline = arrayList_sousuo.get(i).getTel().substring(0, arrayList_sousuo.get(i).getTel().length() - 4) + arrayList_sousuo.get(i).getKey2().substring(arrayList_sousuo.get(i).getKey2().length() - 4);
                                    data.add(new PoiAddressBean("", "", "", "", "", "", arrayList_sousuo.get(i).getComp(), "  " + landline));
                                }
                                if (!arrayList_sousuo.get(i).getPhone().equals("")) {
                                    s.append(arrayList_sousuo.get(i).getPhone().substring(0, 7) + arrayList_sousuo.get(i).getKey1().substring(arrayList_sousuo.get(i).getKey1().length() - 4) + ",");
                                }
                            }


                        }

                        // The same lone-comma step as in the mobile branch, so a result with no
                        // mobiles leaves shoujihao empty.
                        if (s.toString().equals("")) {
                            s.append(",");
                        }
                        String joined = s.toString();
                        joined = joined.substring(0, joined.length() - 1);
                        Log.d("sssssssss", joined);
                        shoujihao = joined;


                    }

                    recycler_caiji.setLayoutManager(new LinearLayoutManager(CJSKActivity.this));

                    // A new adapter is built on every reply with the current filterType. Its item
                    // clicks have no effect.
                    gridAdapterCjSslb = new GridAdapter_CJ_SSLB(CJSKActivity.this, new GridAdapter_CJ_SSLB.OnItemClickListener() {
                        @Override
                        public void onClick(int flag) {

                        }
                    }, data, filterType);

                    gridAdapterCjSslb.notifyDataSetChanged();

                    recycler_caiji.setAdapter(gridAdapterCjSslb);


                    break;

                case SC_SS_GJZ_QCL://存储搜索关键字
                    SC_SS_GJZBean sc_ss_gjzBean = (SC_SS_GJZBean) o;

                    // text_id comes from this reply. The return skips the HUD dismiss at the end
                    // of onSuccess.
                    text_id = sc_ss_gjzBean.getData().getText_id();
                    return;
                case FS_DX_QCL://发送短信
                    Toast.makeText(CJSKActivity.this, "短信发送成功！", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    // Reply ids without a case, such as SC_SS_JG_QCL, return here and leave the
                    // HUD untouched.
                    return;

            }
            dismissProgressDialog();
        }

        @Override
        public void onSuccessList(int flagId, List list) {

        }


        @Override
        public void onFail(int flagId, String errorMsg) {
            // Every failure closes the HUD. A message equal to "获取数据失败" gets no toast; any other
            // message is shown.
            dismissProgressDialog();
            if (!errorMsg.equals("获取数据失败"))
                Toast.makeText(CJSKActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Number type sent with each search. It starts at 0 and only the filter picker changes it.
     */
    private int check = 0;
    /**
     * Keyword id as a string after a list pick, or the typed keyword after the search button.
     * While it is blank, the filter picker refuses to search.
     */
    private String ida = "";

    /**
     * Makes one entry per keyword with its pinyin list and an index letter. The letter is the
     * upper-cased first character of the first pinyin string, or "#" when there is no pinyin or
     * that character is not A to Z. A first string starting with "q" gives "Q", and one starting
     * with "3" gives "#".
     */
    private ArrayList<CJSK_GJZLBBean.DataBean> fillData(String[] strArray) {
        ArrayList<CJSK_GJZLBBean.DataBean> sortSourceList = new ArrayList<>();
        for (String string : strArray) {
            // 将中文汉字利用PinyinUtil转化为属于自己的字段拼音
            List<String> pinYinList = PinYinUtils.getPinYinList(string);

            // 如果集合为空或者集合中的数字为0,则idnex = #
            String index = "#";
            if (pinYinList != null && !pinYinList.isEmpty()) {
                index = pinYinList.get(0).substring(0, 1).toUpperCase();
                if (!index.matches("[A-Z]")) { // 如果不是A-Z中的字母,则index = #
                    index = "#";
                }
                index = index.toUpperCase();
            }

            sortSourceList.add(new CJSK_GJZLBBean.DataBean(string, index, pinYinList));
        }
        return sortSourceList;
    }

    /**
     * Keeps an entry only if its id has never passed through before, using setSum, which is never
     * cleared. If an earlier call kept id 5, a later list containing id 5 drops it. A null list
     * gives an empty one, and T must be CJSK_GJZLBBean.DataBean or the cast throws.
     */
    private <T> ArrayList<T> rMList(ArrayList<T> list) {
        ArrayList<T> l = new ArrayList<>();
        if (list != null) {
            for (T t : list) {
                if (setSum.add(((CJSK_GJZLBBean.DataBean) t).getId())) {
                    l.add(t);
                }
            }
        }
        return l;
    }

    /**
     * Ids already let through by rMList during the life of this screen.
     */
    private Set<Integer> setSum = new HashSet<Integer>();

    /**
     * Requests the keyword list under EWM_QCL. The reply fills cjskList and wires up the popup's
     * search button and search box.
     */
    private void goCJSK_GJZLB() {
        showProgressDialog("加载中..");
        BuildApi.goCJSK_GJZLB(EWM_QCL, myCallBack);
    }

    /**
     * Sends shoujihao with the template id t_id. Both must be set; otherwise a toast explains
     * which one is missing and no request goes out.
     */
    private void goFS_DX() {
        showProgressDialog("加载中..");

        if (shoujihao.equals("")) {
            ToastUtils.showShort(CJSKActivity.this, "请先生成手机号");
            return;
        }

        if (t_id == 0) {
            ToastUtils.showShort(CJSKActivity.this, "请先选择模板");
            return;
        }
        BuildApi.goFS_DX(FS_DX_QCL, MyApp.getToken(), t_id, shoujihao, myCallBack);
    }


}
