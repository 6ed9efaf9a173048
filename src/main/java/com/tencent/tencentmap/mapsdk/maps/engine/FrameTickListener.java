package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * Told at every display frame (timestamp in ms).
 */
public interface FrameTickListener {
    /**
     * Runs once per frame, so any work done here adds to every frame's time.
     */
    void onFrameTick(double timestamp);
}
