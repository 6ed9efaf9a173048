package com.tencent.tencentmap.mapsdk.maps.engine;

import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * Converts the public LatLng (degrees) to the engine's GeoPoint (degrees x 1e6, truncated).
 */
public class CoordinateConverter {
    public static GeoPoint toGeoPoint(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        // The cast truncates toward zero, so 22.5432109 becomes 22543210.
        return new GeoPoint((int) (latLng.latitude * 1e6), (int) (latLng.longitude * 1e6));
    }
}
