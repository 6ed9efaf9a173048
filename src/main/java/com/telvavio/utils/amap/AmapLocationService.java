/*
 * Configures and runs AMap location updates and passes each fix to one callback supplied by the
 * caller. A Builder keeps its settings in its own fields. startLocation copies them into the
 * shared option object, hands that to the shared client and starts it. The client then calls the
 * Builder's onLocationChanged, which passes the fix to the LatLongCallBackListener. Client, option
 * and context are static, so only the newest Builder's client exists, and destroyLocation clears
 * them for every Builder. Set the listener before startLocation, and do not call startLocation
 * after destroyLocation, because it uses the client and option without a null check.
 */
package com.telvavio.utils.amap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.telvavio.utils.ToastUtils;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.List;

/**
 * 高德地图定位服务
 * 1. isOnceLocation 表示是否单次定位，true表示单次定位，false表示是连续定位，默认值为false。
 * 2. isOnceLatest 表示单次定位时是否返回最新的定位结果，默认值为false；
 * 与单次定位同时开启时不再设置定位间隔。
 * 3. intervalTime 表示间隔多长时间扫描一次。 默认是2秒
 * 4. isNeedAddress 表示是否需要详细地址。默认值为true
 * 5. isWifiActiveScan 表示是否开启WiFi扫描。默认值为true
 * 6. timeOut 未被使用，http访问超时时间固定为20秒
 */
public class AmapLocationService {
    /**
     * These are static, so every Builder shares one client, option and context. A new Builder
     * destroys and replaces the client that earlier Builders use.
     */
    private static Context mContext;
    private static AMapLocationClient locationClient;
    private static AMapLocationClientOption mLocationOption;
    /**
     * Mode codes taken by setLocationMode. startLocation compares against them when it runs and
     * maps 0, 1 and 2 to the SDK modes of the same name.
     */
    public static int Hight_Accuracy = 0;
    public static int Battery_Saving = 1;
    public static int Device_Sensors = 2;



    /**
     * 传入当前context 初始化数据
     */
    public static class Builder implements AMapLocationListener {
        /**
         * Request code that the two annotated permission handlers below respond to. A permission
         * request must use 100 for them to run.
         */
        private static final int PermissionsCode = 100;
        private boolean isOnceLocation = false;
        private boolean isOnceLatest = false;
        /**
         * Defaults to 0, which equals Hight_Accuracy, so high-accuracy mode applies when
         * setLocationMode is never called.
         */
        private int locationMode;
        private int intervalTime = 2000;
        private boolean isNeedAddress = true;
        private boolean isWifiActiveScan = true;
        private LatLongCallBackListener latLongListener;
        private int timeOut = 30 * 1000;
        /**
         * Starts true, so startLocation proceeds before any permission result arrives. Only a
         * denial for code 100 makes it show a toast and return.
         */
        private boolean isHavePermissions = true;
        /**
         * AmapLocationService构造器
         * @param context
         */


        public Builder(Context context) {
            // The application context is stored so the static field does not keep an Activity
            // alive.
            mContext = context.getApplicationContext();
            if (locationClient != null) {
                locationClient.onDestroy();// 旧的定位客户端被替换后再也无法停止，先销毁
            }
            // Replaces the shared client and option. Anything setLocationCache wrote into the old
            // option is lost and must be applied again after a new Builder is created.
            locationClient = new AMapLocationClient(mContext);
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            locationClient.setLocationListener(this);

        }

        @PermissionNo(PermissionsCode)
        private void getPermissionNo(List<String> deniedPermissions) {
            // Set by the denial callback for code 100. startLocation checks it before touching the
            // client.
            isHavePermissions = false;
        }

        @PermissionYes(PermissionsCode)
        private void getPermissionYes(List<String> grantedPermissions) {
           isHavePermissions = true;
        }

        /**
         * 销毁定位
         */
        public void destroyLocation() {
            if (null != locationClient) {
                /**
                 * 如果AMapLocationClient是在当前Activity实例化的，
                 * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
                 */
                locationClient.onDestroy();
                // Nulling the statics turns a later stopLocation from any Builder into a no-op. A
                // later startLocation needs a new Builder first.
                locationClient = null;
                mLocationOption = null;
            }
            if (null != mContext) {
                mContext = null;
            }

        }


        @Override
        public void onLocationChanged(AMapLocation location) {
            latLongListener.onLocationCallBack(location);
        }

