/*
 * Exercises the map engine's polygon overlays, fading mask layers, camera messages, marker info
 * windows and blank tile under Robolectric, all against one engine whose core keeps the polygons
 * and mask layers added to it. Each test starts from setUp's 1000 x 800 engine, the facade
 * wrapping it and the view context built on that facade. Overlays are drawn through
 * facade.drawFrame or direct draw calls, and the assertions read the core's polygon and mask-layer
 * maps. Fades and posted handler messages run only when idle advances the paused main looper, so
 * the tests advance it before checking them.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;

import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.map.lib.basemap.engine.EngineCore;
import com.tencent.map.lib.basemap.engine.MapEngine;
import com.tencent.map.lib.mapstructure.MaskLayer;
import com.tencent.map.lib.mapstructure.Polygon2D;
import com.tencent.tencentmap.mapsdk.maps.BaseMapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.internal.MapDelegate;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MaskLayerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Overlays, mask fade, camera messages and info windows over one engine (core stand-in). */
@RunWith(RobolectricTestRunner.class)
public class EngineOverlaysTest {
    /**
     * Callback names are appended in the order they fire; the camera test compares whole expected
     * lists against it.
     */
    private final List<String> events = new ArrayList<>();
    private Context app;
    private MapEngine engine;
    private EngineCore core;
    private com.tencent.map.lib.MapEngine facade;
    private MapViewContext context;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        engine = new MapEngine(app, null);
        // A 1000 x 800 surface puts the screen centre at (500, 400), where the info window test
        // expects the marker placed at the scene centre.
        engine.onSurfaceResize(1000, 800);
        core = engine.getEngineCore();
        // The facade wraps this engine and the context is built on the facade, so overlays given
        // the context reach the same core the assertions read.
        facade = new com.tencent.map.lib.MapEngine(engine);
        context = new MapViewContext(app, facade);
    }

    /**
     * Runs the main-looper tasks due within ms of paused time; idle(0) runs only what is already
     * due, such as messages just sent.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void polygonIsDedupedAddedUpdatedAndRemoved() {
        // The third point repeats the first, so the drawn polygon keeps three points.
        PolygonOptions options = new PolygonOptions().text("区").fillColor(0x80FF0000).strokeWidth(3)
                .add(new LatLng(10, 20), new LatLng(30, 5), new LatLng(10, 20), new LatLng(20, 40));
        PolygonOverlay polygon = new PolygonOverlay(context, options);
        polygon.setOptions(options);
        facade.drawFrame(null);
        int id = polygon.getPolygonId();
        Polygon2D added = core.polygons.get(id);
        assertEquals(3, added.points.length);
        // Points are stored as integer microdegrees with x taken from longitude: LatLng(10, 20)
        // becomes Point(20000000, 10000000).
        assertEquals(new Point(20000000, 10000000), added.points[0]);
        // ARGB 0x80FF0000 is stored as RGBA {255, 0, 0, 128}.
        assertArrayEquals(new int[] {255, 0, 0, 128}, added.color);
        assertEquals(3f, added.borderWidth, 0);
        // Left..right spans longitudes 5..40; top holds the largest latitude (30) and bottom the
        // smallest (10), so top exceeds bottom.
        assertEquals(new Rect(5000000, 30000000, 40000000, 10000000), polygon.computeBoundingRect());
        Rect screen = polygon.getScreenBounds(facade.getProjection());
        assertTrue(screen.width() > 0 && screen.height() > 0);

        polygon.setOptions(new PolygonOptions().fillColor(0xFF00FF00)
                .add(new LatLng(1, 2), new LatLng(3, 4), new LatLng(1, 6)));
        facade.drawFrame(null);
        // New options update the same polygon in place: the id is kept while the colour and the
        // bounds (longitudes 2..6, latitudes 1..3) follow the new options.
        assertEquals(id, polygon.getPolygonId());
        assertArrayEquals(new int[] {0, 255, 0, 255}, core.polygons.get(id).color);
        assertEquals(new Rect(2000000, 3000000, 6000000, 1000000), polygon.computeBoundingRect());

        // Hiding removes the polygon from the core at the next frame and resets the id to -1;
        // showing again adds it back at the following frame.
        polygon.setVisible(false);
        facade.drawFrame(null);
        assertTrue(core.polygons.isEmpty());
        assertEquals(-1, polygon.getPolygonId());
        polygon.setVisible(true);
        facade.drawFrame(null);
        assertEquals(1, core.polygons.size());
        // refresh drops the polygon from the core at once, with no frame, and clears its points,
        // so the bounding rect becomes null.
        polygon.refresh();
        assertTrue(core.polygons.isEmpty());
        assertNull(polygon.computeBoundingRect());
        // new points after a refresh add the polygon again
        polygon.setPoints(List.of(new GeoPoint(1, 2), new GeoPoint(3, 4), new GeoPoint(1, 6)));
        // draw alone adds the polygon again, without a drawFrame.
        polygon.draw(null);
        assertEquals(1, core.polygons.size());
    }

    @Test
    public void polygonDrawsWithTheOptionsItWasGiven() {
        // a label and no points yet: nothing is drawn
        PolygonOverlay labelled = new PolygonOverlay(context, new PolygonOptions().text("区"));
        // Without points drawPolygon adds nothing to the core, though getScreenBounds still
        // returns a rect.
        labelled.drawPolygon(null, facade.getProjection(), null);
        assertNotNull(labelled.getScreenBounds(facade.getProjection()));
        assertTrue(core.polygons.isEmpty());
        // options given after construction are the ones drawn
        PolygonOverlay polygon = new PolygonOverlay(context, null);
        polygon.setOptions(new PolygonOptions().text("区")
                .add(new LatLng(10, 20), new LatLng(30, 5), new LatLng(20, 40)));
        polygon.drawPolygon(null, facade.getProjection(), null);
        assertEquals(1, core.polygons.size());
    }

    @Test
    public void maskFadesInThenOutAndIsRemoved() {
        // Colour alpha 0x80, a 2000 ms fade and z-index 3.
        FadingMaskLayer mask = new FadingMaskLayer(context, new MaskLayerOptions().color(0x80FF0000).animationDuration(2000).zIndex(3));
        assertTrue(mask.show());
        idle(500);
        // Hiding 500 ms into the fade-in and then waiting a full duration removes the layer from
        // the core; show still succeeds afterwards.
        mask.setVisible(false);
        idle(2000);
        assertTrue(core.maskLayers.isEmpty());
        assertTrue(mask.show());
        idle(1000);
        assertEquals(1, core.maskLayers.size());
        MaskLayer layer = core.maskLayers.values().iterator().next();
        assertEquals(3f, layer.zIndex, 0);
        assertEquals(255, layer.color[0]);
        // Halfway through the fade the fourth channel lies strictly between 127 and 255; after the
        // full 2000 ms plus 100 it settles at 255 - 128 = 127, 128 being the colour's alpha.
        int halfway = layer.color[3];
        assertTrue(halfway < 255 && halfway > 127);
        idle(1100);
        assertEquals(255 - 128, layer.color[3]);

        // A hide with its own 1000 ms duration: at 500 ms the layer is still present with the
        // channel above 127, and by 1100 ms it is removed.
        mask.hideWithDuration(1000);
        idle(500);
        assertTrue(layer.color[3] > 127);
        assertEquals(1, core.maskLayers.size());
        idle(600);
        assertTrue(core.maskLayers.isEmpty());
        // Once hideWithDuration has finished, show returns false, unlike after the earlier
        // setVisible(false) fade-out.
        assertFalse(mask.show());
    }

    @Test
    public void cameraMessagesReportLoadChangeAndIdle() {
        context.mapLoadedCallback = () -> events.add("loaded");
        context.mapStableListener = () -> events.add("stable");
        context.cameraChangeListener = new TencentMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
                events.add("change " + position.zoom);
            }

            @Override
            public void onCameraChangeFinished(CameraPosition position) {
                events.add("finished " + position.target);
            }
        };
        EngineStateListener stateListener = new EngineStateListener(context);
        MapRefreshListener idleListener = new MapRefreshListener(context);
        // Scale level 15 is reported as zoom 15.0, and the centre in microdegrees,
        // GeoPoint(39900000, 116400000), as target 39.9,116.4.
        engine.getSceneState().setScaleLevel(15);
        engine.getSceneState().setCenter(new GeoPoint(39900000, 116400000));

        // A scene change before the map has loaded produces no callback.
        stateListener.onSceneStateChanged(engine.getSceneState());
        idle(0);
        assertTrue(events.isEmpty());
        // Message 2 sent twice still yields a single loaded callback.
        context.handler.sendEmptyMessage(2);
        context.handler.sendEmptyMessage(2);
        idle(0);
        assertEquals(List.of("loaded"), events);

        stateListener.onSceneStateChanged(engine.getSceneState());
        // With a gesture still active (count 1), an idle camera reports the change and the stable
        // callback but not the finish, and cameraChanging stays true.
        context.activeGestureCount = 1;
        idleListener.onCameraIdle();
        idle(0);
        assertEquals(List.of("loaded", "change 15.0", "stable"), events);
        assertTrue(context.cameraChanging);
        // When the last gesture has ended, the next idle reports the finish and clears
        // cameraChanging.
        context.activeGestureCount = 0;
        idleListener.onCameraIdle();
        idle(0);
        assertEquals("finished 39.9,116.4", events.get(3));
        assertFalse(context.cameraChanging);
    }

    @Test
    public void infoWindowSitsAboveItsMarkerAndTakesHits() {
        BaseMapView mapView = new BaseMapView(app);
        mapView.layout(0, 0, 1000, 800);
        engine.getSceneState().setCenter(new GeoPoint(39900000, 116400000));
        // A 40 x 60 icon anchored at (1, 1) puts the marker's point at the icon's bottom-right
        // corner.
        Marker marker = new Marker(new MarkerOptions().position(new LatLng(39.9, 116.4)).title("店")
                .icon(Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888)).anchor(1.0f, 1.0f));
        MarkerInfoWindow window = new MarkerInfoWindow(new MapDelegate() {
            public MapViewContext getMapContext() {
                return context;
            }

            public TencentMap.InfoWindowAdapter getInfoWindowAdapter() {
                return null;
            }

            public BaseMapView getMapView() {
                return mapView;
            }
        }, marker);

        Rect bounds = window.getScreenBounds(facade.getProjection());
        assertTrue(bounds.width() > 0);
        // the marker point (500, 400) is the icon's bottom-right corner: the window is centred over
        // the icon (x 460..500) and ends 5 px above its top (y 340)
        assertEquals(480, bounds.centerX(), 1);
        assertEquals(335, bounds.bottom, 1);
        // A point just above the window's bottom edge hits it; the marker point, below the window,
        // does not.
        assertTrue(window.hitTest(480, 330));
        assertFalse(window.hitTest(500, 400));

        // The window stays hidden until the map reports it is stable; it is then added as the
        // view's only child, placed at the projected bounds' left edge.
        assertFalse(window.isVisible());
        facade.notifyMapStable();
        assertTrue(window.isVisible());
        assertEquals(1, mapView.getChildCount());
        assertEquals(bounds.left, mapView.getChildAt(0).getX(), 0);

        // Hiding also stops hit tests, and destroy removes the child view.
        window.setVisible(false);
        assertFalse(window.isVisible());
        assertFalse(window.hitTest(480, 330));
        window.destroy();
        assertEquals(0, mapView.getChildCount());
    }

    @Test
    public void blankTileIsOneTransparentPng() {
        byte[] png = BlankTile.getBlankTile();
        // The bytes start with the PNG signature, and the data decodes to a 256 x 256 image.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, java.util.Arrays.copyOf(png, 4));
        Bitmap tile = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(256, tile.getWidth());
        assertEquals(256, tile.getHeight());
        // >>> 24 takes the alpha byte of the ARGB pixel; 0 means fully transparent.
        assertEquals(0, tile.getPixel(128, 128) >>> 24);
        // A second call returns the same array instance, so callers share one tile.
        assertSame(png, BlankTile.getBlankTile());
    }
}
