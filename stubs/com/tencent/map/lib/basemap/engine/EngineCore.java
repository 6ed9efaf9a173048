// Stand-in for the map SDK's native engine core (JNI): keeps the state it is given and draws nothing.
// Like the native side it copies polygons when they are added or updated; it holds no map data, so
// lookups (POIs, addresses, tiles, taps) find nothing.
package com.tencent.map.lib.basemap.engine;

import android.content.Context;
import android.graphics.Rect;

import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.map.lib.element.MapPoi;
import com.tencent.map.lib.gl.JNICallback;
import com.tencent.map.lib.mapstructure.BlockRouteCityData;
import com.tencent.map.lib.mapstructure.CircleInfo;
import com.tencent.map.lib.mapstructure.MapRouteSectionWithName;
import com.tencent.map.lib.mapstructure.MaskLayer;
import com.tencent.map.lib.mapstructure.Polygon2D;
import com.tencent.map.lib.mapstructure.TappedElement;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EngineCore {
    /** Plain settings by name, as last given (viewport, screenOffset, tilt, traffic, paused...). */
    public final Map<String, Object> settings = new HashMap<>();
    public final Map<Integer, MaskLayer> maskLayers = new HashMap<>();
    public final Map<Integer, Polygon2D> polygons = new HashMap<>();
    public final Map<Integer, Integer> polygonBorders = new HashMap<>();
    public final Map<Integer, CircleInfo> circles = new HashMap<>();
    public int frames;
    public int language;
    private final MapEngine engine;
    private int nextId = 1;
    private boolean ready;
    private boolean loaded;
    private boolean redraw;
    private String dataPath;

    public EngineCore(Context context, MapEngine engine) {
        this.engine = engine;
    }

    public boolean init(Context context, MapLoader loader, String dataPath, String configPath, String resPath, float scale) {
        this.dataPath = dataPath;
        ready = dataPath != null && new File(dataPath).isDirectory();
        return ready;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isMapLoaded() {
        return loaded;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setUiRenderer(UiRenderer renderer) {
        settings.put("renderer", renderer);
    }

    public void setEventListener(JNICallback.EventListener listener) {
        settings.put("eventListener", listener);
    }

    public void suspend() {
        settings.put("suspended", true);
    }

    public void resume() {
        settings.put("suspended", false);
    }

    public void onPause() {
        settings.put("paused", true);
    }

    public void destroy() {
        settings.put("destroyed", true);
        ready = false;
        loaded = false;
        maskLayers.clear();
        polygons.clear();
        circles.clear();
    }

    public void reload() {
        loaded = false;
        redraw = true;
    }

    public void refresh() {
        redraw = true;
    }

    public void flushCache() {
        settings.put("flushed", true);
    }

    public void requestRedraw() {
        redraw = true;
    }

    public boolean needsRedraw() {
        return redraw;
    }

    public void prepareFrame() {
    }

    /** Draws nothing; the map counts as loaded once a ready core has rendered a frame. */
    public void renderFrame() {
        frames++;
        redraw = false;
        loaded = ready;
    }

    public void setViewport(int left, int bottom, int width, int height) {
        settings.put("viewport", new int[] {left, bottom, width, height});
    }

    public void setCenterRatio(float x, float y, boolean immediate) {
        settings.put("centerRatio", new float[] {x, y});
    }

    public void setScreenOffset(int x, int y) {
        settings.put("screenOffset", new int[] {x, y});
    }

    public void setTileOffset(int x, int y) {
        settings.put("tileOffset", new int[] {x, y});
    }

    public void zoomToBounds(double[] geoBounds, double[] screenBounds, int padding) {
        settings.put("zoomToBounds", new Object[] {geoBounds, screenBounds, padding});
    }

    public void setTilt(int tilt) {
        engine.getSceneState().setSkew(tilt);
    }

    public int getCurrentLevel() {
        return (int) engine.getSceneState().getScaleLevel();
    }

    public void setRenderingEnabled(boolean enabled) {
        settings.put("rendering", enabled);
    }

    public void setEnabled(boolean enabled) {
        settings.put("enabled", enabled);
    }

    public void setMaxScaleLevel(int level) {
        settings.put("maxScaleLevel", level);
    }

    public void setMinScaleLevel(int level) {
        settings.put("minScaleLevel", level);
    }

    public void setLabelMode(int mode) {
        settings.put("labelMode", mode);
    }

    public void setDisplayMode(int mode) {
        settings.put("displayMode", mode);
    }

    public void setMapStyle(String style) {
        settings.put("style", style);
    }

    public void setCustomStyle(String name, String style) {
        settings.put("customStyle", name + ":" + style);
    }

    public void setStyleTexture(String key) {
        settings.put("styleTexture", key);
    }

    public void setVisibleLayers(String[] layers) {
        settings.put("visibleLayers", layers);
    }

    public boolean isLayerEnabled(int layerId) {
        String[] layers = (String[]) settings.get("visibleLayers");
        return layers != null && Arrays.asList(layers).contains(String.valueOf(layerId));
    }

    public void setLayerVisible(boolean visible) {
        settings.put("layerVisible", visible);
    }

    public void setTrafficVisible(boolean visible) {
        settings.put("traffic", visible);
    }

    public void setBuildingsVisible(boolean visible) {
        settings.put("buildings", visible);
    }

    public void setLabelsVisible(boolean visible) {
        settings.put("labels", visible);
    }

    public void setAnimEnabled(boolean enabled) {
        settings.put("anim", enabled);
    }

    public void setBlockRouteCities(List<BlockRouteCityData> cities) {
        settings.put("blockRouteCities", cities);
    }

    public void setRouteSections(List<MapRouteSectionWithName> sections, List<GeoPoint> points) {
        settings.put("routeSections", sections);
    }

    public void clearRouteSections() {
        settings.remove("routeSections");
    }

    public int getLanguage() {
        return language;
    }

    public int addMaskLayer(MaskLayer layer) {
        int id = nextId++;
        maskLayers.put(id, layer);
        redraw = true;
        return id;
    }

    public void setMaskAlpha(int id, int alpha) {
        MaskLayer layer = maskLayers.get(id);
        if (layer != null) {
            layer.color[3] = alpha;
            redraw = true;
        }
    }

    public void removeMaskLayer(int id) {
        maskLayers.remove(id);
        redraw = true;
    }

    public int addCircle(CircleInfo circle) {
        int id = nextId++;
        circles.put(id, circle);
        return id;
    }

    public void updateCircle(int id, CircleInfo circle) {
        if (circles.containsKey(id)) {
            circles.put(id, circle);
        }
    }

    public int addPolygon(Polygon2D polygon) {
        int id = nextId++;
        polygons.put(id, copy(polygon, id));
        redraw = true;
        return id;
    }

    public void updatePolygon(Polygon2D polygon) {
        if (polygons.containsKey(polygon.polygonId)) {
            polygons.put(polygon.polygonId, copy(polygon, polygon.polygonId));
            redraw = true;
        }
    }

    public void removePolygon(Polygon2D polygon) {
        polygons.remove(polygon.polygonId);
        redraw = true;
    }

    public void setPolygonBorder(int polygonId, int borderId) {
        polygonBorders.put(polygonId, borderId);
    }

    public ArrayList<MapPoi> getPois() {
        return new ArrayList<>();
    }

    public String getCityName() {
        return null;
    }

    public String getProvinceName() {
        return null;
    }

    public String getAddressAt(GeoPoint point) {
        return null;
    }

    public TappedElement pickElementAt(float x, float y) {
        return null;
    }

    public List<Integer> getTileIds(Rect rect, int level) {
        return new ArrayList<>();
    }

    private static Polygon2D copy(Polygon2D p, int id) {
        Polygon2D c = new Polygon2D();
        c.polygonId = id;
        c.color = p.color == null ? null : p.color.clone();
        c.borderColor = p.borderColor == null ? null : p.borderColor.clone();
        c.borderWidth = p.borderWidth;
        c.polygonMode = p.polygonMode;
        c.zIndex = p.zIndex;
        c.level = p.level;
        c.points = p.points == null ? null : p.points.clone();
        c.borldLineId = p.borldLineId;
        return c;
    }
}
