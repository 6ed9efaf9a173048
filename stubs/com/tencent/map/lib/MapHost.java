// Stand-in for the map SDK's MapHost: what the map gives its engine at init.
package com.tencent.map.lib;

import com.tencent.map.lib.basemap.engine.EngineConfig;
import com.tencent.tencentmap.mapsdk.maps.engine.MapSettings;

public interface MapHost {
    EngineConfig getEngineConfig();

    AddressResolver getAddressResolver();

    MapSettings getMapSettings();
}
