// Stand-in for the map SDK's UI renderer (GL thread): keeps its lifecycle state and flags, draws nothing.
package com.tencent.map.lib.basemap.engine;

import android.graphics.Rect;

/**
 * Records lifecycle calls as a state string and counts frames, size changes and trims without
 * drawing; detach only clears a matching attached engine.
 */
public class UiRenderer {
    /** new, started, resumed, paused or destroyed. */
    public String state = "new";
    public MapEngine attached;
    public boolean capturing;
    public boolean overlayEnabled = true;
    public boolean renderDirty;
    public int frames;
    public int sizeChanges;
    public int trims;

    public UiRenderer(MapEngine engine) {
    }

    public void start() {
        state = "started";
    }

    public void resume() {
        state = "resumed";
    }

    public void pause() {
        state = "paused";
    }

    public void destroy() {
        state = "destroyed";
    }

    public void attach(MapEngine engine) {
        attached = engine;
    }

    public void detach(MapEngine engine) {
        if (attached == engine) {
            attached = null;
        }
    }

    public void onDrawFrame() {
        frames++;
    }

    public void onSizeChanged() {
        sizeChanges++;
    }

    public void trimMemory() {
        trims++;
    }

    /** Runs no animations of its own. */
    public boolean isAnimating() {
        return false;
    }

    public void beginCapture() {
        capturing = true;
    }

    public void endCapture() {
        capturing = false;
    }

    public void fitBounds(Rect bounds, Rect padding) {
    }

    public void setOverlayEnabled(boolean enabled) {
        overlayEnabled = enabled;
    }

    public void setRenderDirty(boolean dirty) {
        renderDirty = dirty;
    }
}
