// Stand-in for the AMap location SDK (not served): a position fix.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    AMapLocation(double latitude, double longitude) {
        super("amap");
        setLatitude(latitude);
        setLongitude(longitude);
    }

    /** 0: a fix; the stand-in's fixes come from the system properties and do not fail. */
    public int getErrorCode() {
        return 0;
    }
}
