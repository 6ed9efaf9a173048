package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * Callback that hands one Result and its Status to the listener.
 */
public interface ResultListener {
    void onResult(Result result, Status status);
}
