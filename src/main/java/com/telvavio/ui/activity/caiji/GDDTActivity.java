/*
 * Collects business contacts from the map's keyword POI search one page at a time and uploads each
 * POI's phone numbers to the server. The user picks a province, then a city, then optionally a
 * district from lists the server returns in a popup, types a keyword with input tips, and toggles
 * collection. A keyword request returns text_id; then doSearchQuery and onPoiSearched loop through
 * pages one second apart while tingzhisousuo stays 0. The fields But, tingzhisousuo, currentPage,
 * type and id are shared by the click handlers, the search callbacks and myCallBack, which
 * dispatches server replies by request code. The activity passes its lifecycle calls on to the map
 * view, and a one-time location fix centres the map.
 */
package com.telvavio.ui.activity.caiji;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.DriveRouteResult;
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
import com.telvavio.utils.amap.AmapLocationService;
import com.telvavio.utils.amap.PoiKeywordSearchAdapter;
import com.telvavio.utils.gaodeditu.AMapUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own text watcher, input-tip listener, POI search listener and location source, so
 * every callback reaches the shared paging and selection fields directly.
 */
public class GDDTActivity extends BaseActivity implements TextWatcher, AMap.OnInfoWindowClickListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener, Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener, LocationSource {

    @BindView(R.id.lv)
    RecyclerView listView_lv;
    @BindView(R.id.Re_chengshi)
    RelativeLayout Re_chengshi;
    @BindView(R.id.Re_quxian)
    RelativeLayout Re_quxian;
    @BindView(R.id.LA_caiji)
    LinearLayout LA_caiji;
    @BindView(R.id.Text_caiji)
    TextView Text_caiji;
    @BindView(R.id.caijitiaozhuan)
    LinearLayout caijitiaozhuan;
    @BindView(R.id.search_edit)
    AutoCompleteTextView search_edit;
    @BindView(R.id.text_ditu)
    TextView text_ditu;
    @BindView(R.id.text_fenlei)
    TextView text_fenlei;
    @BindView(R.id.kaishi_caiji)
    TextView kaishi_caiji;
    @BindView(R.id.back)
    RelativeLayout back;

    MapView mMapView = null;// 主地图控件
    private SVProgressHUD mSVProgressHUD;
    private String keyWord;
    private ProgressDialog progDialog = null;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    private PoiResult poiResult;
    private AMap aMap;// 地图对象
    /**
     * shengshi holds the picked city name and weizhi the district name; joined, they form the POI
     * search area, and the start button refuses to run while both are empty.
     */
    private String shengshi = "", weizhi = "";
    /**
     * Set by the location fix, then overwritten with the first POI of each shown page before the
     * list adapter is built.
     */
    private double lat, lng;
    /**
     * currentPage is the zero-based POI page to ask for next; m_id comes from the launching
     * intent, and p_id and c_id come from the province and city picks.
     */
    private int currentPage = 0, m_id, p_id, c_id;
    View Back1, Back4, Back, Back2, Back3;
    TextView xuanze;
    /**
     * 自定义定位小蓝点的Marker
     */
    private Marker marker;
    public LocationSource.OnLocationChangedListener mListener;
    public MyLocationStyle myLocationStyle;
    private GridAdapter_CJ_SP gridAdapterDxMb;
    /**
     * zhuangtai must equal "目标城市" for the popup to load a list; leixing is passed to the list
     * adapter.
     */
    private String zhuangtai, leixing;
    RecyclerView Rc_Sheng;
    /**
     * type is the list level for goSSQ and for the click branch (1 province, 2 city, 3 district),
     * and id is the parent whose children are asked for; text_id is the server's handle for the
     * current keyword.
     */
    private int type = 1, type1 = 1, id = 0, text_id;
    /**
     * shifouquxian becomes "区县" only after a city pick, which unlocks the district button; phone,
     * tela, comp and address carry one POI's values into goSC_SS_JG.
     */
    private String shifouquxian = "不是区县", phone, tela, comp, address;
    private ArrayList<SSQBean.DataBean> arrayList;
    PopupWindow ShengJi_window, ShiJi_window, QuYu_window;

    /**
     * geshu counts the uploads sent and is shown in Text_caiji; But is 1 while collection runs and
     * 0 otherwise.
     */
    private int geshu = 0, sousuo_anniu = 0, tingzhisousuo = 0, But = 0;
    /**
     * Request codes passed to BuildApi and matched in myCallBack.onSuccess to tell the region
     * list, keyword and result replies apart.
     */
    private final int EWM_QCL = 17, SC_SS_GJZ_QCL = 18, SC_SS_JG_QCL = 19;
    WebView webView;
    private PoiSearch.Query query_qishi;
    private DriveRouteResult mDriveRouteResult;
    ProgressBar progressBar;

