/*
 * Declares a service request tied by annotation to the indoormap2 path with the URL method; getUrl
 * returns a String.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import com.tencent.map.sdk.service.net.NetMethod;
import com.tencent.map.sdk.service.net.annotation.NetRequest;
import com.tencent.map.sdk.service.protocol.IService;

public interface IndoorMapRequest extends IService.Request {
    @NetRequest(method = NetMethod.URL, path = "indoormap2")
    String getUrl();
}
