package com.tencent.map.lib.basemap.engine;

/**
 * Asked to schedule a redraw of the map surface.
 */
public interface RedrawListener {
    void onRedraw();
}