    /**
     * Asks for the next page a second after a page has been handled, which paces the searches and
     * uploads without holding the main thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gddt);
        ButterKnife.bind(this);
        // m_id must be read before any request is sent, and the HUD must exist before FF_MD or
        // onPoiSearched touches it.
        FF_initData();
        initDialog();
        leixing = "高德地图";
        mMapView = findViewById(R.id.map);
        // The map view must receive onCreate before initMap calls getMap, and initMap must run
        // before init, which reads aMap.
        mMapView.onCreate(savedInstanceState);
        initMap();
        init();
        initData();
        setListeners();

    }
    private void FF_initData() {
        // Defaults to 0 when the intent carries no m_id.
        m_id = getIntent().getIntExtra("m_id",0);
        Log.d("m_id",m_id+"");
    }

    /**
     * The response to this request (code 18) supplies text_id, which every later goSC_SS_JG upload
     * sends, and starts the search.
     */
    private void goSC_SS_GJZ() {
        BuildApi.goSC_SS_GJZ(SC_SS_GJZ_QCL, MyApp.getToken(), keyWord, m_id, p_id, c_id, myCallBack);
    }

    private void goSC_SS_JG() {
        // The counter rises when the upload is sent, not when the server confirms it; replies with
        // code 19 are ignored.
        geshu++;
        Text_caiji.setText(geshu+"");
        Log.d("电话",tela+"+"+phone+"text_id:"+text_id+"comp:"+comp+"address:"+address+"tela:"+tela+"p_id:"+p_id+"c_id:"+c_id);
        BuildApi.goSC_SS_JG(SC_SS_JG_QCL, MyApp.getToken(), text_id,comp,address,tela,phone, p_id, c_id, myCallBack);
    }
    private void goSSQ() {
        // Asks for the children of id at level type; the reply replaces the contents of arrayList
        // and refreshes the popup's adapter.
        BuildApi.goSSQ(EWM_QCL, type, id, myCallBack);
    }

    private void initMap() {
        // getMap is called only once; a later call only resets the zoom and asks for a fresh
        // location.
        if (aMap == null) {
            //初始化地图
            aMap = mMapView.getMap();
            //隐藏定位按钮
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
            setUpMap();
        }
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        getUserLocation();
    }

