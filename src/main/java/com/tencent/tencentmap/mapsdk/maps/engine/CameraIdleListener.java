package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * Told when the camera has stopped moving.
 */
public interface CameraIdleListener {
    void onCameraIdle();
}
