package com.tencent.tencentmap.mapsdk.maps.engine;

import android.content.Context;

import com.tencent.map.sdk.service.net.NetResponse;
import com.tencent.map.sdk.service.net.http.HttpCanceler;

import java.util.HashMap;

/**
 * HTTP access for the map services. Subclasses make the requests; callers outside this package
 * (the service request proxies) go through post().
 */
public abstract class HttpBase {

    abstract NetResponse httpGet(String url, String userAgent, int retryCount, int connectTimeout,
            HashMap<String, String> headers, HttpCanceler canceler);

    abstract NetResponse httpPost(String url, String userAgent, byte[] body);

    abstract NetResponse httpPostWithRetry(String url, String userAgent, byte[] body, int retryCount,
            HashMap<String, String> headers, HttpCanceler canceler, int connectTimeout);

    abstract void init(Context context);

    abstract void uploadFile(String url, byte[] body, String sign, String nonce, String timestamp,
            String rangeStart, HttpCanceler canceler) throws Exception;

    public abstract boolean cancel();

    /**
     * The only public way to send a request: a plain post with no retry, headers, canceler or
     * timeout.
     */
    public NetResponse post(String url, String userAgent, byte[] body) {
        return httpPost(url, userAgent, body);
    }

    /**
     * The charset named in a Content-Type ("text/plain; charset=GBK" gives "GBK"), UTF-8 when none.
     */
    protected String parseCharset(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                // The match ignores case, so "Charset=" and "CHARSET=" count too. A bare
                // "charset=" is skipped and the search goes on to later parts.
                if (part.regionMatches(true, 0, "charset=", 0, 8) && part.length() > 8) {
                    // Quotes are removed wherever they appear, so charset="utf-8" gives utf-8.
                    return part.substring(8).replace("\"", "").trim();
                }
            }
        }
        // Reached for a null type, or when no part names a charset.
        return "UTF-8";
    }
}
