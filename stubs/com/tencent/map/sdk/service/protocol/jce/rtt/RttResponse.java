// Stand-in for the RTT response struct of the map SDK's protocol: the result bytes it carries.
package com.tencent.map.sdk.service.protocol.jce.rtt;

public class RttResponse {
    public byte[] result;
}
