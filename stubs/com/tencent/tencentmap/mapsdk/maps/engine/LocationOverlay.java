// Stand-in for the map SDK's location overlay (GL and sensors): keeps its lifecycle state, draws nothing.
package com.tencent.tencentmap.mapsdk.maps.engine;

import com.tencent.map.lib.basemap.engine.MapEngine;

public class LocationOverlay {
    /** new, started, stopped, resumed, paused or destroyed. */
    public String state = "new";

    public LocationOverlay(MapEngine engine, MapSettings settings) {
    }

    public void start() {
        state = "started";
    }

    public void stop() {
        state = "stopped";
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
}
