// Stand-in for the map SDK's engine facade: the calls overlays and map helpers make, passed on to the
// basemap engine and its core.
package com.tencent.map.lib;

import android.graphics.Rect;

import com.tencent.map.lib.basemap.engine.SceneState;
import com.tencent.map.lib.element.GlDrawable;
import com.tencent.map.lib.element.LabelElement;
import com.tencent.map.lib.mapstructure.Polygon2D;
import com.tencent.tencentmap.mapsdk.maps.engine.InfoWindow;
import com.tencent.tencentmap.mapsdk.maps.engine.MapProjection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL10;

public class MapEngine {
    private final com.tencent.map.lib.basemap.engine.MapEngine engine;
    private final Map<Integer, Polygon2D> polygons = new HashMap<>();
    private final Map<Integer, Integer> labelPolygons = new HashMap<>();
    private final List<GlDrawable> frameCallbacks = new CopyOnWriteArrayList<>();
    private final List<InfoWindow> listeners = new CopyOnWriteArrayList<>();

    public MapEngine(com.tencent.map.lib.basemap.engine.MapEngine engine) {
        this.engine = engine;
    }

    /** One frame: the engine's, then every registered frame callback. */
    public boolean drawFrame(GL10 gl) {
        boolean drawn = engine.drawFrame(gl);
        for (GlDrawable d : frameCallbacks) {
            d.draw(gl);
        }
        return drawn;
    }

    public int addPolygon(Polygon2D polygon) {
        int id = engine.addPolygon(polygon);
        polygons.put(id, polygon);
        return id;
    }

    public void updatePolygon(Polygon2D polygon) {
        engine.getEngineCore().updatePolygon(polygon);
    }

    public void removePolygon(int id) {
        Polygon2D polygon = polygons.remove(id);
        if (polygon != null) {
            engine.removePolygon(polygon);
        }
    }

    public void requestRender() {
        engine.markDirty();
    }

    public void addFrameCallback(GlDrawable drawable) {
        if (!frameCallbacks.contains(drawable)) {
            frameCallbacks.add(drawable);
        }
    }

    public void removeFrameCallback(GlDrawable drawable) {
        frameCallbacks.remove(drawable);
    }

    public void attachLabelToPolygon(int labelId, int polygonId) {
        labelPolygons.put(labelId, polygonId);
    }

    public void removeElement(LabelElement element) {
        labelPolygons.remove(element.getId());
    }

    public MapProjection getProjection() {
        return engine.getProjection();
    }

    public int addMaskLayer(int red, int green, int blue, int alpha, int layer, float zIndex) {
        return engine.addMaskLayer(red, green, blue, alpha, layer, zIndex);
    }

    public void setMaskLayerAlpha(int id, int alpha) {
        engine.setMaskAlpha(id, alpha);
    }

    public void removeMaskLayer(int id) {
        engine.getEngineCore().removeMaskLayer(id);
        engine.markDirty();
    }

    /** The live camera state of the engine. */
    public SceneState getCurrentState() {
        return engine.getSceneState();
    }

    /** The view the map is drawn into. */
    public Rect getDisplayState() {
        return engine.getViewRect();
    }

    public void addListener(InfoWindow window) {
        if (!listeners.contains(window)) {
            listeners.add(window);
        }
    }

    public void removeListener(InfoWindow window) {
        listeners.remove(window);
    }

    /** The camera came to rest: floating windows re-place themselves. */
    public void notifyMapStable() {
        for (InfoWindow window : listeners) {
            window.onMapChanged();
        }
    }
}
