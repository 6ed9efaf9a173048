package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * Receives one value (for example whether a request was cancelled).
 */
public interface Callback<T> {
    void onCallback(T value);
}
