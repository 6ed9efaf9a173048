/*
 * Turns engine scene-state changes into camera-change notifications. When the passed state is
 * non-null, it applies the engine's current state to the controller. It then queues message 0 for
 * the camera-change handler.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import com.tencent.map.lib.basemap.engine.SceneState;
import com.tencent.map.lib.basemap.engine.SceneStateListener;

public class EngineStateListener implements SceneStateListener {
    private MapViewContext mapController;

    public EngineStateListener(MapViewContext mapViewContext) {
        this.mapController = mapViewContext;
    }

    @Override
    public void onSceneStateChanged(SceneState sceneState) {
        if (this.mapController == null) {
            return;
        }
        if (sceneState != null) {
            this.mapController.applyState(this.mapController.getEngine().getCurrentState());
        }
        if (this.mapController.handler != null) {
            this.mapController.handler.sendEmptyMessage(0);
        }
    }
}
