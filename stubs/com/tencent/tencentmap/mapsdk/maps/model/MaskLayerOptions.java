// Stand-in for the map SDK's MaskLayerOptions: ARGB colour, fade duration (ms) and z-index of a map mask.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MaskLayerOptions {
    private int color = 0x80000000;
    private long animationDuration;
    private int zIndex;

    public MaskLayerOptions color(int color) {
        this.color = color;
        return this;
    }

    public MaskLayerOptions animationDuration(long duration) {
        animationDuration = duration;
        return this;
    }

    public MaskLayerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public int getColor() {
        return color;
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    public int getZIndex() {
        return zIndex;
    }
}
