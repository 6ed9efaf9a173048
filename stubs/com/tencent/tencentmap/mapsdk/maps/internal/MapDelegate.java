// Stand-in for the map SDK's MapDelegate: what a map hands to its markers' info windows.
package com.tencent.tencentmap.mapsdk.maps.internal;

import com.tencent.tencentmap.mapsdk.maps.BaseMapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.engine.MapViewContext;

public interface MapDelegate {
    MapViewContext getMapContext();

    TencentMap.InfoWindowAdapter getInfoWindowAdapter();

    BaseMapView getMapView();
}
