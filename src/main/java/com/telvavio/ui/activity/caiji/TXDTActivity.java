/*
 * Shows a Tencent map centred on the device's location and lets the user pick a province, a city
 * and an optional district from popups filled by a server call. It then collects places matching a
 * keyword through AMap POI search, one result per page. Pressing the collect button sets But to 1
 * and calls FF_MD, which first reports the keyword to the server. That reply stores text_id and,
 * if But is still nonzero, starts doSearchQuery. While tingzhisousuo is 0, each page that has
 * items schedules the next page one second later through handler. Each item with a nonempty phone
 * string is uploaded through goSC_SS_JG and counted, and typing in the search box fetches input
 * tips and stops the run.
 */
package com.telvavio.ui.activity.caiji;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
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
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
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
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the text watcher of the search box, the receiver of AMap input tips and the listener for
 * paged POI results. All state is kept in fields shared by these callbacks, the click handler and
 * the region popup.
 */
public class TXDTActivity extends BaseActivity implements TextWatcher, Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener, TencentMap.OnPolylineClickListener {
    @BindView(R.id.text_fenlei)
    TextView text_fenlei;
    @BindView(R.id.Text_caiji)
    TextView Text_caiji;
    @BindView(R.id.LA_caiji)
    LinearLayout LA_caiji;
    @BindView(R.id.kaishi_caiji)
    TextView kaishi_caiji;
    @BindView(R.id.text_ditu)
    TextView text_ditu;
    @BindView(R.id.Re_chengshi)
    RelativeLayout Re_chengshi;
    @BindView(R.id.Re_quxian)
    RelativeLayout Re_quxian;
    @BindView(R.id.search_edit)
    AutoCompleteTextView search_edit;
    @BindView(R.id.back)
    RelativeLayout back;
    /**
     * Taken from the bmapView fragment in init. DemoLocationSource moves its camera on each fix.
     */
    TencentMap tencentMap;
    private SVProgressHUD mSVProgressHUD;
    /**
     * query is replaced on every doSearchQuery call, so onPoiSearched accepts only the reply to
     * the latest page request.
     */
    private PoiSearch.Query query,query_qishi;
    private PoiSearch poiSearch;
    WebView webView;
    private DemoLocationSource locationSource;
    @BindView(R.id.caijitiaozhuan)
    LinearLayout caijitiaozhuan;
    /**
     * Request codes passed to BuildApi; myCallBack.onSuccess switches on them to tell the region
     * list, keyword and upload replies apart.
     */
    private final int EWM_QCL = 17;
    private final int SC_SS_GJZ_QCL = 18;
    private final int SC_SS_JG_QCL = 19;
    /**
     * While 0, onPoiSearched schedules the next page. The stop button, new search text and
     * onDestroy set it to 1.
     */
    private int tingzhisousuo = 0;//设置0成1停止搜索
    /**
     * 1 while a run started from the collect button is active. The keyword reply starts a search
     * only when this is nonzero.
     */
    private int But = 0;//设置0成1点击按钮控制、
    /**
     * Selects which list goSSQ asks for and how a tap in the popup is handled: 1 provinces, 2
     * cities of id, 3 districts of id.
     */
    private int type = 1;
    /**
     * Parent region sent with goSSQ, updated by each popup choice. While it is 0, shengji_tankuang
     * creates a fresh arrayList.
     */
    private int id = 0;
    private int currentPage = 0;// 当前页面，从0开始计数
    @BindView(R.id.lv)
    RecyclerView listView_lv;
    private double lng;
    private double lat;
    /**
     * Incremented before each upload request is sent, so Text_caiji shows requests sent, not
     * confirmed uploads.
     */
    private int geshu = 0;
    private String keyWord;
    private String address;
    private String phone;
    private String comp;
    /**
     * p_id and c_id are the chosen province and city ids sent with the keyword and with every
     * upload. m_id comes from the launching intent and defaults to 0.
     */
    private int p_id;
    private int c_id;
    private int m_id;
    /**
     * tela and phone hold the landline-style and mobile-style numbers of the item being uploaded.
     * Both are reset for each item in onPoiSearched.
     */
    private String tela;
    /**
     * Set from the keyword reply and sent with every upload of the run it starts.
     */
    private int text_id;
    private String tel;
    RecyclerView Rc_Sheng;
    /**
     * Region rows shown in the popup. The same object is given to the adapter and refilled on each
     * region reply.
     */
    private ArrayList<SSQBean.DataBean> arrayList;
    private GridAdapter_CJ_SP gridAdapterDxMb;
    PopupWindow ShengJi_window;
    PopupWindow ShiJi_window;
    PopupWindow QuYu_window;
    private String leixing;
    private String zhuangtai;
    /**
     * Becomes "区县" once a city is chosen. The district button refuses to open until then.
     */
    private String shifouquxian = "不是区县";
    ProgressBar progressBar;
    TextView xuanze;
    /**
     * shengshi (city name) and weizhi (district name) are joined to form the city argument of the
     * POI query. Both empty blocks collecting.
     */
    private String shengshi = "";
    private String weizhi = "";
    private ProgressDialog progDialog = null;
    View Back;
    View Back1;
    View Back2;
    View Back3;
    View Back4;

