/*
 * Collects business contacts from Baidu Maps. The user picks a first-level and second-level area,
 * and optionally a district, from lists the server supplies, then types a keyword and starts
 * collecting. A server call registers the keyword and returns text_id, and its reply starts a city
 * POI search that fetches one record per page. Each record's phone numbers are split into mobile
 * and landline and uploaded, and while collection is not stopped the next page is requested. The
 * location client keeps lat and lon current and centres the map on the first fix.
 */
package com.telvavio.ui.activity.caiji;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.telvavio.R;
import com.telvavio.base.BaseActivity;
import com.telvavio.base.MyApp;
import com.telvavio.bean.EtBean;
import com.telvavio.bean.PoiAddressBean;
import com.telvavio.bean.SC_SS_GJZBean;
import com.telvavio.bean.SSQBean;
import com.telvavio.http.BuildApi;
import com.telvavio.http.MyCallBack;
import com.telvavio.ui.activity.QWGECJActivity;
import com.telvavio.ui.recyclerview.GridAdapter_CJ_SP;
import com.telvavio.utils.ToastUtil;
import com.telvavio.utils.amap.PoiKeywordSearchAdapter;
import com.telvavio.utils.gaodeditu.AMapUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own text watcher for the keyword box and as the listener for both POI search and
 * suggestion search replies, so all search results arrive through the callbacks below.
 */
public class BDDTActivity extends BaseActivity implements TextWatcher, OnGetPoiSearchResultListener, OnGetSuggestionResultListener {


