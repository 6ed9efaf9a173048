package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * Settings of one map, handed to the engine's helpers at init.
 */
public class MapSettings {
}
