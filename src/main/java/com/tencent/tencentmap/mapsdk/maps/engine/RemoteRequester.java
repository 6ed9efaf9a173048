package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * Sends a payload to a remote service and returns its reply (null when there is none).
 */
public abstract class RemoteRequester {
    /**
     * A null reply means nothing came back, and callers must check for it.
     */
    public abstract byte[] request(byte[] data);
}
