package com.tencent.tencentmap.mapsdk.maps.engine;

import com.tencent.map.lib.basemap.engine.SceneState;

/**
 * Something drawn over the map that follows the scene's changes.
 */
public interface Overlay {
    /**
     * Called for every scene change, in the order the overlays were added.
     */
    void onStateChanged(SceneState.ChangeType changeType);
}
