package com.tencent.map.lib.basemap.engine;

/**
 * Told when the engine's camera state changed.
 */
public interface SceneStateListener {
    void onSceneStateChanged(SceneState sceneState);
}
