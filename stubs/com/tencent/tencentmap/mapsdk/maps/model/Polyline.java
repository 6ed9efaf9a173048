// Stand-in for the Tencent map SDK (not served): a line drawn on the map (the app draws none).
package com.tencent.tencentmap.mapsdk.maps.model;

public class Polyline {
}
