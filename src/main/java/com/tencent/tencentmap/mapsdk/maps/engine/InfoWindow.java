package com.tencent.tencentmap.mapsdk.maps.engine;

import android.graphics.Rect;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import javax.microedition.khronos.opengles.GL10;

/**
 * A window floated over the map at a position; the engine tells it when the map moves or changes.
 */
public interface InfoWindow {
    void postRefresh();

    void postLayout();

    /**
     * Bounds come in two frames, geographic and screen, and both are worked out through the
     * projection the caller passes in.
     */
    Rect getGeoBounds(MapProjection projection);

    void setPosition(LatLng latLng);

    void onDrawFrame(GL10 gl);

    boolean isVisible();

    boolean hitTest(float x, float y);

    Rect getScreenBounds(MapProjection projection);

    void onMapMoved(float dx, float dy);

    void setVisible(boolean visible);

    void onMapChanged();

    boolean isSelectable();

    void destroy();

    void onRemoved();
}
