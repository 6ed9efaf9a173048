package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * Runs the map's animations; the engine pauses, resumes and stops it with its own lifecycle.
 */
public interface AnimController {
    boolean isRunning();

    void stop();

    void setEnabled(boolean enabled);

    void resume();

    void pause();

    void destroy();
}
