/*
 * Declares a service request that sends a raw byte array by POST to the rttserverex/ path with a
 * fixed user agent and returns a NetResponse.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import com.tencent.map.sdk.service.net.NetMethod;
import com.tencent.map.sdk.service.net.NetResponse;
import com.tencent.map.sdk.service.net.annotation.NetRequest;
import com.tencent.map.sdk.service.protocol.IService;

public interface RttRequest extends IService.Request {
    @NetRequest(method = NetMethod.POST, path = "rttserverex/", userAgent = "sosomap navsns")
    NetResponse send(byte[] data);
}
