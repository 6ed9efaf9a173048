/*
 * Wraps the AMap location client behind a builder: the Builder constructor creates the shared
 * static client and option and registers itself as listener, setters record settings in Builder
 * fields, and startLocation copies them onto the option before starting the client. Each location
 * update goes from the client to onLocationChanged and on to the LatLongCallBackListener the
 * caller set. Permission results toggle a flag that decides whether startLocation starts the
 * client or only shows a toast. destroyLocation releases the shared client, option and context,
 * after which a new Builder is needed.
 */
package com.telvavio.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.List;

/**
 * Client and option are static, so all Builders share them and each new Builder destroys the
 * previous client and replaces the pair.
 */
public class AmapLocationService {

    private static AMapLocationClient locationClient;
    private static AMapLocationClientOption mLocationOption;
    private static final int PermissionsCode = 100;
    private static Context mContext;
    /**
     * Mode codes for setLocationMode; startLocation maps each to the AMap mode of the same name
     * and any other value to high accuracy.
     */
    public static int Hight_Accuracy = 0;
    public static int Battery_Saving = 1;
    public static int Device_Sensors = 2;

    public static class Builder implements AMapLocationListener {
        /**
         * Starts true, so location runs unless the denied handler below clears it; only the two
         * permission handlers change it.
         */
        private boolean isHavePermissions = true;
        private LatLongCallBackListener latLongListener;
        private int locationMode;//定位模式

        private boolean isOnceLocation = false;//是否更新1次
        private boolean isOnceLatest = false;//否是下次精确的定位
        private int intervalTime = 2000;//更新时间
        private boolean isNeedAddress = true;//是否需要详细的地址
        private boolean isWifiActiveScan = true;//是否Wifi验证
        private int timeOut = 30 * 1000;//网络请求超时

        public void startLocation() {
            if (isHavePermissions) {
                if (locationMode == Hight_Accuracy) {
                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度定位
                } else if (locationMode == Battery_Saving) {
                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);//节电定位
                } else if (locationMode == Device_Sensors) {
                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);//设备定位
                } else
                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//默认高精度定位

                mLocationOption.setOnceLocation(isOnceLocation);//单次定位
                mLocationOption.setOnceLocationLatest(isOnceLatest);//单次精确定位
                // The interval is set unless both once flags are true, so with only isOnceLocation
                // true the interval is still applied.
                if (!isOnceLatest || !isOnceLocation)
                    mLocationOption.setInterval(intervalTime);//定位时间
                mLocationOption.setNeedAddress(isNeedAddress);//true-详细地址
                mLocationOption.setWifiActiveScan(isWifiActiveScan);//true-wifi验证
                mLocationOption.setHttpTimeOut(20000L);//网络请求超时20s
                // Builder fields reach the client only here, so setter calls made after
                // startLocation take effect on the next start.
                locationClient.setLocationOption(mLocationOption);
                locationClient.startLocation();
            } else {
                ToastUtils.showShort(mContext, "请开启定位权限");
            }
        }

        public Builder setIsOnceLocation(boolean isOnceLocation) {
            //设置是否只定一次位,默认为false
            this.isOnceLocation = isOnceLocation;
            return this;
        }

        public Builder setOnceLatest(boolean isOnceLatest) {
            //设置是否只定一次位
            this.isOnceLatest = isOnceLatest;
            return this;
        }

        public Builder setInterval(int timeInterval) {
            //设置定位间隔,单位毫秒,默认为2000ms
            this.intervalTime = timeInterval;
            return this;
        }

        public Builder setNeedAddress(boolean isNeedAddress) {
            //设置是否返回地址信息（默认返回地址信息）
            this.isNeedAddress = isNeedAddress;
            return this;
        }

        public Builder setWifiActiveScan(boolean isWifiActiveScan) {
            //设置是否强制刷新WIFI，默认为true，强制刷新。
            this.isWifiActiveScan = isWifiActiveScan;
            return this;
        }

        public Builder setHttpTimeOut(int timeOut) {
            //参数未使用，超时固定为20秒
            return this;
        }

        public Builder setLocationCache(boolean isLocationCacheEnable) {
            //参数未使用，始终关闭定位缓存
            mLocationOption.setLocationCacheEnable(false);
            return this;
        }

        public Builder setLocationMode(int locationMode) {
            this.locationMode = locationMode;
            return this;
        }

        /**
         * Nulls the shared client and option, so startLocation or setLocationCache on any Builder
         * then needs a new Builder; stopLocation stays callable since it checks for null.
         */
        public void destroyLocation() {
            if (locationClient != null) {
                locationClient.onDestroy();
                locationClient = null;
                mLocationOption = null;
            }
            if (mContext != null) {
                mContext = null;
            }
        }

        /**
         * Stops updates but keeps the client and its listener, so startLocation can resume them.
         */
        public void stopLocation() {
            if (locationClient != null) {
                locationClient.stopLocation();
            }
        }

        public Builder(Context mContext) {
            // Keeps the application context, not the one passed in, in the static field shared by
            // all Builders.
            AmapLocationService.mContext = mContext.getApplicationContext();
            if (locationClient != null) {
                locationClient.onDestroy();// 旧的定位客户端被替换后再也无法停止，先销毁
            }
            locationClient = new AMapLocationClient(AmapLocationService.mContext);//声明AMapLocationClient类对象
            mLocationOption = new AMapLocationClientOption();//初始化AMapLocationClientOption对象
            // Each client reports to the Builder that created it, so startLocation on an older
            // Builder drives the newest client and updates reach the newest Builder's listener.
            locationClient.setLocationListener(this);//设置定位回调监听
        }

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // No null check here, so setLatLongListener must be called before the first update
            // arrives.
            latLongListener.onLocationCallBack(amapLocation);
        }

        public interface LatLongCallBackListener {
            void onLocationCallBack(AMapLocation amapLocation);
        }

        public void setLatLongListener(LatLongCallBackListener latLongListener) {
            this.latLongListener = latLongListener;
        }

        /**
         * Handlers for request code 100 of the yanzhenjie permission library; a denial makes
         * startLocation show a toast instead of starting, and a later grant enables it again.
         */
        @PermissionYes(PermissionsCode)
        private void getPermissionYes(List<String> grantedPermissions) {
            isHavePermissions = true;
        }

        @PermissionNo(PermissionsCode)
        private void getPermissionNo(List<String> deniedPermissions) {
            isHavePermissions = false;
        }
    }
}
