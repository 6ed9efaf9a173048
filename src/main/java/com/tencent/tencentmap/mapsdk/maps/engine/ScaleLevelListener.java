/*
 * Reacts only to scale-level change notifications: it makes the controller recompute its scale
 * level and then refresh its scale views, and ignores every other change type.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import com.tencent.map.lib.basemap.engine.SceneState;

public class ScaleLevelListener implements Overlay {
    private final MapViewContext mapController;

    public ScaleLevelListener(MapViewContext mapViewContext) {
        this.mapController = mapViewContext;
    }

    @Override
    public void onStateChanged(SceneState.ChangeType changeType) {
        if (this.mapController != null && changeType == SceneState.ChangeType.SCALE_LEVEL_CHANGED) {
            this.mapController.updateScaleLevel();
            this.mapController.refreshScaleViews();
        }
    }
}
