// Stand-in for the map SDK's BaseOverlay: style, visibility and dirty flag of an overlay, with
// overridable defaults. An Overlay state change reaches the overlay as onSceneChanged.
package com.tencent.tencentmap.mapsdk.maps.internal;

import android.graphics.Rect;

import com.tencent.map.lib.basemap.engine.SceneState;
import com.tencent.tencentmap.mapsdk.maps.engine.MapProjection;

/**
 * Holds an overlay's style, z-index, level and visibility; every style, z-index or level setter
 * marks it dirty, but setVisible does not. Bounds give null, taps and interactivity false, and
 * onStateChanged forwards to onSceneChanged.
 */
public abstract class BaseOverlay {
    protected boolean dirty;
    protected boolean visible = true;
    protected int fillColor;
    protected int strokeColor;
    protected float strokeWidth;
    private float zIndex;
    private int level;

    public void setFillColor(int color) {
        fillColor = color;
        dirty = true;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        dirty = true;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
        dirty = true;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        dirty = true;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setLevel(int level) {
        this.level = level;
        dirty = true;
    }

    public int getLevel() {
        return level;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void invalidate() {
        dirty = true;
    }

    public void updateOverlay() {
    }

    public Rect getBounds(MapProjection projection) {
        return null;
    }

    public Rect getScreenBounds(MapProjection projection) {
        return null;
    }

    public boolean onTap(float x, float y) {
        return false;
    }

    public void onSceneChanged(SceneState.ChangeType changeType) {
    }

    public void onStateChanged(SceneState.ChangeType changeType) {
        onSceneChanged(changeType);
    }

    public boolean isInteractive() {
        return false;
    }

    public void onResume() {
    }

    public void release() {
    }
}