    /**
     * Asks for the next page a second after a page has been handled, which paces the searches and
     * uploads without holding the main thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txdt);
        ButterKnife.bind(this);
        FF_initData();
        initDialog();
        leixing = "腾讯地图";
        init();
        initData();
        setListeners();
    }


    private void FF_initData() {
        m_id = getIntent().getIntExtra("m_id", 0);
        Log.d("m_id", "" + m_id);
    }

    /**
     * Reports the keyword with m_id, p_id and c_id. The SC_SS_GJZ_QCL reply provides text_id and
     * may start the page search.
     */
    private void goSC_SS_GJZ() {
        BuildApi.goSC_SS_GJZ(SC_SS_GJZ_QCL, MyApp.getToken(), keyWord, m_id, p_id, c_id, myCallBack);
    }

    /**
     * Sends one place. comp, address, tela and phone must already be set by onPoiSearched for the
     * current item.
     */
    private void goSC_SS_JG() //添加中介
    {//text_id  comp  address  tel  wx  p_id  c_id
        Log.d("电话", tela + "+" + phone);
        geshu++;
        Text_caiji.setText(geshu + "");
        BuildApi.goSC_SS_JG(SC_SS_JG_QCL, MyApp.getToken(), text_id, comp, address, tela, phone, p_id, c_id, myCallBack);
    }

    private void initData() {
        listView_lv.setLayoutManager(new LinearLayoutManager(this));

    }

    private void initDialog() {
        mSVProgressHUD = new SVProgressHUD(this);
    }

    /**
     * Asks for the regions of the current type under id. The EWM_QCL reply refills arrayList for
     * the open popup.
     */
    private void goSSQ() {
        BuildApi.goSSQ(EWM_QCL, type, id, myCallBack);
    }

    /**
     * All five views share one OnClick instance, which switches on the view id.
     */
    private void setListeners() {
        OnClick click = new OnClick();
        back.setOnClickListener(click);
        Re_chengshi.setOnClickListener(click);
        Re_quxian.setOnClickListener(click);
        LA_caiji.setOnClickListener(click);
        caijitiaozhuan.setOnClickListener(click);
    }

