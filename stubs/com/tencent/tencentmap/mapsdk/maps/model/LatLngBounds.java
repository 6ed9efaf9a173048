// Stand-in for the map SDK's LatLngBounds: the box between a south-west and a north-east corner.
package com.tencent.tencentmap.mapsdk.maps.model;

public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public double getLonWest() {
        return southwest.longitude;
    }

    public double getLatSouth() {
        return southwest.latitude;
    }

    public double getLonEast() {
        return northeast.longitude;
    }

    public double getLatNorth() {
        return northeast.latitude;
    }
}
