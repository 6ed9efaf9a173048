/*
 * Singleton that sends a byte payload through the RttProtocol service and returns the result bytes
 * of the decoded response. request returns null for null or empty input and for any failure.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import com.tencent.map.sdk.service.MapServiceManager;
import com.tencent.map.sdk.service.net.NetResponse;
import com.tencent.map.sdk.service.protocol.RttProtocol;
import com.tencent.map.sdk.service.protocol.jce.rtt.RttResponse;

public class RttClient extends RemoteRequester {
    private static int RETRY_COUNT = 3;
    private static RttClient instance;

    private byte[] extractResult(RttResponse rttResponse) {
        if (rttResponse == null) {
            return null;
        }
        return rttResponse.result;
    }

    public static synchronized RttClient getInstance() {
        if (instance == null) {
            instance = new RttClient();
        }
        return instance;
    }

    private RttResponse sendRequest(byte[] data) {
        RttResponse rttResponse = null;
        // Up to three attempts. A null or data-less response, or an exception, leads to another
        // try. The first response carrying data ends the loop even if its "res" entry decodes to
        // null.
        for (int i = 0; i < RETRY_COUNT; i++) {
            try {
                NetResponse response = ((RttRequest) MapServiceManager.getService(RttProtocol.class).makeRequest()).send(data);
                if (response != null && response.data != null) {
                    JcePacket packet = new JcePacket();
                    packet.setCharset("UTF-8");
                    packet.decode(response.data);
                    rttResponse = (RttResponse) packet.get("res");
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rttResponse;
    }

    @Override
    public byte[] request(byte[] data) {
        try {
            if (data == null || data.length == 0) {
                return null;
            }
            // A null response from sendRequest gives null here through extractResult.
            return extractResult(sendRequest(data));
        } catch (Throwable ignored) {
            return null;
        }
    }
}
