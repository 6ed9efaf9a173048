// Stand-in for the Tencent location SDK (not served): a location request (fix every 10 s, detail level).
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    long interval = 10000;
    int requestLevel;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }
}
