package com.tencent.tencentmap.mapsdk.maps.engine;

import com.tencent.map.lib.basemap.data.DoublePoint;
import com.tencent.map.lib.basemap.data.GeoPoint;

/**
 * Converts between geographic points and view pixels.
 */
public interface MapProjection {
    /**
     * Goes the opposite way to toScreenLocation, for the same camera and view.
     */
    GeoPoint fromScreenLocation(DoublePoint point);

    DoublePoint toScreenLocation(GeoPoint point);
}
