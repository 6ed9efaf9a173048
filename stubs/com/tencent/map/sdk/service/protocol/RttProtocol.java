// Stand-in for the map SDK's RTT service: its request is the @NetRequest interface RttRequest.
package com.tencent.map.sdk.service.protocol;

import com.tencent.map.sdk.service.MapServiceManager;
import com.tencent.tencentmap.mapsdk.maps.engine.RttRequest;

public class RttProtocol implements IService {
    @Override
    public Request makeRequest() {
        return MapServiceManager.createRequest(RttRequest.class);
    }
}
