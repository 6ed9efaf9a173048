// Stand-in for the AMap 3D map SDK (not served): a marker on the map (the app adds none).
package com.amap.api.maps.model;

public class Marker {
}