        /**
         * 是否单次定位，单次定位后将不再进行定位.
         *
         * @param isOnceLocation
         * boolean
         * @return
         */
        public Builder setIsOnceLocation(boolean isOnceLocation) {
            this.isOnceLocation = isOnceLocation;
            return this;
        }

        /**
         * 设置单次定位时是否获取最新的定位结果
         * @param isOnceLatest
         * boolean
         * @return
         */
        public Builder setOnceLatest(boolean isOnceLatest) {
            this.isOnceLatest = isOnceLatest;
            return this;
        }

        /**
         * 设置定位间隔,单位毫秒,默认为2000ms
         *
         * @param intervalTime
         * int
         * @return
         */
        public Builder setInterval(int intervalTime) {
            this.intervalTime = intervalTime;
            return this;
        }


        /**
         * 服务接口超时时间，参数未被使用，超时时间固定为20000ms
         *
         * @param httpTimeOut
         * int
         * @return
         */
        public Builder setHttpTimeOut(int httpTimeOut) {
            return this;
        }

        /**
         * 关闭缓存定位，参数未被使用
         *
         * @param isLocationCache
         * boolean
         * @return
         */
        public Builder setLocationCache(boolean isLocationCache) {
            // Writes to the shared option at once rather than in startLocation. It therefore
            // affects whichever option the latest Builder created, and it throws if
            // destroyLocation has already nulled that option.
            mLocationOption.setLocationCacheEnable(false);
            return this;
        }

        /**
         * 设置定位模式
         *
         * @param locationModeInt
         * int：Hight_Accuracy、Battery_Saving 或 Device_Sensors
         * @return
         */
        public Builder setLocationMode(int locationModeInt) {
           this.locationMode = locationModeInt;
            return this;
        }

        /**
         * 设置是否需要详细地址
         *
         * @param isNeedAddress
         * boolean
         * @return
         */
        public Builder setNeedAddress(boolean isNeedAddress) {
           this.isNeedAddress = isNeedAddress;
            return this;
        }

        /**
         * 设置是否开启WIFI定位
         *
         * @param isWifiActiveScan
         * boolean
         * @return
         */
        public Builder setWifiActiveScan(boolean isWifiActiveScan) {
           this.isWifiActiveScan = isWifiActiveScan;
            return this;
        }

        /**
         * 开始定位
         */
        public void startLocation() {
            if (!isHavePermissions) {
                ToastUtils.showShort(mContext,"请开启定位权限");
                return;
            }
            // Example: setLocationMode(2) selects Device_Sensors, while setLocationMode(5) reaches
            // the final else and uses Hight_Accuracy.
            if (locationMode == Hight_Accuracy) {
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            } else {
                if (locationMode == Battery_Saving) {
                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                } else if (locationMode == Device_Sensors) {
                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
                } else {
                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                }

            }
            mLocationOption.setOnceLocation(isOnceLocation);
            mLocationOption.setOnceLocationLatest(isOnceLatest);
            // The interval is skipped only when both flags are true. For example, isOnceLocation
            // true with isOnceLatest false still sets intervalTime.
            if (!isOnceLatest || !isOnceLocation) {
                mLocationOption.setInterval(intervalTime);
            }
            mLocationOption.setNeedAddress(isNeedAddress);
            mLocationOption.setWifiActiveScan(isWifiActiveScan);
            mLocationOption.setHttpTimeOut(20 * 1000);
            // Options are applied just before starting, so setters called after startLocation take
            // effect only at the next startLocation.
            locationClient.setLocationOption(mLocationOption);
            locationClient.startLocation();
        }

        /**
         * 停止定位
         */
        public void stopLocation() {
            // The null check covers a stop after destroyLocation has cleared the shared client.
            if (locationClient != null) {
                locationClient.stopLocation();
            }
        }


        /**
         * 回调监听接口
         */
        public interface LatLongCallBackListener {
            void onLocationCallBack(AMapLocation location);
        }

        /**
         * 设置定位回调的监听
         *
         * @param locationListener
         * AmapLocationService.Builder.LatLongCallBackListener
         */
        public void setLatLongListener(LatLongCallBackListener locationListener) {
            // Must be set before the first fix arrives, because onLocationChanged calls it
            // directly.
            latLongListener = locationListener;
        }
    }
}
