// Stand-in for the map SDK's Marker: a marker made from its options; its size is its icon's.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.content.Context;

public class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public float getAnchorU() {
        return options.getAnchorU();
    }

    public float getAnchorV() {
        return options.getAnchorV();
    }

    public int getWidth(Context context) {
        return options.getIcon() == null ? 0 : options.getIcon().getWidth();
    }

    public int getHeight(Context context) {
        return options.getIcon() == null ? 0 : options.getIcon().getHeight();
    }
}
