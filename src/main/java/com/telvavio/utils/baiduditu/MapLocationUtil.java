/*
 * Gets the device location through the Baidu location client, finds nearby POIs by reverse
 * geocoding, and places markers and moves the camera on a BaiduMap. Results reach the caller as
 * Handler messages. A fix arrives as MAPLOCAL_SUCCESS carrying the BDLocation, and a POI lookup
 * arrives as MAPLOCAL_SEARCH_OK or MAPLOCAL_SEARCH_FAILURE carrying the PoiInfo list. One client,
 * configured by initLocationOption, serves all calls: getLocalPoint stops it after the first fix,
 * while setLocalPoint keeps it running until a lookup finds POIs. It also checks whether GPS is on
 * and offers a dialog that leads to the system location settings.
 */
package com.telvavio.utils.baiduditu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.telvavio.R;
import com.nostra13.universalimageloader.utils.L;

import java.util.List;

public class MapLocationUtil {
    public static final int MAPLOCAL_SUCCESS = 11;
    public static final int MAPLOCAL_FAILURE = 22;
    public static final int MAPLOCAL_SEARCH_OK = 33;
    public static final int MAPLOCAL_SEARCH_FAILURE = 44;
    /**
     * Kept so setLocalPoint can rebuild the client when the field is null.
     */
    private Context context;
    private LocationClientOption option;
    protected LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Device_Sensors;
    protected LocationClient locationClient = null;

    public MapLocationUtil(Context context) {
        this.context = context;
        // The application context is passed so the client does not hold an Activity.
        locationClient = new LocationClient(context.getApplicationContext());
        initLocationOption(context);

    }

