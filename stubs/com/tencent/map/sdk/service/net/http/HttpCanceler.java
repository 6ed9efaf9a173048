// Stand-in for the map SDK's HttpCanceler: cancels the request registered with it.
package com.tencent.map.sdk.service.net.http;

import com.tencent.tencentmap.mapsdk.maps.engine.Callback;
import com.tencent.tencentmap.mapsdk.maps.engine.HttpBase;

public class HttpCanceler {
    private HttpBase request;
    private Callback<Boolean> callback;

    public synchronized void setHttpAccessRequest(HttpBase request, Callback<Boolean> callback) {
        this.request = request;
        this.callback = callback;
    }

    /** Disconnects the registered request and tells it so; false when there was none in flight. */
    public synchronized boolean cancel() {
        if (request == null) {
            return false;
        }
        boolean cancelled = request.cancel();
        if (callback != null) {
            callback.onCallback(true);
        }
        request = null;
        callback = null;
        return cancelled;
    }
}
