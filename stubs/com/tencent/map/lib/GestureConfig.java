// Stand-in for the map SDK's GestureConfig: which map gestures are on (all of them by default).
package com.tencent.map.lib;

public class GestureConfig {
    public boolean isGesturesEnabled() {
        return true;
    }

    public boolean isScrollEnabled() {
        return true;
    }

    public boolean isRotateEnabled() {
        return true;
    }

    public boolean isTiltEnabled() {
        return true;
    }

    public boolean isFlingEnabled() {
        return true;
    }

    public boolean isZoomEnabled() {
        return true;
    }

    public boolean isLongPressEnabled() {
        return true;
    }

    public boolean isDoubleTapZoomEnabled() {
        return true;
    }

    public boolean isPinchZoomEnabled() {
        return true;
    }
}
