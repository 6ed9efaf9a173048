/*
 * Runs HttpConnector, RttClient and CameraAnimator on the plain JVM. A JDK HttpServer on a free
 * local port serves fixed routes: one answers with a GBK content type, one always fails with 500
 * and counts its hits, one echoes the agent and body, one reflects an upload's return code and
 * Range header, and one builds an RTT reply packet. The "map.service.host" system property points
 * the map services at this server. A CameraAnimator subclass with a settable clock steps the
 * camera animation frame by frame.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.map.sdk.service.MapServiceManager;
import com.tencent.map.sdk.service.net.NetResponse;
import com.tencent.map.sdk.service.net.exception.FileUploadException;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The engine's plain-JVM jobs: HTTP against a local server, the RTT request, the camera animation. */
public class EngineNetTest {
    private static HttpServer server;
    private static String base;
    /**
     * Counts hits on the failing route so tests can tell how many attempts a client made; it is
     * reset before each test.
     */
    private static final AtomicInteger failures = new AtomicInteger();
    /**
     * volatile because the server's handler thread writes it and the test thread reads it.
     */
    private static volatile String lastRange;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", ex -> reply(ex, 200, "text/plain; charset=GBK", "hello".getBytes()));
        server.createContext("/fail", ex -> {
            failures.incrementAndGet();
            reply(ex, 500, null, "down".getBytes());
        });
        server.createContext("/echo", ex -> reply(ex, 200, null,
                (ex.getRequestHeaders().getFirst("User-Agent") + ":" + new String(ex.getRequestBody().readAllBytes())).getBytes()));
        server.createContext("/upload", ex -> {
            lastRange = ex.getRequestHeaders().getFirst("Range");
            // The query is "code=..." and substring(5) skips those five characters, so the value
            // after the equals sign comes back as the User-ReturnCode header.
            ex.getResponseHeaders().add("User-ReturnCode", ex.getRequestURI().getQuery().substring(5));
            reply(ex, 200, null, new byte[0]);
        });
        server.createContext("/rttserverex/", ex -> {
            byte[] body = ex.getRequestBody().readAllBytes();
            // The RTT client must send this exact User-Agent; anything else gets an empty 403.
            if (!"sosomap navsns".equals(ex.getRequestHeaders().getFirst("User-Agent"))) {
                reply(ex, 403, null, new byte[0]);
                return;
            }
            // a packet with one entry: "res", kind 3 (RttResponse), result = the request reversed
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The fields written below are the entry count, the name's length, the name bytes, a
            // kind byte, the result length and the result bytes, all big-endian as
            // DataOutputStream writes them.
            DataOutputStream data = new DataOutputStream(out);
            data.writeShort(1);
            data.writeShort(3);
            data.write("res".getBytes());
            data.writeByte(3);
            data.writeInt(body.length);
            // Writing the body back to front makes the expected result easy to derive: "abc" comes
            // back as "cba".
            for (int i = body.length - 1; i >= 0; i--) {
                data.write(body[i]);
            }
            reply(ex, 200, null, out.toByteArray());
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().add("Content-Type", type);
        }
        // For HttpExchange, -1 means no response body while 0 would mean a chunked one, so an
        // empty body is sent as -1.
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        // Clearing the property keeps the redirected host from leaking into other test classes.
        System.clearProperty("map.service.host");
    }

    @Before
    public void resetCounts() {
        failures.set(0);
    }

    @Test
    public void httpGetRetriesUntilOkAndPostsBodies() {
        HttpConnector http = new HttpConnector();
        NetResponse ok = http.httpGet(base + "/ok", "ua", 5, 1000, null, null);
        assertEquals(200, ok.statusCode);
        assertEquals(0, ok.errorCode);
        // The charset comes from the parameter in the Content-Type header.
        assertEquals("GBK", ok.charset);
        assertEquals("hello", new String(ok.data));

        NetResponse down = http.httpGet(base + "/fail", "ua", 5, 1000, null, null);
        // Five retries were asked for but the test expects three hits, so attempts stop at three;
        // a count of 0 still makes one attempt.
        assertEquals(3, failures.get());
        assertEquals(500, down.statusCode);
        // For a non-2xx status the body goes into errorData and data stays null.
        assertEquals("down", new String(down.errorData));
        assertNull(down.data);
        failures.set(0);
        http.httpGet(base + "/fail", "ua", 0, 1000, null, null);
        assertEquals(1, failures.get());

        // A malformed URL gives status 0 with the exception recorded rather than thrown.
        NetResponse bad = http.httpGet("no url", "ua", 3, 1000, null, null);
        assertEquals(0, bad.statusCode);
        assertNotNull(bad.exception);

        assertEquals("agent:body", new String(http.httpPost(base + "/echo", "agent", "body".getBytes()).data));
        failures.set(0);
        // Here the retry count of 2 gives exactly two attempts.
        NetResponse retried = http.httpPostWithRetry(base + "/fail", "agent", "x".getBytes(), 2, null, null, 1000);
        assertEquals(2, failures.get());
        assertEquals(500, retried.statusCode);
    }

