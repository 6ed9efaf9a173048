// Stand-in for the Baidu location SDK (not served): a position fix.
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());

    BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** 61: a satellite fix; the stand-in's fixes come from the system properties and do not fail. */
    public int getLocType() {
        return 61;
    }

    public String getTime() {
        return time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        // This stub always gives 10; the SDK reports each fix's own accuracy.
        return 10f;
    }

    // The stand-in looks up no address: it is null, as the SDK reports it when it has none.
    public String getAddrStr() { return null; }
}