    /**
     * Rows of the area list now on screen. The EWM_QCL reply clears and refills this list and then
     * notifies gridAdapterDxMb.
     */
    private ArrayList<SSQBean.DataBean> arrayList;
    View Back;
    private GridAdapter_CJ_SP gridAdapterDxMb;
    /**
     * Name picked at the second list level. The POI search uses shengshi + weizhi as its city, so
     * a picked district narrows the search to that district. Starting collection is refused while
     * both are empty.
     */
    private String shengshi = "";
    private String weizhi = "";
    /**
     * Filled from the current POI just before goSC_SS_JG uploads it. phone and tel are cleared for
     * every record, so a record without one kind of number never reuses the previous record's
     * value.
     */
    private String address = "";
    private String phone = "";
    private String tel = "";
    @BindView(R.id.lv)
    RecyclerView listView_lv;
    @BindView(R.id.search_edit)
    AutoCompleteTextView search_edit;
    @BindView(R.id.text_ditu)
    TextView text_ditu;
    @BindView(R.id.text_fenlei)
    TextView text_fenlei;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.Re_chengshi)
    RelativeLayout Re_chengshi;
    @BindView(R.id.Re_quxian)
    RelativeLayout Re_quxian;
    @BindView((R.id.LA_caiji))
    LinearLayout LA_caiji;
    @BindView((R.id.caijia_tiaozhuan))
    LinearLayout caijia_tiaozhuan;
    @BindView((R.id.kaishi_caiji))
    TextView kaishi_caiji;
    /**
     * Fixed label set in onCreate and handed to the list adapter.
     */
    private String leixing;
    /**
     * Both list buttons set this to "目标城市", which is the only value for which shengji_tankuang
     * loads a list.
     */
    private String zhuangtai;
    /**
     * p_id is the id picked at list level 1 and c_id the id picked at level 2; both go with every
     * keyword registration and upload. m_id comes from the launching intent.
     */
    private int p_id;
    private int c_id;
    private int m_id;
    /**
     * Keyword record id from the SC_SS_GJZ reply, sent with each upload; it stays 0 until that
     * reply arrives.
     */
    private int text_id;
    private String comp;
    /**
     * Count of uploads started on this screen, shown in Text_caiji.
     */
    private int geshu;
    @BindView(R.id.Text_caiji)
    TextView Text_caiji;

    View Back1;
    View Back2;
    View Back3;
    View Back4;
    PopupWindow ShengJi_window;
    PopupWindow ShiJi_window;
    PopupWindow QuYu_window;
    WebView webView;
    TextView xuanze;
    RecyclerView Rc_Sheng;
    ProgressBar progressBar;
    /**
     * Becomes "区县" once a level-2 entry has been picked; the district button refuses to open until
     * then.
     */
    private String shifouquxian = "不是区县";
    private int currentPage;
    /**
     * Current list level: 1 top, 2 children of a level-1 pick, 3 districts. It is sent to goSSQ
     * and decides what a row click does.
     */
    private int type = 1;
    /**
     * Parent id sent to goSSQ. It is 0 for the top level, and shengji_tankuang starts a fresh list
     * when it is 0.
     */
    private int id;

    private SVProgressHUD mSVProgressHUD;
    private BaiduMap baiduMap;

    private PoiResult poiResult;

    private PoiSearch mPoiSearch = null;
    private SuggestionSearch mSuggestionSearch = null;

    private String keyWord = "";

    private MapView bmapView;

    /**
     * Request codes that myCallBack switches on to route each server reply.
     */
    private final int EWM_QCL = 17;
    private final int SC_SS_GJZ_QCL = 18;
    private final int SC_SS_JG_QCL = 19;
    public LocationClient mLocationClient = null;//声明LocationClient类
    private BDLocationListener myListener = new MyLocationListener();

    /**
     * Cleared by the first usable fix so the map is centred only once.
     */
    private boolean isFirstLocation = true;
    private Double lat = 0.0;
    private Double lon = 0.0;
    private ProgressDialog progDialog = null;
    /**
     * 0 lets onGetPoiResult schedule the next page; 1, set by the stop button, lets the page
     * already in flight finish without chaining another.
     */
    private int tingzhisousuo = 0;
    /**
     * 0 when idle and 1 while collecting. It drives the button label and whether the keyword reply
     * starts the search.
     */
    private int But = 0;
    /**
     * Main-thread handler that delays the page requests.
     */
    private final Handler handler = new Handler();

    /**
     * 读取传入的m_id
     */
    private void FF_initData() {
        Intent intent = getIntent();
        // Defaults to 0 when the intent carries no m_id; the value is sent with the keyword
        // registration.
        m_id = intent.getIntExtra("m_id", 0);
        Log.d("m_id", m_id + "");
    }


    @Override
    protected void onCreate( android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bddt);
        // Binding must come first, because initData, init and setListeners all use views bound
        // here.
        ButterKnife.bind(this);
        FF_initData();
        initDialog();
        initData();
        // bmapView has to be found before init, which reads its map and configures it.
        bmapView = findViewById(R.id.bmapView);
        init();
        setListeners();
        leixing = "百度地图";


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bmapView.onDestroy();
        // Leaving the screen ends the run: no next page, search reply or location fix reaches it.
        handler.removeCallbacksAndMessages(null);
        // The search objects and the location client are released only after pending callbacks are
        // cleared, so no queued page request can reach a destroyed PoiSearch.
        mPoiSearch.destroy();
        mSuggestionSearch.destroy();
        mLocationClient.stop();

    }

    @Override
    protected void onResume() {
        super.onResume();
        bmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bmapView.onPause();
    }


    /*********************************
     * 初始化设定
     **********************************/
    public void init() {
        // 初始化搜索模块，注册事件监听
        mPoiSearch = PoiSearch.newInstance();
        // City search results come back in onGetPoiResult on this activity.
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
        baiduMap = bmapView.getMap();
        // Only attaches the text watcher; the map itself is configured by the lines that follow.
        setUpMap();

        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 开启实时路况
        baiduMap.setTrafficEnabled(true);
        // 隐藏地图上不必要的控件
        bmapView.showZoomControls(false);

        //设置定位参数
        LocationClientOption mOption = new LocationClientOption();
        //设置定位模式：高精度模式
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置返回坐标类型：百度经纬度坐标系 bd09ll
        mOption.setCoorType("bd09ll");
        //设置发起定位请求的间隔时间,单位毫秒
        mOption.setScanSpan(5 * 60 * 1000);
        //设置是否打开GPS
        mOption.setOpenGps(true);
        //设置是否需要地址信息
        mOption.setIsNeedAddress(true);

        //实例化客户端
        mLocationClient = new LocationClient(getApplicationContext()); //声明LocationClient类

        //给客户端设置参数
        mLocationClient.setLocOption(mOption);
        //注册监听
        mLocationClient.registerLocationListener(myListener);

        // Applies a second option set after the one above, so a 5 s scan span and the extra
        // address and POI details are the settings in force when start() runs.
        initLocation();
        //开启定位
        mLocationClient.start();
    }

    /**
     * 定位
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        // 设置locationClientOption
        //设置定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
//设置返回定位结果是百度经纬度，默认值gcj02
        option.setCoorType("bd09ll");
//设置发起定位请求的时间间隔，单位毫秒
        option.setScanSpan(5000);
        //设置是否需要地址信息，默认为无地址
        option.setIsNeedAddress(true);
//设置是否使用gps
        option.setOpenGps(true);
//设置是否当GPS有效时按照1S1次频率输出GPS
        option.setLocationNotify(true);
//设置是否需要位置语义化结果，可以在BDLocation
        option.setIsNeedLocationDescribe(true);
//设置是否l需要POI结果，可以在BDLocation.
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
//设置是否收集Crash信息，默认收集
        option.SetIgnoreCacheException(false);
//设置是否需要过滤gps仿真结果，默认需要
        option.setEnableSimulateGps(false);
        // This replaces the option set passed in init.
        mLocationClient.setLocOption(option);

    }


    private void setUpMap() {
        search_edit.addTextChangedListener(this);
    }

    private void initDialog() {
        mSVProgressHUD = new SVProgressHUD(this);

    }

    private void goSSQ() {
        // Requests the list for level type under parent id; the reply comes back as EWM_QCL.
        BuildApi.goSSQ(EWM_QCL, type, id, myCallBack);
    }


    public void FF_MD() {
        // Reads the keyword from the box and asks for a keyword first when it is empty.
        keyWord = AMapUtil.checkEditText(search_edit);
        if ("".equals(keyWord)) {
            ToastUtil.show(BDDTActivity.this, "请输入搜索关键字");
            return;
        }
        doSearchQuery();
    }

    /**
     * Shows the loading HUD, hides the keyboard and resets currentPage to 0.
     */
    protected void doSearchQuery() {
        showProgressDialog("加载中..");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(search_edit.getWindowToken(), 0);
        currentPage = 0;

    }


    /**
     * Page number of the city search. With one record per page it is also the record index, so
     * after three records have been fetched it is 3 and asks for the fourth. Editing the keyword
     * and picking a list row reset it to 0.
     */
    private int loadIndex = 0;

    /**
     * 发起搜索
     */
    public void searchButtonProcess() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard before each page request, including the chained ones.
        imm.hideSoftInputFromWindow(search_edit.getWindowToken(), 0);
        /**
         * 在百度地图上搜索
         */

        // 城市内检索，每页一条，按页号逐条获取
        mPoiSearch.searchInCity((new PoiCitySearchOption())
                .city(shengshi + weizhi)
                .keyword(keyWord)
                .pageCapacity(1)
                .pageNum(loadIndex)
                .scope(1));


    }

    @Override
    public void onGetPoiResult(PoiResult result) {

        // Not-found schedules no next page, so the chain stops here.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            dissmissProgressDialog();
            return;
        }
        // Any other error code does nothing, which also ends the chain.
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            List<PoiInfo> infoList = result.getAllPoi();
            // A non-empty page means more records may follow.
            if (infoList.size() != 0) {
                //未停止时继续请求下一页
                if (tingzhisousuo == 0) {
                    loadIndex++;
                    // The next page is asked for a second later, one record per second.
                    handler.postDelayed(() -> searchButtonProcess(), 1000);
                }

            } else {


                // An empty page is taken as the end of the results, so the collecting state and
                // the button label are reset.
                But = 0;


                kaishi_caiji.setText("开始采集");
            }
            final ArrayList<PoiAddressBean> PoiAddress = new ArrayList<>();

            // Only index 0 is read, which matches pageCapacity(1).
            for (int i = 0; i <= 0; i++) {
                // An empty page returns here, before the adapter is replaced, so the list keeps
                // showing the last record.
                if (infoList.size() == i) {
                    return;
                } else {
                    tel = "";
                    phone = "";

                    // Records without phone numbers are neither uploaded nor shown, but the next
                    // page has already been scheduled above.
                    if (!infoList.get(i).phoneNum.equals("")) {

                        address = infoList.get(i).address;
                        comp = infoList.get(i).name;

                        // Numbers are comma-separated. An 11-character entry starting with "1"
                        // becomes phone, and any other non-empty entry not starting with "1"
                        // becomes tel; later matches overwrite earlier ones. For
                        // "1xxxxxxxxxx,0xx-xxxxxxx", phone takes the first entry and tel the
                        // second. An entry starting with "1" that is not 11 characters long is
                        // dropped.
                        final String[] numbers = infoList.get(i).phoneNum.split(",");
                        for (int a = 0; a < numbers.length; a++) {
                            if (numbers[a].length() == 11 && numbers[a].subSequence(0, 1).equals("1")) {
                                phone = numbers[a];
                            }
                            if (!numbers[a].equals("") && !numbers[a].subSequence(0, 1).equals("1")) {
                                tel = numbers[a];
                            }

                        }
                        // Uploads using the fields just set, so it must stay after the number
                        // split.
                        goSC_SS_JG();

                        PoiAddressBean poiAddressBean = new PoiAddressBean(String.valueOf(lon), String.valueOf(lat), infoList.get(i).address, infoList.get(i).address, infoList.get(i).name, infoList.get(i).city, infoList.get(i).address, infoList.get(i).phoneNum);
                        PoiAddress.add(poiAddressBean);

                    }
                }

            }

            final double lng = 123.34;
            // Replaces the adapter, so the list shows only the latest record.
            PoiKeywordSearchAdapter poiKeywordSearchAdapter = new PoiKeywordSearchAdapter(this, PoiAddress, lat, lng);
            listView_lv.setAdapter(poiKeywordSearchAdapter);
        }


    }

    private void goSC_SS_JG() {
        Log.d("电话", tel + "+" + phone);
        // The counter rises when the upload is sent, not when it succeeds.
        geshu++;
        Text_caiji.setText(geshu + "");
        // text_id comes from the SC_SS_GJZ reply, which starts the search.
        BuildApi.goSC_SS_JG(SC_SS_JG_QCL, MyApp.getToken(), text_id, comp, address, tel, phone, p_id, c_id, myCallBack);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the box returns early, so keyWord keeps the last non-empty text.
        if (s.length() <= 0) {
            return;
        }

        // A changed keyword restarts paging from the first record.
        loadIndex = 0;

        /**
         * 使用建议搜索服务获取建议列表，结果在onGetSuggestionResult()中返回
         */
        mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())

                .keyword(s.toString())

                .city(search_edit.getText().toString()));

        // The keyword collection uses is whatever was last typed here.
        keyWord = search_edit.getText().toString();


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onGetSuggestionResult(SuggestionResult res) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {

        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            String msg = "";
        }

    }

    /**
     * 搜索详情
     *
     * @param result
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult result) {
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            List<PoiDetailInfo> poiDetailInfoList = result.getPoiDetailInfoList();

            if (null != poiDetailInfoList && !poiDetailInfoList.isEmpty()) {
                for (int i = 0; i < poiDetailInfoList.size(); i++) {

                    PoiDetailInfo poiDetailInfo = poiDetailInfoList.get(i);
                    if (null != poiDetailInfo) {
                        //获取单个poi的信息

                    }
                }
            }
        }
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    public void showProgressDialog(String title) {
        // Dismissing first keeps a single HUD on screen; the other show methods below follow the
        // same rule.
        dissmissProgressDialog();
        mSVProgressHUD.showWithStatus(title, SVProgressHUD.SVProgressHUDMaskType.None);
    }

    /**
     * 销毁进度条
     */
    public void dissmissProgressDialog() {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }

    /**
     * 成功的提示框
     *
     * @param title
     */
    public void showProgressSuccess(String title) {
        dissmissProgressDialog();
        mSVProgressHUD.showSuccessWithStatus(title, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    /**
     * 出错的提示框
     *
     * @param title
     */
    public void showProgressError(String title) {
        dissmissProgressDialog();
        mSVProgressHUD.showErrorWithStatus(title, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    public void showProgressWhiteDialog(String title) {
        dissmissProgressDialog();
        mSVProgressHUD.showWithStatus(title, SVProgressHUD.SVProgressHUDMaskType.Clear);
    }

    /**
     * 初始化
     */

    private void initData() {

        //设置RecyclerView的布局管理器为一个垂直滚动的列表

        listView_lv.setLayoutManager(new LinearLayoutManager(this));
    }

    public void shengji_tankuang() {
        View vPopupWindow = getLayoutInflater().inflate(R.layout.popup_sheng, null);
        //view即为需要显示
        ShengJi_window = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Rc_Sheng = vPopupWindow.findViewById(R.id.Rc_Sheng);
        Back = vPopupWindow.findViewById(R.id.Back);
        xuanze = vPopupWindow.findViewById(R.id.xuanze);


        // Both list buttons set zhuangtai to this value before calling.
        if (zhuangtai.equals("目标城市")) {
            xuanze.setText("请选择目标城市");
            // At the top level a fresh list is created. Otherwise the existing list is reused and
            // the reply clears and refills it.
            if (id == 0) {
                arrayList = new ArrayList<>();
            }
            // The adapter must exist before goSSQ, because the EWM_QCL reply notifies it.
            FF_RecyclerView();
            goSSQ();
        }
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShengJi_window.dismiss();
            }
        });
        // Focus is required for the popup's rows and its back view to receive clicks.
        ShengJi_window.setFocusable(true);    //设置pop获得焦点，这样才能响应里面的点击事件
        ShengJi_window.setOutsideTouchable(true);
        ShengJi_window.update();

        ShengJi_window.showAtLocation(Back, Gravity.CENTER, 0, 0);
    }


    /**
     * -----------------------------省市区的选择列表------------------------------
     */


    public void FF_RecyclerView() {
        // Row clicks act on the level stored in type when the click happens.
        Rc_Sheng.setLayoutManager(new LinearLayoutManager(this));
        gridAdapterDxMb = new GridAdapter_CJ_SP(this, new GridAdapter_CJ_SP.OnItemClickListener() {
            Intent intent = null;
            @Override
            public void onClick( int  position) {
                switch (type) {

                    case 1:
                        // A level-1 pick moves to level 2 with the picked id as parent and reopens
                        // the popup to load its children.
                        type = 2;
                        loadIndex = 0;
                        id = arrayList.get(position).getId();
                        p_id = arrayList.get(position).getId();

                        ShengJi_window.dismiss();
                        shengji_tankuang();

                        break;
                    case 2:
                        // A level-2 pick closes the selection. type returns to 1, and weizhi is
                        // cleared so a district from an earlier city is not added to the new one.
                        type = 1;
                        loadIndex = 0;
                        id = arrayList.get(position).getId();
                        text_ditu.setText(arrayList.get(position).getName());
                        shengshi = arrayList.get(position).getName();
                        weizhi = "";
                        text_fenlei.setText("选择区县");
                        c_id = arrayList.get(position).getId();


                        ShengJi_window.dismiss();
                        shifouquxian = "区县";
                        break;
                    case 3:
                        // A district pick only sets weizhi, so the search city becomes shengshi +
                        // weizhi.
                        id = arrayList.get(position).getId();
                        text_fenlei.setText(arrayList.get(position).getName());
                        weizhi = arrayList.get(position).getName();
                        ShengJi_window.dismiss();

                        break;


                }
            }

        }, leixing, zhuangtai, arrayList);
        Rc_Sheng.setAdapter(gridAdapterDxMb);
    }

    private void goSC_SS_GJZ() {
        // Registers the keyword with the picked ids; the reply arrives as SC_SS_GJZ_QCL.
        BuildApi.goSC_SS_GJZ(SC_SS_GJZ_QCL, MyApp.getToken(), keyWord, m_id, p_id, c_id, myCallBack);
    }

    private void setListeners() {
        OnClick onClick = new OnClick();
        back.setOnClickListener(onClick);
        Re_chengshi.setOnClickListener(onClick);
        Re_quxian.setOnClickListener(onClick);
        LA_caiji.setOnClickListener(onClick);
        caijia_tiaozhuan.setOnClickListener(onClick);
    }

    /**
     * Receives every fix from mLocationClient.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            // 无结果或定位类型为167时不处理
            if (location == null || location.getLocType() == 167) {
                return;
            }
            // Every usable fix updates lat and lon, which go into each displayed record.
            lat = location.getLatitude();
            lon = location.getLongitude();

            // 第一次定位时，将地图位置移动到当前位置
            if (isFirstLocation) {
                isFirstLocation = false;
                // Only the first fix moves the camera; later fixes update lat and lon without
                // moving the map.
                setPosition2Center(baiduMap, location, true);
                return;
            }

        }
    }

    public void setPosition2Center(BaiduMap map, BDLocation
            bdLocation, Boolean isShowLoc) {
        // Sets the my-location marker from the fix, with accuracy taken from its radius.
        MyLocationData locData = new MyLocationData.Builder().accuracy
                (bdLocation.getRadius())
                .direction(bdLocation.getRadius()).latitude(bdLocation
                        .getLatitude())
                .longitude(bdLocation.getLongitude()).build();
        map.setMyLocationData(locData);
        if (isShowLoc) {
            // 设置缩放中心点；缩放比例；
            LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation
                    .getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            // Centres on the fix at zoom level 18.
            builder.target(ll).zoom(18.0f);
            map.animateMapStatus(MapStatusUpdateFactory.newMapStatus
                    (builder.build()));
        }
    }

    /**
     * One listener shared by all five clickable views, switching on the view id.
     */
    private class OnClick implements View.OnClickListener {
        Intent intent = null;

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back:

                    // Posts the event before finishing.
                    EventBus.getDefault().post(new EtBean("geshu"));
                    finish();
                    break;
                case R.id.Re_chengshi:
                    // Always starts from level 1 when the area button is pressed.
                    type = 1;
                    zhuangtai = "目标城市";
                    shengji_tankuang();
                    break;
                case R.id.Re_quxian:

                    zhuangtai = "目标城市";
                    if (shifouquxian.equals("区县")) {
                        type = 3;
                        // The districts listed are the chosen city's, also after a district pick.
                        id = c_id;
                        shengji_tankuang();
                    } else {
                        Toast.makeText(BDDTActivity.this, "请先选择城市", Toast.LENGTH_SHORT).show();

                    }

                    break;
                case R.id.LA_caiji:

                    // A city, or a district alone, is needed before collecting can start or stop.
                    if ("".equals(shengshi + weizhi)) {
                        ToastUtil.show(BDDTActivity.this, "请输入您要搜索的城市！");
                        return;
                    }


                    // Registers the keyword on the server only when a city has been chosen (c_id >
                    // 0). The reply arrives asynchronously, sets text_id and starts the search.
                    if (c_id > 0 && !keyWord.equals("")) {

                        goSC_SS_GJZ();
                    }
                    // Toggles between start and stop. The keyword call above has already been
                    // sent, and its reply checks But later.
                    if (But == 0) {
                        But = 1;
                        tingzhisousuo = 0;


                        kaishi_caiji.setText("停止采集");
                    } else {

                        But = 0;
                        tingzhisousuo = 1;


                        kaishi_caiji.setText("开始采集");

                    }


                    break;
                case R.id.caijia_tiaozhuan:
                    // Opens QWGECJActivity without stopping collection.
                    intent = new Intent(BDDTActivity.this, QWGECJActivity.class);
                    startActivity(intent);
                    break;
            }

        }
    }

    MyCallBack myCallBack = new MyCallBack() {
        @Override
        public void onSuccess(int qingqiuma, Object o) {
            switch (qingqiuma) {
                case EWM_QCL:
                    SSQBean ssqBean = (SSQBean) o;
                    // Clears and refills the shared list in place, then notifies the adapter built
                    // in FF_RecyclerView.
                    arrayList.clear();
                    arrayList.addAll(ssqBean.getData());
                    gridAdapterDxMb.notifyDataSetChanged();
                    break;
                case SC_SS_GJZ_QCL:
                    SC_SS_GJZBean sc_ss_gjzBean = (SC_SS_GJZBean) o;

                    text_id = sc_ss_gjzBean.getData().getText_id();
                    // The search starts only if collection is still on when the reply arrives. If
                    // the user presses start and then stop before the reply, But is 0 and no
                    // search begins.
                    if (But != 0) searchButtonProcess();

                    break;
                case SC_SS_JG_QCL:
                    // Upload replies are ignored.
                    break;
            }
        }

        @Override
        public void onSuccessList(int qingqiuma, List list) {

        }

        @Override
        public void onFail(int qingqiuma, String result) {
            // Failures are only logged. A failed keyword registration means the search never
            // starts, while the button still reads "停止采集".
            Log.d("返回数据", result + qingqiuma);
        }
    };


}
