// Stand-in for the map SDK's NetResponse: status, charset, body or error body, and any exception.
package com.tencent.map.sdk.service.net;

public class NetResponse {
    public int statusCode;
    public String charset;
    /** 0 once a request succeeded. */
    public int errorCode = -1;
    public byte[] data;
    public byte[] errorData;
    public Exception exception;

    public NetResponse() {
    }

    public NetResponse(Exception exception) {
        this.exception = exception;
    }
}