    /**
     * Must run after the client exists, because its last step applies the option to that client.
     */
    private void initLocationOption(Context context){
        option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Coordinates come back as Baidu BD-09 latitude and longitude, which the Baidu map classes
        // used below take directly.
        option.setCoorType("bd09ll");
        option.setNeedDeviceDirect(true);
        // Requests a fix every 2000 ms, so a started client keeps reporting until it is stopped.
        option.setScanSpan(2000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setTimeOut(9000);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(true);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
    }

    /**
     * 获取经纬度附近的poi
     * @param handler
     * @param point
     */
    public void getAroundPoi(final Handler handler, LatLng point) {
        // A new geocoder is made per call and destroyed in its own callback, so separate lookups
        // never share one.
        final GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                if(geoCodeResult!=null){
                    SearchResult.ERRORNO error = geoCodeResult.error;
                    SearchResult.ERRORNO noError = SearchResult.ERRORNO.NO_ERROR;
                }

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // A null or failed result sends no message at all. An empty POI list sends
                // MAPLOCAL_SEARCH_FAILURE and leaves location running. Each geocoder serves one
                // request, so it is released whatever the result.
                geoCoder.destroy();
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    List<PoiInfo> po = reverseGeoCodeResult.getPoiList();
                    if (po != null && po.size() > 0) {
                        Message msg = new Message();
                        msg.what = MAPLOCAL_SEARCH_OK;
                        msg.obj = po;
                        handler.sendMessage(msg);
                        // Stopping here ends the repeating fixes from setLocalPoint. Each fix
                        // triggers a new lookup until one returns POIs.
                        stopLocation();
                    } else {
                        Message msg = new Message();
                        msg.what = MAPLOCAL_SEARCH_FAILURE;
                        msg.obj = po;
                        handler.sendMessage(msg);
                    }

                }
            }
        });

        // The lookup is asynchronous, so this method returns before any message is sent.
        ReverseGeoCodeOption reverseOption=new ReverseGeoCodeOption().location(point);
        geoCoder.reverseGeoCode(reverseOption);
    }

    public void getLocalPoint(Context context, final Handler handler){
        // Registers a new listener on the shared client on every call.
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {

                Message msg = new Message();
                msg.what = MAPLOCAL_SUCCESS;
                msg.obj = bdLocation;
                handler.sendMessage(msg);
                // Stopping after the first fix makes this a one-shot request despite the 2000 ms
                // scan span.
                locationClient.stop();
            }
        });
        locationClient.start();
    }

    public boolean isOpenGPS(Activity activity){
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider, so network location may still work when this returns
        // false.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void setLocalPoint(final Handler handler, final BaiduMap baiduMap, final boolean isNeedShowLocation){
        // The client is rebuilt only if the field is null. stopLocation does not null it.
        if (locationClient == null) {
            locationClient = new LocationClient(context.getApplicationContext());
            initLocationOption(context);
        }
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                    // For each fix, MAPLOCAL_SUCCESS is sent first, then the marker is drawn if
                    // requested, then a POI lookup starts for the same point.
                    LatLng point = new LatLng(bdLocation.getLatitude(),bdLocation.getLongitude());
                    Message msg = new Message();
                    msg.what = MAPLOCAL_SUCCESS;
                    msg.obj = bdLocation;
                    L.d("定位成功:"+bdLocation.getLatitude()+":"+bdLocation.getLongitude()+"\t"+bdLocation.getAddrStr());
                    handler.sendMessage(msg);
                    if(isNeedShowLocation){
                        setLocationMark(baiduMap, point);
                    }
                // getAroundPoi stops the client once a lookup returns POIs. Until then, every 2000
                // ms fix starts another lookup.
                getAroundPoi(handler,new LatLng(bdLocation.getLatitude(),bdLocation.getLongitude()));
              }
        });
        locationClient.start();
    }

    public void setLocation(BaiduMap mbaiduMap, LatLng point, float len) {
        // Clearing removes earlier markers before the location dot is shown.
        mbaiduMap.clear();
        mbaiduMap.setMyLocationEnabled(true);
        // Places the location dot at the point with a zero accuracy radius and zero heading.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(0)
                .direction(0)
                .latitude(point.latitude)
                .longitude(point.longitude)
                .build();
        mbaiduMap.setMyLocationData(locData);

        MapStatus mapStatus; // 地图状态
        MapStatus.Builder builder;
        // Building from the current map status keeps its other settings while target, zoom and
        // overlook are replaced.
        builder = new MapStatus.Builder(mbaiduMap.getMapStatus())
                .target(point)
                .zoom(len)
                .overlook(-10);
        mapStatus = builder.build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mbaiduMap.setMapStatus(mMapStatusUpdate);
    }

    public void setLocationMark(BaiduMap mbaiduMap, LatLng point) {

        if(mbaiduMap == null){
            return;
        }
        // Unlike the three-argument version, this clears existing overlays first, so only the new
        // marker remains. The zoom is fixed at 17.
        mbaiduMap.clear();
        MapStatus mapStatus; // 地图状态
        MapStatus.Builder builder;

        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.logoa);
        mbaiduMap.addOverlay(new MarkerOptions().position(point).icon(bitmapDescriptor));
        builder = new MapStatus.Builder(mbaiduMap.getMapStatus())
                .target(point)
                .zoom(17)
                .overlook(-10);

        mapStatus = builder.build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mbaiduMap.setMapStatus(mMapStatusUpdate);
    }

    /**
     * Adds a marker without clearing, so repeated calls leave earlier markers on the map. The zoom
     * level comes from the caller.
     */
    public void setLocationMark(BaiduMap mbaiduMap, LatLng point, float Len) {

        if(mbaiduMap == null){
            return;
        }
        MapStatus mapStatus; // 地图状态
        MapStatus.Builder builder;

        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.logoa);
        mbaiduMap.addOverlay(new MarkerOptions().position(point).icon(bitmapDescriptor));
        builder = new MapStatus.Builder(mbaiduMap.getMapStatus())
                .target(point)
                .zoom(Len)
                .overlook(-10);

        mapStatus = builder.build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mbaiduMap.setMapStatus(mMapStatusUpdate);
    }


    public void showSetGPSDialog(final Activity activity, final int GPS_REQUEST_CODE){

        // The dialog cannot be cancelled by back or an outside touch, so the user must pick a
        // button. The negative button only dismisses it.
        new AlertDialog.Builder(activity)
                .setTitle("定位提示")
                .setMessage("GPS未开启，GPS开启后定位更精确，是否设置GPS？")
                .setNegativeButton("取消", null)
                .setPositiveButton(R.string.add, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Using startActivityForResult returns control to the caller's
                        // onActivityResult with GPS_REQUEST_CODE, where GPS can be rechecked with
                        // isOpenGPS.
                        activity.startActivityForResult(intent, GPS_REQUEST_CODE);
                    }
                }).setCancelable(false).show();
    }

    public void stopLocation(){
        if(locationClient !=null){
            // The isStarted guard skips stop on a client that is not running, such as one
            // getLocalPoint has already stopped.
            if(locationClient.isStarted()){
                locationClient.stop();
            }
        }
    }

}
