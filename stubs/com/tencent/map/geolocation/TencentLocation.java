// Stand-in for the Tencent location SDK (not served): a position fix.
package com.tencent.map.geolocation;

public class TencentLocation {
    public static final int ERROR_OK = 0;

    private final double latitude;
    private final double longitude;

    TencentLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvider() {
        return "gps";
    }

    /** Accuracy in metres. */
    public float getAccuracy() {
        // Always 10 here; the SDK reports per-fix accuracy.
        return 10f;
    }

    public float getBearing() {
        return 0f;
    }

    /** The stand-in looks up no address: null, as the SDK reports it when it has none. */
    public String getCity() {
        return null;
    }
}
