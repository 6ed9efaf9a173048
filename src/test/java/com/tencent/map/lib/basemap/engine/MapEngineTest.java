/*
 * Builds a MapEngine with a host whose data, config and resource paths sit under the app's files
 * directory, sizes its surface to 1000 by 800, and then checks what the engine records in its
 * EngineCore, UiRenderer, label manager and GL cache. The redraw callback and the GL tasks both
 * append to one events list, so the order of entries shows the order in which the engine called
 * them.
 */
package com.tencent.map.lib.basemap.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tencent.map.lib.AddressResolver;
import com.tencent.map.lib.MapHost;
import com.tencent.map.lib.mapstructure.MaskLayer;
import com.tencent.map.lib.mapstructure.Polygon2D;
import com.tencent.tencentmap.mapsdk.maps.engine.MapSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The engine's own bookkeeping over the core stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MapEngineTest {
    /**
     * Shared by the redraw callback and the GL tasks, so each test sees both kinds of entry in
     * call order.
     */
    private final List<String> events = new ArrayList<>();
    private MapEngine engine;
    private EngineCore core;
    private UiRenderer renderer;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        engine = new MapEngine(app, () -> events.add("redraw"));
        String dir = new File(app.getFilesDir(), "map").getPath();
        MapHost host = new MapHost() {
            public EngineConfig getEngineConfig() {
                return new EngineConfig(dir + "/data", dir + "/config", dir + "/res");
            }

            public AddressResolver getAddressResolver() {
                return null;
            }

            public MapSettings getMapSettings() {
                return new MapSettings();
            }
        };
        // Initialisation must succeed before the surface resize, and mask layers later take their
        // size from that resize.
        assertTrue(engine.initEngine(app, host, new MapSettings()));
        engine.onSurfaceResize(1000, 800);
        core = engine.getEngineCore();
        renderer = engine.getUiRenderer();
    }

    @Test
    public void masksPolygonsAndGlTasks() {
        assertTrue(core.isReady());
        assertArrayEquals(new int[] {56, 56}, (int[]) core.settings.get("screenOffset"));

        // Colour inputs outside 0..255 are held to the range: 300 becomes 255 and -5 becomes 0.
        int mask = engine.addMaskLayer(300, -5, 128, 255, 2, 1f);
        MaskLayer layer = core.maskLayers.get(mask);
        assertArrayEquals(new int[] {255, 0, 128, 0}, layer.color);
        assertEquals(1000, layer.width);
        assertEquals(800, layer.height);
        // The fifth argument, 2, is kept by the label manager under the new mask id.
        assertEquals(Integer.valueOf(2), engine.getLabelManager().maskLayers.get(mask));
        engine.setMaskAlpha(mask, 255);
        assertEquals(1, layer.color[3]);
        // The stored value is the inverse of the given alpha: 255 - 100 = 155.
        engine.setMaskAlpha(mask, 100);
        assertEquals(155, layer.color[3]);

        Polygon2D polygon = new Polygon2D();
        polygon.borldLineId = 7;
        int id = engine.addPolygon(polygon);
        // A known id gets its polygon's borldLineId, 7; an id that was never added gets 0 instead
        // of an error.
        engine.updatePolygonBorder(id);
        engine.updatePolygonBorder(id + 100);
        assertEquals(Integer.valueOf(7), core.polygonBorders.get(id));
        assertEquals(Integer.valueOf(0), core.polygonBorders.get(id + 100));

        engine.addGlTask(gl -> events.add("task1"));
        engine.addGlTask(gl -> events.add("task2"));
        // Queued GL tasks run on the next frame in the order they were added, and that frame
        // reports that it drew.
        assertTrue(engine.drawFrame(null));
        assertEquals(List.of("task1", "task2"), events);
        assertTrue(core.isMapLoaded());
        // Once the map is loaded and nothing is pending, a frame reports there was nothing to
        // draw.
        assertFalse(engine.drawFrame(null));

        // Trimming memory makes the next frame draw again, clearing the GL cache and trimming the
        // renderer once each.
        engine.onMemoryTrim();
        assertTrue(engine.drawFrame(null));
        assertEquals(1, engine.glCache.clears);
        assertEquals(1, renderer.trims);
    }

    @Test
    public void lifecycleStartsPausesResumesAndDestroys() {
        // The first resume starts the renderer and asks for one redraw.
        engine.onResume();
        assertEquals("started", renderer.state);
        assertEquals(List.of("redraw"), events);
        engine.onPause();
        assertEquals("paused", renderer.state);
        assertEquals(true, core.settings.get("paused"));
        // A resume after a pause resumes rather than starts.
        engine.onResume();
        assertEquals("resumed", renderer.state);

        // Destroying detaches the renderer and marks the core destroyed; a later resume starts the
        // renderer anew.
        engine.destroy();
        assertEquals("destroyed", renderer.state);
        assertEquals(null, renderer.attached);
        assertEquals(true, core.settings.get("destroyed"));
        assertEquals(1.0f, engine.getDensity(), 0);
        engine.onResume();
        assertEquals("started", renderer.state);
    }
}
