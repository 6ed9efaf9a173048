// Stand-in for the Baidu location SDK (not served): the location request settings.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    /** Milliseconds between fixes; under 1000 means one fix. */
    int scanSpan;

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    // Settings that change nothing for a fix taken from the system properties.
    public void setLocationMode(LocationMode mode) { }
    public void setCoorType(String coorType) { }
    public void setOpenGps(boolean openGps) { }
    public void setIsNeedAddress(boolean need) { }
    public void setLocationNotify(boolean notify) { }
    public void setIsNeedLocationDescribe(boolean need) { }
    public void setIsNeedLocationPoiList(boolean need) { }
    public void setIgnoreKillProcess(boolean ignore) { }
    public void SetIgnoreCacheException(boolean ignore) { }
    public void setEnableSimulateGps(boolean enable) { }
    public void setNeedDeviceDirect(boolean need) { }
    public void setTimeOut(int timeOut) { }
}