    @Test
    public void uploadReportsTheServerReturnCode() throws Exception {
        HttpConnector http = new HttpConnector();
        // The offset argument "1024" is sent as the Range header "bytes=1024-".
        http.uploadFile(base + "/upload?code=0", "file".getBytes(), "sign", "n", "1", "1024", null);
        assertEquals("bytes=1024-", lastRange);
        try {
            // A return code of -2 is reported as FileUploadException.
            http.uploadFile(base + "/upload?code=-2", "file".getBytes(), "sign", "n", "1", "0", null);
            fail("refused upload");
        } catch (FileUploadException expected) {
        }
        try {
            // Other nonzero return codes are thrown with the code at the end of the message.
            http.uploadFile(base + "/upload?code=7", "file".getBytes(), "sign", "n", "1", "0", null);
            fail("user error");
        } catch (Exception e) {
            assertTrue(e.getMessage().endsWith(":7"));
        }
        // a refused connection, a server error and a bad address are failures, not uploads
        for (String url : new String[] {"http://127.0.0.1:1/upload", base + "/fail", "no url"}) {
            // Port 1 is expected to refuse the connection, /fail answers 500 and "no url" cannot
            // be parsed; each must throw.
            try {
                http.uploadFile(url, "file".getBytes(), "sign", "n", "1", "0", null);
                fail(url);
            } catch (Exception expected) {
            }
        }
    }

    @Test
    public void rttRequestDecodesTheResultAndGivesNullOnFailure() {
        // The trailing slash matters because service paths are appended directly, giving base +
        // "/indoormap2".
        System.setProperty("map.service.host", base + "/");
        assertArrayEquals("cba".getBytes(), RttClient.getInstance().request("abc".getBytes()));
        // An empty request gives null.
        assertNull(RttClient.getInstance().request(new byte[0]));
        assertEquals(base + "/indoormap2", MapServiceManager.createRequest(IndoorMapRequest.class).getUrl());

        // With this host the RTT path lands under the /fail route, since HttpServer matches
        // contexts by path prefix; the three counted hits show the client retried.
        System.setProperty("map.service.host", base + "/fail/");
        assertNull(RttClient.getInstance().request("abc".getBytes()));
        assertEquals(3, failures.get());
    }

    /** Frames at a clock the test sets; finish and cancel callbacks are run as the host posts them. */
    private static class Clocked extends CameraAnimator {
        /**
         * now() returns this, so each step sees exactly the time the test set.
         */
        long time;
        final List<String> events = new ArrayList<>();
        /**
         * Returned by the host, so a test can lower the zoom cap.
         */
        int maxZoom = 20;

        Clocked() {
            super(1);
            // A duration of 100 makes time 50 the halfway point and time 100 the end.
            setDuration(100);
            setHost(new AnimationHost() {
                public float getBearing() {
                    // A starting bearing of 350 with a target of 10 lets the test see the turn go
                    // the short way through 360.
                    return 350;
                }

                public GeoPoint getCenter() {
                    return new GeoPoint(10000000, 20000000);
                }

                public GeoPoint getLiveCenter() {
                    return null;
                }

                public int getMaxZoom() {
                    return maxZoom;
                }

                public float getTilt() {
                    return 0;
                }

                public float getZoom() {
                    return 18;
                }

                public boolean isZoomCapped() {
                    return false;
                }

                // Running posted actions at once puts the finish and cancel callbacks into events
                // inside the step that triggers them.
                public void postAction(Runnable runnable) {
                    runnable.run();
                }
            });
            setCallback(new TencentMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    events.add("finish");
                }

                @Override
                public void onCancel() {
                    events.add("cancel");
                }
            });
        }

        @Override
        protected long now() {
            return time;
        }

        /**
         * Sets the clock and then steps; step returns false while running and true once finished
         * or cancelled.
         */
        boolean frameAt(long t) {
            time = t;
            return step();
        }
    }

    @Test
    public void cameraAnimatorInterpolatesTowardsItsTargets() {
        Clocked anim = new Clocked();
        anim.setTargetZoom(20);
        anim.setTargetCenter(10000200, 20000400);
        anim.setTargetBearing(10);
        anim.setTargetTilt(60);
        anim.setScroll(100, 0);
        assertFalse(anim.frameAt(0));
        assertFalse(anim.frameAt(50));
        // Going from zoom 18 to 20, the halfway scale is 0.625, the midpoint of 0.25 and 1.0.
        assertEquals(0.625f, anim.getScale(), 1e-6);
        // The centre has moved halfway: 10000000 + 200/2 and 20000000 + 400/2.
        assertEquals(10000100, anim.getCenterX());
        assertEquals(20000200, anim.getCenterY());
        // Halfway from 350 to 10 across 360 is 360, not 180.
        assertEquals(360f, anim.getBearing(), 1e-4);
        // A target tilt of 60 ends at 45, so halfway reads 22.5.
        assertEquals(22.5f, anim.getTilt(), 1e-4);
        // deltaX is the scroll since the previous frame: 50 of the 100 by time 50, and the other
        // 50 by time 100.
        assertEquals(50, anim.getDeltaX());
        assertTrue(anim.events.isEmpty());
        assertTrue(anim.frameAt(100));
        assertEquals(1.0f, anim.getScale(), 1e-6);
        assertEquals(45f, anim.getTilt(), 1e-4);
        assertEquals(50, anim.getDeltaX());
        assertEquals(List.of("finish"), anim.events);

        // the target zoom is held to the host's maximum; a zero scroll is no scroll; cancel reports
        Clocked capped = new Clocked();
        // Target 25 is held to the host's 19, so the end scale is 0.5 instead of 1.0.
        capped.maxZoom = 19;
        capped.setTargetZoom(25);
        capped.setScroll(0, 0);
        // A zero scroll is reported as not scrolling.
        assertFalse(capped.isScrolling());
        capped.frameAt(0);
        capped.frameAt(100);
        assertEquals(0.5f, capped.getScale(), 1e-6);
        Clocked cancelled = new Clocked();
        cancelled.setTargetZoom(19);
        cancelled.frameAt(0);
        cancelled.cancel();
        // After cancel, the next step reports done and the cancel callback fires instead of
        // finish.
        assertTrue(cancelled.step());
        assertEquals(List.of("cancel"), cancelled.events);
    }
}