    /**
     * 设置页面监听
     */
    private void setUpMap() {
        search_edit.addTextChangedListener(this);// 添加文本输入框监听事件
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text that AMapUtil.IsEmptyOrNullString rejects after trimming leaves the run and the
        // page counter untouched. Any other change sends a new tips request.
        String newText = s.toString().trim();
        if (!AMapUtil.IsEmptyOrNullString(newText)) {
            InputtipsQuery inputquery = new InputtipsQuery(newText, "");
            Inputtips inputTips = new Inputtips(TXDTActivity.this, inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
            // New text restarts paging, so the next search begins at page 0, and ends the running
            // collection (a page already asked for still arrives).
            currentPage = 0;
            But = 0;
            tingzhisousuo = 1;
            handler.removeCallbacksAndMessages(null);
            kaishi_caiji.setText("开始采集");
        }
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // On any other code the previous suggestion adapter stays in place. On success a new
        // adapter of tip names replaces it.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            List<String> listString = new ArrayList<String>();
            for (int i = 0; i < tipList.size(); i++) {
                listString.add(tipList.get(i).getName());
            }
            ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(
                    getApplicationContext(),
                    R.layout.route_inputs, listString);
            search_edit.setAdapter(aAdapter);
            aAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 点击搜索按钮开始进行poi搜索
     *
     */
    public void FF_MD() {
        // Called only after the collect button has already set But to 1 and changed the label.
        keyWord = AMapUtil.checkEditText(search_edit);
        if ("".equals(keyWord)) {
            ToastUtil.show(TXDTActivity.this, "请输入搜索关键字");
            return;
        } else {
            // onPoiSearched dismisses this HUD. The search starts once the keyword reply has set text_id.
            showProgressDialog("采集中..");
            goSC_SS_GJZ();
        }
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        // The page size is 1, so each page carries at most one place and the one-second chain
        // handles about one place per second. With shengshi "A" and weizhi "B" the city argument
        // is "AB". With no district chosen it is "A".
        query = new PoiSearch.Query(keyWord, "", shengshi + weizhi);
        query.setPageSize(1);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查询页码

        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rcode) {
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // The HUD is dismissed for every reply, including failures and replies to an older query.
        // A failure code schedules no next page, so the chain ends there.
        dissmissProgressDialog();
        if (rcode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    ArrayList<PoiAddressBean> listValues = new ArrayList<PoiAddressBean>();
                    List<PoiItem> poiItems = result.getPois();// 取得当前页的poiitem数据
                    // 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                    List<SuggestionCity> suggestionCities = result
                            .getSearchSuggestionCitys();
                    if (poiItems == null || poiItems.isEmpty()) currentPage = 0;// 结果已取完，下次开始采集从第一页搜索

                    if (poiItems != null && poiItems.size() > 0) {

                        // The next page is asked for a second after this one. The chain ends at the
                        // first page with no items or once tingzhisousuo is nonzero. Ending on an
                        // empty page leaves But and the button label unchanged.
                        if (tingzhisousuo == 0) {
                            currentPage++;// 页面加一
                            handler.postDelayed(() -> doSearchQuery(), 1000);
                        }// 如果继续搜索，则页面加一并且查询
                        // With a page size of 1 this loop normally sees a single item.
                        for (final PoiItem item : poiItems) {
                            LatLonPoint latLonPoint = item.getLatLonPoint();
                            double longitude = latLonPoint.getLongitude();
                            double latitude = latLonPoint.getLatitude();
                            String title = item.getTitle();
                            String address = item.getSnippet();
                            String provinceName = item.getProvinceName();
                            String cityName = item.getCityName();
                            String adName = item.getAdName();
                            String tel = item.getTel();
                            // Cleared per item so numbers from an earlier item are never sent with
                            // this one.
                            tela = "";
                            phone = "";
                            // Items with an empty phone string are neither uploaded nor listed.
                            if (!tel.equals("")) {
                                // Entries are split on ";". An entry of exactly 11 characters
                                // starting with "1" goes to phone. Any other nonempty entry not
                                // starting with "1" goes to tela. A later match overwrites an
                                // earlier one, and an entry starting with "1" of another length
                                // goes to neither.
                                String phones[] = tel.split(";");
                                for (String number : phones) {
                                    if (number.length() == 11 && number.subSequence(0, 1).equals("1")) {
                                        // comp and address are assigned only when an entry
                                        // matches, so otherwise they keep the values of the last
                                        // match.
                                        this.address = item.getSnippet();
                                        this.comp = item.getTitle();
                                        phone = number;
                                        Log.d("phone", item.getTel());
                                    }
                                    if (!number.equals("") && !number.subSequence(0, 1).equals("1")) {
                                        this.address = item.getSnippet();
                                        this.comp = item.getTitle();
                                        tela = number;
                                    }
                                }
                                // One upload per item, after all of its entries have been read.
                                goSC_SS_JG();
                                // The list row keeps the whole unsplit phone string.
                                listValues.add(new PoiAddressBean(String
                                        .valueOf(longitude),
                                        String.valueOf(latitude), title, address,
                                        provinceName, cityName, adName, tel));
                            }
                        }
                        // 没有带电话的结果时不刷新列表
                        if (!listValues.isEmpty()) {
                            // The first listed place supplies the coordinates given to the
                            // adapter. The new adapter replaces the previous page's list, so the
                            // list shows only the latest page.
                            lat = Double.parseDouble(listValues.get(0).getLatitude());
                            lng = Double.parseDouble(listValues.get(0).getLongitude());
                            PoiKeywordSearchAdapter poiKeywordSearchAdapter = new PoiKeywordSearchAdapter(
                                    this, listValues, lat, lng);
                            listView_lv.setAdapter(poiKeywordSearchAdapter);
                        }
                    } else if (suggestionCities != null) {
                        suggestionCities.size();
                    }
                }
            }
        }
    }

