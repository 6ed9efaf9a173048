package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * How a request ended.
 */
public enum Status {
    /**
     * Only two outcomes exist; a cancelled request has no state of its own.
     */
    OK, FAILED
}
