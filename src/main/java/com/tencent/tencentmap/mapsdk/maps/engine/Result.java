package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * The reply a ResultListener receives.
 */
public class Result {
    /**
     * The array is stored as given, so later writes to it show through.
     */
    public final byte[] data;

    public Result(byte[] data) {
        this.data = data;
    }
}
