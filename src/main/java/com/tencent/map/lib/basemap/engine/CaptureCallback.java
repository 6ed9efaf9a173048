package com.tencent.map.lib.basemap.engine;

import android.graphics.Bitmap;

import com.tencent.map.lib.element.GlDrawable;

/**
 * Receives a screenshot of the map and the element that was drawn over it.
 */
public interface CaptureCallback {
    void onCaptured(Bitmap bitmap, GlDrawable element);
}
