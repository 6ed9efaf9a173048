/*
 * Sends HTTP GET and POST requests through HttpURLConnection and packs the status code, charset,
 * body or error body, or the caught exception, into a NetResponse. The GET and the retrying POST
 * loop under a RetryCounter that clamps attempts to one to three and stops early on a 200 or on
 * cancellation. When an HttpCanceler is passed, the live connection is stored in the connection
 * field so that cancel() can disconnect it from outside the request. The canceler's callback
 * clears that field and, in the retrying methods, also halts further attempts. The static helpers
 * readBytes, writeBytes and closeQuietly handle the streams for every request method, while
 * uploadFile reports each failure by throwing instead of returning a response.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.map.sdk.service.net.NetResponse;
import com.tencent.map.sdk.service.net.exception.FileUploadException;
import com.tencent.map.sdk.service.net.http.HttpCanceler;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class HttpConnector extends HttpBase {
    /**
     * Connection registered for cancellation, set only when a canceler is given and cleared only
     * by the canceler's callback. It stays set after a request finishes, so a later cancel() still
     * finds it and returns true.
     */
    private HttpURLConnection connection;

    /**
     * A null argument is ignored, so finally blocks can pass a stream that was never opened, and
     * any IOException from close is swallowed.
     */
    public static final void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Null or empty data, or a null stream, writes nothing. A write failure is only printed, so
     * the caller goes on to read a response as if the body had been sent.
     */
    public static void writeBytes(byte[] data, OutputStream outputStream) {
        if (!(data == null || data.length == 0 || outputStream == null)) {
            try {
                outputStream.write(data);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Drains the stream to its end, at most 4096 bytes per read, into memory. For example, a
     * 10000-byte body read in full chunks takes reads of 4096, 4096 and 1808, then -1. It returns
     * null for a null stream or on any error, so a null result cannot tell those cases apart. The
     * input stream itself is left open.
     */
    public static byte[] readBytes(InputStream inputStream) {
        byte[] byteArray;
        Throwable error;
        if (inputStream == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = inputStream.read(buffer, 0, buffer.length);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
                byteArray = outputStream.toByteArray();
                closeQuietly(outputStream);
                return byteArray;
            } catch (Throwable readError) {
                error = readError;
                // Hands the buffer to the outer handler, which prints the error, closes the buffer
                // and returns null.
                byteArrayOutputStream = outputStream;
                throw error;
            }
        } catch (Throwable e) {
            error = e;
            error.printStackTrace();
            closeQuietly(byteArrayOutputStream);
            return null;
        }
    }

    /**
     * Tries a GET up to the clamped attempt count and returns the last response. A malformed URL
     * skips the loop and yields a NetResponse holding that exception. A 200 ends the loop, while
     * any other code, a timeout or an I/O error spends one attempt. For example, retryCount 5 is
     * clamped to 3, so three 500 replies make three requests and the third error body is returned.
     * If every attempt times out, the result is null.
     */
    @Override // com.tencent.tencentmap.mapsdk.maps.engine.HttpBase
    NetResponse httpGet(String urlString, String userAgent, int retryCount, int connectTimeout, HashMap<String, String> headers, HttpCanceler httpCanceler) {
        URL url;
        NetResponse netResponse;
        try {
            url = new URL(urlString);
            netResponse = null;
        } catch (MalformedURLException e) {
            url = null;
            netResponse = new NetResponse(e);
        }
        final RetryCounter retryCounter = new RetryCounter(retryCount);
        while (retryCounter.hasRetriesLeft()) {
            if (url == null) {
                break;
            }
            int responseCode = 0;
            HttpURLConnection httpURLConnection = null;
            try {
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("GET");
                // Zero or a negative value leaves the connection's default connect timeout in
                // place; no read timeout is set.
                if (connectTimeout > 0) {
                    httpURLConnection.setConnectTimeout(connectTimeout);
                }
                if (!(headers == null || headers.isEmpty())) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        // Entries with an empty key or value are dropped rather than sent.
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            httpURLConnection.addRequestProperty(key, value);
                        }
                    }
                }
                // addRequestProperty appends rather than replaces, so a User-Agent from headers is
                // kept alongside this one.
                if (!TextUtils.isEmpty(userAgent)) {
                    httpURLConnection.addRequestProperty("User-Agent", userAgent);
                }
                // Registration happens before connect, so cancel() can abort an attempt that is
                // still connecting or reading. Each attempt overwrites the field with its new
                // connection.
                if (httpCanceler != null) {
                    httpCanceler.setHttpAccessRequest(this, new Callback<Boolean>() {
                        @Override
                        public void onCallback(Boolean cancelled) {
                            retryCounter.stop();
                            HttpConnector.this.connection = null;
                        }
                    });
                    this.connection = httpURLConnection;
                }
                httpURLConnection.connect();
                responseCode = httpURLConnection.getResponseCode();
                netResponse = new NetResponse();
                netResponse.statusCode = responseCode;
                netResponse.charset = parseCharset(httpURLConnection.getContentType());
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    netResponse.errorCode = 0;
                    // The body is read here, before the finally block disconnects the connection.
                    netResponse.data = readBytes(httpURLConnection.getInputStream());
                    retryCounter.stop();
                } else {
                    // getErrorStream can be null when the server sent no error body, and readBytes
                    // then leaves errorData null.
                    netResponse.errorData = readBytes(httpURLConnection.getErrorStream());
                    retryCounter.consume();
                }
            } catch (SocketTimeoutException e) {
                // A timeout keeps the previous response and only uses up an attempt.
                retryCounter.consume();
            } catch (IOException e) {
                // Replaces any earlier response; statusCode stays 0 when the failure came before
                // getResponseCode returned.
                netResponse = new NetResponse(e);
                netResponse.statusCode = responseCode;
                retryCounter.consume();
            } finally {
                // Runs after every attempt, so each retry opens a fresh connection.
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
        }
        return netResponse;
    }

    /**
     * Single-attempt POST with no custom headers, timeout or canceler. It builds its NetResponse
     * the same way as the retrying methods. A malformed URL or an I/O error gives a response
     * holding the exception, and a timeout returns null.
     */
    @Override // com.tencent.tencentmap.mapsdk.maps.engine.HttpBase
    NetResponse httpPost(String urlString, String userAgent, byte[] body) {
        URL url;
        NetResponse netResponse;
        int responseCode = 0;
        HttpURLConnection httpURLConnection = null;
        OutputStream outputStream = null;
        try {
            url = new URL(urlString);
            netResponse = null;
        } catch (MalformedURLException e) {
            url = null;
            netResponse = new NetResponse(e);
        }
        if (url != null) {
            try {
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);
                if (!TextUtils.isEmpty(userAgent)) {
                    httpURLConnection.addRequestProperty("User-Agent", userAgent);
                }
                // getOutputStream opens the connection implicitly, so the later connect() call has
                // no further effect.
                outputStream = httpURLConnection.getOutputStream();
                writeBytes(body, outputStream);
                httpURLConnection.connect();
                responseCode = httpURLConnection.getResponseCode();
                netResponse = new NetResponse();
                netResponse.statusCode = responseCode;
                String contentType = httpURLConnection.getContentType();
                netResponse.charset = parseCharset(contentType);
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    netResponse.errorCode = 0;
                    netResponse.data = readBytes(httpURLConnection.getInputStream());
                } else {
                    netResponse.errorData = readBytes(httpURLConnection.getErrorStream());
                }
            } catch (SocketTimeoutException e) {
                // A timeout returns whatever response was set before.
            } catch (IOException e) {
                netResponse = new NetResponse(e);
                netResponse.statusCode = responseCode;
            } finally {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                // The output stream is closed after disconnect; closeQuietly absorbs any error
                // that closing then raises.
                closeQuietly(outputStream);
            }
        }
        return netResponse;
    }

    /**
     * Combines the retry, header, timeout and cancel handling of httpGet with the body write of
     * httpPost. Note the parameter order: connectTimeout comes last here, unlike in httpGet.
     */
    @Override // com.tencent.tencentmap.mapsdk.maps.engine.HttpBase
    NetResponse httpPostWithRetry(String urlString, String userAgent, byte[] body, int retryCount, HashMap<String, String> headers, HttpCanceler httpCanceler, int connectTimeout) {
        URL url;
        NetResponse netResponse;
        try {
            url = new URL(urlString);
            netResponse = null;
        } catch (MalformedURLException e) {
            url = null;
            netResponse = new NetResponse(e);
        }
        final RetryCounter retryCounter = new RetryCounter(retryCount);
        while (retryCounter.hasRetriesLeft()) {
            if (url == null) {
                break;
            }
            int responseCode = 0;
            HttpURLConnection httpURLConnection = null;
            OutputStream outputStream = null;
            try {
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);
                if (connectTimeout > 0) {
                    httpURLConnection.setConnectTimeout(connectTimeout);
                }
                if (!(headers == null || headers.isEmpty())) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            httpURLConnection.addRequestProperty(key, value);
                        }
                    }
                }
                if (!TextUtils.isEmpty(userAgent)) {
                    httpURLConnection.addRequestProperty("User-Agent", userAgent);
                }
                if (httpCanceler != null) {
                    httpCanceler.setHttpAccessRequest(this, new Callback<Boolean>() {
                        @Override
                        public void onCallback(Boolean cancelled) {
                            retryCounter.stop();
                            HttpConnector.this.connection = null;
                        }
                    });
                    this.connection = httpURLConnection;
                }
                // The same body is written again on each attempt's new connection.
                outputStream = httpURLConnection.getOutputStream();
                writeBytes(body, outputStream);
                httpURLConnection.connect();
                responseCode = httpURLConnection.getResponseCode();
                netResponse = new NetResponse();
                netResponse.statusCode = responseCode;
                netResponse.charset = parseCharset(httpURLConnection.getContentType());
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    netResponse.errorCode = 0;
                    netResponse.data = readBytes(httpURLConnection.getInputStream());
                    retryCounter.stop();
                } else {
                    netResponse.errorData = readBytes(httpURLConnection.getErrorStream());
                    retryCounter.consume();
                }
            } catch (SocketTimeoutException e) {
                // A timeout keeps the previous response and only uses up an attempt.
                retryCounter.consume();
            } catch (IOException e) {
                netResponse = new NetResponse(e);
                netResponse.statusCode = responseCode;
                retryCounter.consume();
            } finally {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                closeQuietly(outputStream);
            }
        }
        return netResponse;
    }

    /**
     * Ignores the context and only adjusts keep-alive.
     */
    @Override // com.tencent.tencentmap.mapsdk.maps.engine.HttpBase
    void init(Context context) {
        configureKeepAlive();
    }

    /**
     * On platform releases older than FROYO (API 8), keep-alive is turned off for the whole
     * process through a system property. Newer releases keep the default.
     */
    private void configureKeepAlive() {
        if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.FROYO) {
            System.setProperty("http.keepAlive", "false");
        }
    }

    /**
     * Returns normally only for a 200 whose User-ReturnCode is 0. A malformed URL, a timeout or an
     * I/O error throws it; a non-200 code throws a plain Exception; a non-zero User-ReturnCode
     * gives FileUploadException for -2 and a plain Exception for any other value.
     */
    @Override // com.tencent.tencentmap.mapsdk.maps.engine.HttpBase
    void uploadFile(String urlString, byte[] body, String sign, String nonce, String timestamp, String rangeStart, HttpCanceler httpCanceler) throws Exception {
        // The canceler here is only used to abort the connection; there is no retry, and no
        // response object is built.
        URL url = null;
        HttpURLConnection httpURLConnection = null;
        OutputStream outputStream = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            throw e;
        }
        if (url != null) {
            try {
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);
                httpURLConnection.addRequestProperty("User-Agent", "QQ Map Mobile");
                httpURLConnection.addRequestProperty("Sign", sign);
                httpURLConnection.addRequestProperty("nonce", nonce);
                httpURLConnection.addRequestProperty("timestamp", timestamp);
                // For example, rangeStart "1024" sends the header "Range: bytes=1024-".
                httpURLConnection.addRequestProperty("Range", "bytes=" + rangeStart + "-");
                // The callback only clears the field, because there is no retry loop to stop.
                if (httpCanceler != null) {
                    httpCanceler.setHttpAccessRequest(this, new Callback<Boolean>() {
                        @Override
                        public void onCallback(Boolean cancelled) {
                            HttpConnector.this.connection = null;
                        }
                    });
                    this.connection = httpURLConnection;
                }
                outputStream = httpURLConnection.getOutputStream();
                writeBytes(body, outputStream);
                httpURLConnection.connect();
                int responseCode = httpURLConnection.getResponseCode();
                parseCharset(httpURLConnection.getContentType());
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String headerField = httpURLConnection.getHeaderField("User-ReturnCode");
                    // A missing or non-numeric header makes parseInt throw NumberFormatException.
                    // That is not an IOException, so it reaches the caller unchanged.
                    int returnCode = Integer.parseInt(headerField);
                    if (returnCode != 0) {
                        if (returnCode == -2) {
                            throw new FileUploadException();
                        }
                        // The message carries the raw header value, for example "FileUploader user
                        // error:-1".
                        throw new Exception("FileUploader user error:" + headerField);
                    }
                } else {
                    throw new Exception("FileUploader http error:" + responseCode);
                }
            } catch (SocketTimeoutException e) {
                // Network failures reach the caller as well.
                throw e;
            } catch (IOException e) {
                throw e;
            } finally {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                closeQuietly(outputStream);
            }
        } else {
            closeQuietly(outputStream);
        }
    }

    /**
     * Can be called while another thread runs a request; disconnecting makes that request's
     * pending I/O fail. It returns false only when no connection is registered, and it leaves the
     * field as it is.
     */
    @Override // com.tencent.tencentmap.mapsdk.maps.engine.HttpBase
    public boolean cancel() {
        HttpURLConnection httpURLConnection = this.connection;
        if (httpURLConnection == null) {
            return false;
        }
        httpURLConnection.disconnect();
        return true;
    }

    /**
     * Attempt budget shared between the request loop and the cancel callback. The count is clamped
     * to the range 1 to 3: for example, 0 or -4 becomes 1, 2 stays 2, and 10 becomes 3. consume()
     * spends one attempt, and stop() ends the loop however many attempts remain.
     */
    private class RetryCounter {
        /**
         * Cleared by a 200 reply or by the canceler's callback.
         */
        private boolean active = true;
        private int remaining;

        RetryCounter(int count) {
            this.remaining = count;
            if (this.remaining > 3) {
                this.remaining = 3;
            }
            if (this.remaining <= 0) {
                this.remaining = 1;
            }
        }

        /**
         * Checked before each attempt; it is false once the counter is stopped or no attempts
         * remain.
         */
        boolean hasRetriesLeft() {
            return this.active && this.remaining > 0;
        }

        void consume() {
            this.remaining--;
        }

        void stop() {
            this.active = false;
        }
    }
}