    @Override
    public void onPolylineClick(Polyline polyline, LatLng latLng) {
    }

    /**
     * The map must come from the bmapView fragment before setUpMap and the location setup run.
     * DemoLocationSource registers for updates in its constructor and again when the map activates
     * it.
     */
    protected void init() {
        tencentMap = ((SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.bmapView)).getMap();
        tencentMap.getUiSettings().setZoomControlsEnabled(false);

        setUpMap();
        // 设置我的位置
        locationSource = new DemoLocationSource(this);
        tencentMap.setLocationSource(locationSource);
        tencentMap.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.icon(BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_launcher));
        myLocationStyle.myLocationType(0);
        tencentMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tencentMap.isMyLocationEnabled()) {
            tencentMap.setMyLocationEnabled(false);
        }
        // Leaving the screen ends the run: no next page is asked for.
        tingzhisousuo = 1;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Bridges Tencent location updates to the map's my-location layer. The map supplies a listener
     * through activate, each good fix moves the camera and is passed on, and deactivate releases
     * everything.
     */
    class DemoLocationSource implements TencentLocationListener, LocationSource {
        private TencentLocationManager locationManager;
        private TencentLocationRequest locationRequest;
        private OnLocationChangedListener mChangedListener;
        private Context mContext;

        public DemoLocationSource(Context context) {
            mContext = context;
            //创建定位管理对象
            locationManager = TencentLocationManager.getInstance(mContext);
            //创建定位请求对象
            locationRequest = TencentLocationRequest.create();
            locationRequest.setRequestLevel(1);
            //注册位置监听器
            int Myresult = locationManager.requestLocationUpdates(locationRequest, this);
            Log.d("错误码", "" + Myresult);
            String DW_zhuce = Myresult == 0 ? "注册位置监听器成功！" : "注册位置监听器失败！";
            Log.d("DW_zhuce", DW_zhuce);
        }

        public void onResume() {
            locationManager.requestLocationUpdates(locationRequest, this);
        }

        public void onPause() {
            locationManager.removeUpdates(this);
        }


        @Override
        public void activate(LocationSource.OnLocationChangedListener listener) {
            // The listener is stored before registering, so a fix delivered right away can already
            // be forwarded. Codes 1 and 3 are shown in the activity title, and any other code is
            // ignored.
            this.mChangedListener = listener;
            int error = locationManager.requestLocationUpdates(
                    locationRequest, this);
            switch (error) {
                case 0:
                    break;
                case 1:
                    setTitle("设备缺少使用腾讯定位服务需要的基本条件");
                    break;
                case 2:
                    break;
                case 3:
                    setTitle("自动加载libtencentloc.so失败");
                    break;
            }
        }

        @Override
        public void deactivate() {
            // After this, mChangedListener is null, so onLocationChanged drops every later fix.
            locationManager.removeUpdates(this);
            mContext = null;
            locationManager = null;
            locationRequest = null;
            mChangedListener = null;
        }

        @Override
        public void onLocationChanged(TencentLocation location, int error,
                                      String reason) {
            Log.d("TX", error + "");
            // Fixes with an error, or arriving before activate, are ignored.
            if (error == TencentLocation.ERROR_OK && mChangedListener != null) {
                Log.e("maplocation", "location: " + location.getCity() + " "
                        + location.getProvider() + " " + location.getBearing());
                Location mLocation = new Location(location.getProvider());
                //设置坐标
                Log.d("定位", location.getLatitude() + "");
                mLocation.setLatitude(location.getLatitude());
                mLocation.setLongitude(location.getLongitude());
                mLocation.setAccuracy(location.getAccuracy());
                //地图移动到定位点
                CameraUpdate cameraUpdate = CameraUpdateFactory
                        .newCameraPosition(new CameraPosition(new LatLng(
                                location.getLatitude(), location.getLongitude()), 19, 0, 0));
                // Every fix recentres the camera at zoom 19 with no tilt or rotation, so a map the
                // user has moved jumps back at each update.
                tencentMap.moveCamera(cameraUpdate);
                //显示系统小蓝点
                mChangedListener.onLocationChanged(mLocation);

            }
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {

        }

    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 打开GPS定位设置
     */
    protected void showLocationSetting() {
        // The message depends only on whether the GPS provider is on. Yes opens the system
        // location settings, and No just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        String strMsg;
        if (enabled) {
            strMsg = "GPS is enabled, do you want to change it?";
        } else {
            strMsg = "GPS is disabled, do you want to change it?";
        }
        builder.setMessage(strMsg);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        // 显示对话框
        builder.create().show();
    }

    public void showProgressDialog(String statusStr) {
        // Any visible HUD is dismissed first, so only one is ever shown. This variant uses the
        // Black mask, while showProgressWhiteDialog uses Clear.
        dissmissProgressDialog();
        mSVProgressHUD.showWithStatus(statusStr,
                SVProgressHUD.SVProgressHUDMaskType.Black);

    }

    public void dissmissProgressDialog() {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }

    public void showProgressWhiteDialog(String statusStr) {
        dissmissProgressDialog();
        mSVProgressHUD.showWithStatus(statusStr,
                SVProgressHUD.SVProgressHUDMaskType.Clear);

    }

    public void showProgressSuccess(String statusStr) {
        dissmissProgressDialog();
        mSVProgressHUD.showSuccessWithStatus(statusStr,
                SVProgressHUD.SVProgressHUDMaskType.Black);

    }

    public void showProgressError(String statusStr) {
        dissmissProgressDialog();
        mSVProgressHUD.showErrorWithStatus(statusStr,
                SVProgressHUD.SVProgressHUDMaskType.Black);

    }

    /**
     * Shared by every BuildApi call here. onFail shows the server message as a toast whatever the
     * request was.
     */
    MyCallBack myCallBack = new MyCallBack() {
        @Override
        public void onSuccess(int requestCode, Object object) {
            switch (requestCode) {
                case EWM_QCL:
                    SSQBean ssqBean = (SSQBean) object;
                    // The list is cleared and refilled rather than replaced, so the object given
                    // to the adapter in FF_RecyclerView is the one that changes before
                    // notifyDataSetChanged.
                    arrayList.clear();
                    arrayList.addAll(ssqBean.getData());
                    gridAdapterDxMb.notifyDataSetChanged();
                    break;
                //采集城市
                case SC_SS_GJZ_QCL:
                    SC_SS_GJZBean sC_SS_GJZBean = (SC_SS_GJZBean) object;
                    // Kept for the goSC_SS_JG calls of the search it starts.
                    text_id = sC_SS_GJZBean.getData().getText_id();
                    // A reply that arrives after the user pressed stop (But 0) starts no search.
                    if (But != 0) doSearchQuery();

                    break;
                //采集中介
                case SC_SS_JG_QCL:
                    break;
            }
        }

        @Override
        public void onSuccessList(int requestCode, List list) {
        }

        @Override
        public void onFail(int requestCode, String msg) {
            Toast.makeText(TXDTActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    };

    private class OnClick implements View.OnClickListener {
        Intent intent = null;

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.caijitiaozhuan:
                    intent = new Intent(TXDTActivity.this, QWGECJActivity.class);
                    startActivity(intent);
                    break;
                case R.id.Re_chengshi:
                    // Restarts the selection at provinces. A province tap then moves on to cities.
                    type = 1;
                    zhuangtai = "目标城市";
                    shengji_tankuang();
                    break;
                case R.id.Re_quxian:
                    zhuangtai = "目标城市";
                    if (shifouquxian.equals("区县"))//选择市之后显示区县
                    {
                        type = 3;
                        shengji_tankuang();
                    } else {
                        Toast.makeText(TXDTActivity.this, "请先选择城市", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.back:
                    // Posts EtBean("geshu") before closing the screen.
                    EventBus.getDefault().post(new EtBean("geshu"));
                    TXDTActivity.this.finish();
                    break;
                case R.id.LA_caiji:
                    // Only a city choice sets shengshi, and districts need a city first, so a
                    // nonempty sum means a city was chosen.
                    if ("".equals(shengshi + weizhi)) {
                        ToastUtil.show(TXDTActivity.this, "请输入您要搜索的城市！");
                    } else {
                        // Starting resets tingzhisousuo to 0 and runs FF_MD. Stopping makes
                        // tingzhisousuo nonzero, which ends the chain when the page already asked
                        // for returns. It does not cancel that page.
                        if (But == 0) {
                            But = 1;
                            tingzhisousuo = 0;
                            kaishi_caiji.setText("停止采集");
                            FF_MD();

                        } else {
                            But = 0;
                            tingzhisousuo = 1;
                            kaishi_caiji.setText("开始采集");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //选择地区
    public void shengji_tankuang() {
        // Builds a new full-screen popup on each call. Both buttons set zhuangtai to "目标城市", so
        // the list is always rebuilt and the regions of the current type and id are requested.
        View view = getLayoutInflater().inflate(R.layout.popup_sheng, null);
        ShengJi_window = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        Rc_Sheng = view.findViewById(R.id.Rc_Sheng);
        Back = view.findViewById(R.id.Back);
        xuanze = view.findViewById(R.id.xuanze);
        if (zhuangtai.equals("目标城市")) {
            xuanze.setText("请选择目标城市");
            if (id == 0) {
                arrayList = new ArrayList<>();
            }
            FF_RecyclerView();
            goSSQ();
        }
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

    public void FF_RecyclerView() {
        Rc_Sheng.setLayoutManager(new LinearLayoutManager(this));
        // Each tap moves the selection along the province, city and district steps according to
        // type.
        gridAdapterDxMb = new GridAdapter_CJ_SP(this, new GridAdapter_CJ_SP.OnItemClickListener() {
            Intent intent = null;

            @Override
            public void onClick(int position) {
                switch (type) {
                    // Example: tapping a province with id 5 sets type 2, id 5 and p_id 5, then
                    // reopens the popup listing the cities under 5.
                    case 1:
                        type = 2;
                        currentPage = 0;
                        id = arrayList.get(position).getId();
                        p_id = arrayList.get(position).getId();
                        ShengJi_window.dismiss();
                        shengji_tankuang();
                        break;
                    case 2:
                        // A city choice sets c_id and shengshi and clears any earlier district.
                        // type returns to 1, so the city button starts again from provinces.
                        // currentPage 0 makes the next run start at the first page.
                        type = 1;
                        currentPage = 0;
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

                        // A district choice updates id, text_fenlei and weizhi (the district part of
                        // the search area). It changes neither shengshi nor type.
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

}