    private void initData() {
        listView_lv.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initDialog() {
        mSVProgressHUD = new SVProgressHUD(this);
    }

    private void setListeners() {
        OnClick onClick = new OnClick();
        back.setOnClickListener(onClick);
        Re_chengshi.setOnClickListener(onClick);
        Re_quxian.setOnClickListener(onClick);
        LA_caiji.setOnClickListener(onClick);
        caijitiaozhuan.setOnClickListener(onClick);
    }

    private void setUpMap() {
        // Every edit to the keyword box reaches onTextChanged, which stops a running collection.
        search_edit.addTextChangedListener(this);
    }

    /**
     * Sends the keyword request; its reply supplies text_id and starts paging through POI results
     * for the typed keyword.
     */
    public void FF_MD() {
        // keyWord is fixed here, and doSearchQuery reuses it for every page of this run.
        keyWord = AMapUtil.checkEditText(search_edit);
        showProgressDialog("采集中..");
        goSC_SS_GJZ();
    }

    /**
     * A single listener for all five bound buttons, dispatched on view id.
     */
    private class OnClick implements View.OnClickListener {
        Intent intent = null;

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.back:
                    EventBus.getDefault().post(new EtBean("geshu"));
                    finish();
                    break;
                case R.id.Re_chengshi:
                    // Restarts at the province list; id keeps the value of the last pick and is
                    // sent with the request.
                    type = 1;
                    zhuangtai = "目标城市";
                    shengji_tankuang();
                    break;
                case R.id.Re_quxian:
                    zhuangtai = "目标城市";
                    // Districts are asked for under the city id that the city pick left in id, so
                    // the button is refused until a city has been chosen.
                    if (shifouquxian.equals("区县")) {
                        type = 3;
                        shengji_tankuang();
                    } else {
                        Toast.makeText(GDDTActivity.this, "请先选择城市", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case R.id.LA_caiji:
                    // A city or a district must have been picked; the keyword itself is not
                    // checked here.
                    if (!"".equals(shengshi + weizhi)) {
                        if (But == 0) {
                            But = 1;
                            // tingzhisousuo 0 lets onPoiSearched chain the next page. Any non-zero
                            // value stops the chain after the page already asked for returns.
                            tingzhisousuo = 0;
                            kaishi_caiji.setText("停止采集");
                            FF_MD();
                        } else {
                            But = 0;
                            tingzhisousuo = 1;
                            kaishi_caiji.setText("开始采集");
                        }
                    } else {
                        ToastUtil.show(GDDTActivity.this, "请输入您要搜索的城市！");
                    }
                    break;
                case R.id.caijitiaozhuan:
                    intent = new Intent(GDDTActivity.this, QWGECJActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Builds the popup's list adapter over arrayList, which the goSSQ reply fills afterwards; the
     * item click handler walks from province to city and records each pick.
     */
    public void FF_RecyclerView() {
        Rc_Sheng.setLayoutManager(new LinearLayoutManager(this));
        gridAdapterDxMb = new GridAdapter_CJ_SP(GDDTActivity.this, new GridAdapter_CJ_SP.OnItemClickListener() {
            Intent intent = null;

            @Override
            public void onClick(int position) {
                // Branches on the level the popup is showing. Example: picking a province with id
                // 5 sets type 2 and id 5 and reopens the popup, so goSSQ asks for level 2 children
                // of 5.
                switch (type) {
                    case 1:
                        type = 2;
                        // Any new province or city pick makes the next run start again from the
                        // first page.
                        currentPage = 0;
                        id = arrayList.get(position).getId();
                        p_id = arrayList.get(position).getId();
                        ShengJi_window.dismiss();
                        shengji_tankuang();
                        break;
                    case 2:
                        type = 1;
                        currentPage = 0;
                        id = arrayList.get(position).getId();
                        text_ditu.setText(arrayList.get(position).getName());
                        shengshi = arrayList.get(position).getName();
                        // A new city clears the old district, so the search area becomes just the
                        // city name.
                        weizhi = "";
                        text_fenlei.setText("选择区县");
                        c_id = arrayList.get(position).getId();
                        ShengJi_window.dismiss();
                        shifouquxian = "区县";
                        break;
                    case 3:
                        // type stays 3 after a district pick, and id now holds the district.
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


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void dissmissProgressDialog() {
        // This guard lets every show method call this first, even when no HUD is on screen.
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }


    protected void doSearchQuery() {
        // A new Query object is made for each page, and onPoiSearched drops any result whose query
        // is not this latest one.
        query = new PoiSearch.Query(keyWord, "", shengshi + weizhi);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        // With one POI per page, each page leads to at most one upload, followed by a one-second
        // wait.
        query.setPageSize(1);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);//设置查询页码
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    public void getUserLocation() {
        // The builder is replaced on each call; the fix is taken once, in high-accuracy mode.
        builder = new AmapLocationService.Builder(this);
        builder.setIsOnceLocation(true)
                .setLocationMode(AmapLocationService.Hight_Accuracy)
                .setLatLongListener(new AmapLocationService.Builder.LatLongCallBackListener() {
                    @Override
                    public void onLocationCallBack(AMapLocation amapLocation) {
                        // Error code 0 means a good fix; any other code leaves the map, lat and
                        // lng unchanged.
                        if (amapLocation.getErrorCode() == 0) {
                            lat = amapLocation.getLatitude();
                            lng = amapLocation.getLongitude();
                            //设置所更换地图的中心点经纬度
                            LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                            //定位改变
                            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12.0f));
                            // Hands the fix to the listener the map supplied through activate, so
                            // the map can show the location dot.
                            mListener.onLocationChanged(amapLocation);
                        }
                    }
                });
        builder.startLocation();
    }

    public void init() {
        //初始化定位蓝点样式类myLocationStyle
        myLocationStyle = new MyLocationStyle();
        // 定位到自己地理位置显示
        aMap.setLocationSource(this);
        // Enabling my-location makes the map call activate with its listener.
        aMap.setMyLocationEnabled(true);
        // 自定义系统定位蓝点
        myLocationStyle.strokeColor(R.color.mlclightblue);// 设置自定义定位蓝点精度圆圈的边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
        myLocationStyle.myLocationType(6);// 设置定位蓝点的展现模式
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Writing the box fires onTextChanged just as typing does, so this also stops a running
     * collection and asks for new tips.
     */
    public void setDetailAddress(String address, double lat, double lng) {
        // 关闭软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(search_edit.getWindowToken(), 0);
        // 填充地址
        search_edit.setText(address);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Leaving the screen ends the run: no next page is asked for.
        tingzhisousuo = 1;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String newText = s.toString().trim();
        // Blank input sends no tip request. Any real edit restarts paging from page 0, puts the
        // button back to its start state and ends the running collection (a page already asked
        // for still arrives).
        if (!AMapUtil.IsEmptyOrNullString(newText)) {
            InputtipsQuery inputquery = new InputtipsQuery(newText, "");
            Inputtips inputTips = new Inputtips(GDDTActivity.this, inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
            currentPage = 0;
            But = 0;
            tingzhisousuo = 1;
            handler.removeCallbacksAndMessages(null);
            kaishi_caiji.setText("开始采集");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the map's default marker-click behaviour.
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // Tips are replaced only on success; a failed request leaves the previous suggestions in
        // place.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            List<String> listString = new ArrayList<String>();
            for (int i = 0; i < tipList.size(); i++) {
                listString.add(tipList.get(i).getName());
            }
            // The dropdown lists tip names only; picking one writes it into the box and so goes
            // through onTextChanged again.
            ArrayAdapter<String> aadapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.route_inputs, listString);
            search_edit.setAdapter(aadapter);
            aadapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // The HUD opened by FF_MD closes on the first page reply, whether or not the search
        // succeeded.
        dissmissProgressDialog();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {
                // Drops replies to an older query, for example one still in flight when a newer
                // page search was started.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    ArrayList<PoiAddressBean> poiAddressBean = new ArrayList<PoiAddressBean>();
                    List<PoiItem> poiItems = poiResult.getPois();// 取得当前页的poiitem数据
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                    if (poiItems == null || poiItems.isEmpty()) currentPage = 0;// 结果已取完，下次开始采集从第一页搜索
                    if (poiItems != null && poiItems.size() > 0) {
                        // The next page is asked for a second later, so currentPage already
                        // belongs to the next page while the loop below runs.
                        if (tingzhisousuo == 0) {    //设置搜索完下一页继续自动搜索
                            currentPage++;
                            handler.postDelayed(() -> doSearchQuery(), 1000);
                        }
                        for (PoiItem item : poiItems) {
                            LatLonPoint latLonPoint = item.getLatLonPoint();
                            double longitude = latLonPoint.getLongitude();
                            double latitude = latLonPoint.getLatitude();
                            String title = item.getTitle();
                            String snippet = item.getSnippet();
                            String provinceName = item.getProvinceName();   //省
                            String cityName = item.getCityName(); //市
                            String adName = item.getAdName();//区
                            String tel = item.getTel();//电话
                            // Reset for each POI so numbers from the previous item are not sent
                            // again; comp and address are set only when a number is kept.
                            tela = "";
                            phone = "";
                            // POIs with an empty tel are neither uploaded nor listed.
                            if (!tel.equals("")) {
                                // tel may hold several numbers separated by ';'. Example:
                                // "12345678;13000000000;" splits into "12345678" and
                                // "13000000000", because split drops the trailing empty part,
                                // giving tela "12345678" and phone "13000000000".
                                String[] split = tel.split(";");
                                for (String number : split) {
                                    // An 11-character number starting with 1 counts as a mobile
                                    // number; a later match overwrites an earlier one.
                                    if ((number.length() == 11) && (number.subSequence(0, 1).equals("1"))) {
                                        address = item.getSnippet();
                                        comp = item.getTitle();
                                        phone = number;
                                        Log.d("phone", item.getTel());
                                    }
                                    // Any other non-empty number not starting with 1 goes to tela;
                                    // numbers starting with 1 but of another length are dropped.
                                    if (!number.equals("") && !number.subSequence(0, 1).equals("1")) {
                                        address = item.getSnippet();
                                        comp = item.getTitle();
                                        tela = number;
                                    }
                                }
                                // Sent once for each POI with a non-empty tel, whether or not any
                                // number was kept.
                                goSC_SS_JG();
                                poiAddressBean.add(new PoiAddressBean(String.valueOf(longitude), String.valueOf(latitude), title, snippet, provinceName, cityName, adName, tel));
                            }
                        }
                        // Shows only this page's POIs; with one POI per page the list holds at
                        // most one row.
                        if (!poiAddressBean.isEmpty()) {
                        lat = Double.parseDouble(poiAddressBean.get(0).getLatitude());
                        lng = Double.parseDouble(poiAddressBean.get(0).getLongitude());
                        PoiKeywordSearchAdapter ad = new PoiKeywordSearchAdapter(GDDTActivity.this, poiAddressBean, lat, lng);
                        listView_lv.setAdapter(ad);
                        }
                        // Removes markers and overlays from the map after each page.
                        aMap.clear();
                        return;
                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                // A null result or query resets the button and falls through to the no-result
                // toast.
                But = 0;
                kaishi_caiji.setText("开始采集");
            }
            // Reached for an empty page without suggested cities, or for a null result or query.
            ToastUtil.show(GDDTActivity.this, R.string.no_result);
        } else {
            // A failed search resets the button but shows no message.
            But = 0;
            kaishi_caiji.setText("开始采集");
        }
    }

    /**
     * Builds a new full-screen popup on every call and stores it in ShengJi_window, which the list
     * clicks and the popup's back view dismiss.
     */
    public void shengji_tankuang() {
        View view = getLayoutInflater().inflate(R.layout.popup_sheng, null);// 加载布局
        ShengJi_window = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Rc_Sheng = view.findViewById(R.id.Rc_Sheng);
        Back = view.findViewById(R.id.Back);
        xuanze = view.findViewById(R.id.xuanze);
        if (zhuangtai.equals("目标城市")) {
            xuanze.setText("请选择目标城市");
                // When id is 0 a fresh list is made; otherwise the previous list is reused and
                // refilled by the reply.
                if (id == 0) {
                    arrayList = new ArrayList<>();
                }
                FF_RecyclerView();
                // The adapter is created before the request, so the reply's notifyDataSetChanged
                // has a target.
                goSSQ();
        }
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShengJi_window.dismiss();
            }
        });
        ShengJi_window.setFocusable(true); // 设置PopupWindow可获得焦点
        ShengJi_window.setOutsideTouchable(true); // 设置PopupWindow外部可触摸
        ShengJi_window.update();
        // Back belongs to the popup's own view and serves here only as the anchor for showing it.
        ShengJi_window.showAtLocation(Back, Gravity.CENTER, 0, 0);
    }

    public void showProgressWhiteDialog(String title) {
        // Each show method closes any visible HUD first, so only one is on screen.
        dissmissProgressDialog();
        mSVProgressHUD.showWithStatus(title, SVProgressHUD.SVProgressHUDMaskType.Clear);
    }

    public void showProgressDialog(String title) {
        dissmissProgressDialog();
        mSVProgressHUD.showWithStatus(title, SVProgressHUD.SVProgressHUDMaskType.Black);
    }


    public void showProgressError(String titile) {
        dissmissProgressDialog();
        mSVProgressHUD.showErrorWithStatus(titile, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    public void showProgressSuccess(String titile) {
        dissmissProgressDialog();
        mSVProgressHUD.showSuccessWithStatus(titile, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    private AmapLocationService.Builder builder;


    @Override
    public void activate(OnLocationChangedListener listener) {
        // Stored so the location callback can pass fixes on to the map; deactivate sets it to
        // null.
        mListener = listener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    //--------------------------------接收数据--------------

    MyCallBack myCallBack = new MyCallBack() {
        @Override
        public void onFail(int requsetCode, String message) {
            // Any failed request, including an upload, only shows the message; a page already
            // scheduled still runs.
            Toast.makeText(GDDTActivity.this, message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(int requsetCode, Object o) {
            // Dispatches on the request code given when the call was made.
            switch (requsetCode) {
                case EWM_QCL:
                    SSQBean bean = (SSQBean) o;
                    // Cleared and refilled in place because the adapter holds this same list.
                    arrayList.clear();
                    arrayList.addAll(bean.getData());
                    gridAdapterDxMb.notifyDataSetChanged();
                    break;
                case SC_SS_GJZ_QCL:
                    SC_SS_GJZBean bean1 = (SC_SS_GJZBean) o;
                    // Example: start is pressed and the keyword reply returns text_id; if stop was
                    // pressed in the meantime, But is 0 and no search starts, though text_id is
                    // still stored.
                    text_id = bean1.getData().getText_id();
                    if (But != 0) doSearchQuery();
                    break;
                case SC_SS_JG_QCL:
                    // Upload replies need no handling.
                    break;
            }
        }

        @Override
        public void onSuccessList(int requsetCode, List list) {

        }
    };
}
