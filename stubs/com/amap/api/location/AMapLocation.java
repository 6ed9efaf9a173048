// Stand-in for the AMap location SDK (not served): a position fix.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;

    AMapLocation(double latitude, double longitude) {
        super("amap");
        setLatitude(latitude);
        setLongitude(longitude);
    }

    /** The stand-in's fixes come from the system properties and do not fail. */
    public int getErrorCode() {
        return LOCATION_SUCCESS;
    }
}
