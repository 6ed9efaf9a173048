package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * Listener the map view registers for scene events of the engine.
 */
public interface MapSceneListener {
}
