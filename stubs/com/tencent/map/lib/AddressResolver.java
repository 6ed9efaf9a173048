// Stand-in for the map SDK's AddressResolver: the app's own address lookup (null: let the core answer).
package com.tencent.map.lib;

import com.tencent.map.lib.basemap.data.GeoPoint;

public interface AddressResolver {
    String resolve(GeoPoint point);
}
