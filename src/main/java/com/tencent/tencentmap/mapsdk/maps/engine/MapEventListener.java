/*
 * One type that receives redraw, map-change and indoor-state callbacks together; it adds no
 * methods of its own.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import com.tencent.map.lib.basemap.engine.RedrawListener;
import com.tencent.map.lib.listener.MapChangeListener;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

public interface MapEventListener extends RedrawListener, MapChangeListener, TencentMap.OnIndoorStateChangeListener {
}
