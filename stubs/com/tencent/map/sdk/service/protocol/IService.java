// Stand-in for the map SDK's IService: a service that makes request proxies.
package com.tencent.map.sdk.service.protocol;

public interface IService {
    /** A request interface whose methods carry @NetRequest. */
    interface Request {
    }

    Request makeRequest();
}
