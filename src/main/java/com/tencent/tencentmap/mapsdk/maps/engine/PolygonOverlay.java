/*
 * Draws a filled, outlined polygon through the native map engine and can link a text label to it.
 * Points arrive as LatLng or GeoPoint lists and are de-duplicated into points. updatePolygon then
 * copies them, with the inherited colours, width, z-index and level, into a Polygon2D that is
 * added to the engine or updated in place. A polygon.polygonId of -1 means the engine holds no
 * polygon, and the inherited dirty flag marks changes not yet pushed; draw and drawPolygon both
 * lead into updatePolygon. When the options carry text, the overlay registers as a frame callback,
 * scene changes re-measure the label, and refresh() undoes all of this.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextPaint;

import com.tencent.map.lib.basemap.data.DoublePoint;
import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.map.lib.basemap.engine.FrameHelper;
import com.tencent.map.lib.basemap.engine.SceneState;
import com.tencent.map.lib.element.GlDrawable;
import com.tencent.map.lib.mapstructure.Polygon2D;
import com.tencent.map.lib.util.StringUtil;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class PolygonOverlay extends IndoorOverlayBase implements GlDrawable, Overlay {

    /**
     * Created together with mapEngine in the constructor, so any method past a mapEngine null
     * check can use it.
     */
    Polygon2D polygon;
    private com.tencent.map.lib.MapEngine mapEngine;

    private String label;
    private PolygonOptions options;
    private List<GeoPoint> points = new ArrayList<>();

    /**
     * Zero-length array used only as the monitor that guards creation and recycling of cache.
     */
    private byte[] lock = new byte[0];
    private com.tencent.map.lib.element.LabelElement labelElement;
    private LabelCache cache = new LabelCache();

    private GeoPoint tempPoint = new GeoPoint();
    private Rect tempRect = new Rect();

    private boolean drawn = false;
    private boolean labelAdded = false;
    private Rect boundsCache;

    private static class LabelCache {

        private Bitmap bitmap = null;
        private TextPaint paint = null;

        private int maxWidth = 900;
        private int maxHeight = 180;

        private int textColor = -1;

        private HashMap<String, Integer> widthCache = new HashMap<String, Integer>();

        /**
         * Frees the bitmap's pixel memory; a null or already recycled bitmap is left alone.
         */
        void recycle() {
            if (null != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
        }

    }

    private int measureText(Rect labelBound, String text) {
        return 1;
    }

    /**
     * Projects the four corners of tempRect to screen pixels and passes their enclosing box to
     * measureText.
     */
    private int measureLabel(String text, MapProjection projection) {
        GeoPoint gl1 = new GeoPoint(tempRect.top, tempRect.left);
        GeoPoint gl2 = new GeoPoint(tempRect.top, tempRect.right);
        GeoPoint gl3 = new GeoPoint(tempRect.bottom, tempRect.right);
        GeoPoint gl4 = new GeoPoint(tempRect.bottom, tempRect.left);
        DoublePoint p1 = projection.toScreenLocation(gl1);
        DoublePoint p2 = projection.toScreenLocation(gl2);
        DoublePoint p3 = projection.toScreenLocation(gl3);
        DoublePoint p4 = projection.toScreenLocation(gl4);

        DoublePoint[] bound = computeBounds(new DoublePoint[] {p1, p2, p3, p4});
        Rect labelBound = new Rect((int) bound[0].x, (int) bound[0].y, (int) bound[1].x, (int) bound[1].y);

        return measureText(labelBound, text);
    }

    /**
     * Returns the min corner, then the max corner, of the given points; for example, (3,5) and
     * (1,8) give (1,5) and (3,8). The array must hold at least one point.
     */
    private DoublePoint[] computeBounds(DoublePoint[] p) {
        int len = p.length;
        double x0 = p[0].x;
        double y0 = p[0].y;

        double x1 = p[0].x;
        double y1 = p[0].y;

        for (int i = 1; i < len; ++i) {
            double x = p[i].x;
            double y = p[i].y;
            if (x < x0) {
                x0 = x;
            }
            if (x > x1) {
                x1 = x;
            }
            if (y < y0) {
                y0 = y;
            }
            if (y > y1) {
                y1 = y;
            }
        }

        DoublePoint[] bound = new DoublePoint[] {new DoublePoint(x0, y0), new DoublePoint(x1, y1)};
        return bound;
    }

    /**
     * A null or empty list, or one whose entries all fail conversion, leaves the current points
     * untouched, because setPoints ignores an empty list.
     */
    private void setPointsFromLatLng(List<LatLng> latlngs) {
        if (null == latlngs) {
            return;
        }

        int len = latlngs.size();
        if (len <= 0) {
            return;
        }

        List<GeoPoint> outGeoPoints = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            final LatLng ll = latlngs.get(i);
            if (ll != null) {
                GeoPoint geopoint = CoordinateConverter.toGeoPoint(ll);
                if (geopoint != null) {
                    outGeoPoints.add(geopoint);
                }
            }
        }

        setPoints(outGeoPoints);
    }

    /**
     * Projects the geographic bounding box to the screen and requires both sides to exceed 5
     * pixels: a 6 by 6 pixel box passes, but a 5 by 40 box does not.
     */
    private boolean isLargeEnough(MapProjection projection) {
        if (null == polygon) {
            return false;
        }

        Rect rect = computeBoundingRect();
        if (null == rect) {
            return false;
        }
        GeoPoint gl1 = new GeoPoint(rect.top, rect.left);
        GeoPoint gl2 = new GeoPoint(rect.bottom, rect.right);
        GeoPoint gl3 = new GeoPoint(rect.bottom, rect.left);
        GeoPoint gl4 = new GeoPoint(rect.top, rect.right);

        DoublePoint p1 = projection.toScreenLocation(gl1);
        DoublePoint p2 = projection.toScreenLocation(gl2);
        DoublePoint p3 = projection.toScreenLocation(gl3);
        DoublePoint p4 = projection.toScreenLocation(gl4);

        DoublePoint[] bound = computeBounds(new DoublePoint[] {p1, p2, p3, p4});
        Rect screenRect = new Rect((int) bound[0].x,(int) bound[0].y,(int) bound[1].x,(int) bound[1].y);
        return Math.abs(screenRect.width()) > 5 && Math.abs(screenRect.height()) > 5;
    }

    private void updateLabel(MapProjection projection) {
        if (null == mapEngine) {
            return;
        }
        String text = options.getText();
        if (StringUtil.isEmpty(text)) {
            return;
        }

        // refresh() may have nulled the cache, so it is recreated here under the same lock that
        // refresh uses.
        synchronized (lock) {
            if (null == cache) {
                cache = new LabelCache();
            }
        }

        measureLabel(text, projection);

    }

    /**
     * Splits an ARGB int into [red, green, blue, alpha], so 0x80FF0000 becomes [255, 0, 0, 128].
     */
    private int[] toColorArray(int color){
        int cArray[] = new int[4];
        cArray[0] = Color.red(color);
        cArray[1] = Color.green(color);
        cArray[2] = Color.blue(color);
        cArray[3] = Color.alpha(color);
        return cArray;
    }

    private void updatePolygon() {
        if (null == mapEngine) {
            return;
        }

        // Work is done only when the engine has no polygon yet or something has changed.
        if (polygon.polygonId < 0 || dirty) {
            // Fewer than three points cannot form an area, so nothing is sent and dirty stays set
            // until enough points arrive.
            if (null != points && points.size() > 2) {
                polygon.color = toColorArray(fillColor);
                polygon.borderColor = toColorArray(strokeColor);
                polygon.borderWidth = strokeWidth;

                polygon.polygonMode = 1;
                polygon.zIndex = getZIndex();
                polygon.level = getLevel();

                int pointSize = points.size();
                polygon.points = new Point[pointSize];

                GeoPoint geoPoint;
                for (int i = 0; i < pointSize; i++) {

                    geoPoint = points.get(i);
                    // The engine's Point takes x as longitude and y as latitude, both in E6 units.
                    polygon.points[i] = new Point(geoPoint.getLongitudeE6(), geoPoint.getLatitudeE6());
                }
                // The id returned by the engine on first add is stored for later updates and for
                // removal.
                if (-1 == polygon.polygonId) {
                    polygon.polygonId = mapEngine.addPolygon(polygon);
                } else {
                    if (dirty) {
                        mapEngine.updatePolygon(polygon);
                    }
                }
                mapEngine.requestRender();

                // Cleared only after a push, so later draws skip the engine until something is
                // marked dirty again.
                dirty = false;
            }

        }
    }

    public int getPolygonId() {
        if (null == polygon) {
            return -1;
        }

        return polygon.polygonId;
    }

    public PolygonOverlay(MapViewContext mapContext, PolygonOptions polygonOptions) {
        // Without an engine the overlay stays inert: polygon and mapEngine remain null, and every
        // guarded method returns early.
        if (null == mapContext || null == mapContext.getMapEngine()) {
            return;
        }

        polygon = new Polygon2D();
        polygon.polygonId = -1;
        this.options = polygonOptions;

        this.mapEngine = mapContext.getMapEngine();

        // Only overlays with label text listen for frames, and those frame callbacks drive
        // onSceneChanged.
        if (null != polygonOptions) {
            String text = polygonOptions.getText();
            if (!StringUtil.isEmpty(text)) {
                // 注册帧回调
                mapEngine.addFrameCallback(this);
            }
        }

    }

    /**
     * The result is in E6 degrees as laid out by computeBoundingRect. With no points it starts as
     * an empty rect at 0,0, and then any label bounds are merged in.
     */
    @Override
    public Rect getBounds(MapProjection projection) {
        Rect rect = new Rect();
        Rect temp = new Rect();
        if (null != polygon && null != computeBoundingRect()) {
            rect = computeBoundingRect();
        }

        if (null != labelElement) {
            temp = labelElement.getBounds(projection);
            rect.left = Math.min(rect.left, temp.left);
            rect.top = Math.min(rect.top, temp.top);
            rect.right = Math.max(rect.right, temp.right);
            rect.bottom = Math.max(rect.bottom, temp.bottom);
        }

        return rect;
    }

    @Override
    public void draw(GL10 gl) {
        if (null == mapEngine) {
            return;
        }
        // Hiding removes the polygon from the engine and resets the id to -1, so the next visible
        // draw rebuilds and re-adds it in full.
        if (!isVisible()) {
            mapEngine.removePolygon(polygon.polygonId);
            polygon.polygonId = -1;
            return;
        }
        updateOverlay();
    }

    @Override
    public boolean onTap(float x, float y) {
        return false;
    }

    @Override
    public void refresh() {
        if (null == mapEngine) {
            return;
        }

        // Undoes the registration the constructor makes for labelled polygons.
        mapEngine.removeFrameCallback(this);   // 取消注册

        if (null != polygon) {
            mapEngine.removePolygon(polygon.polygonId);
            polygon.polygonId = -1;
        }
        // points becomes null here; setPoints creates a new list, and until then updatePolygon
        // sends nothing.
        if (null != points) {
            points.clear();
            points = null;
        }
        boundsCache = null;

        synchronized (lock) {
            if (null != cache) {
                cache.recycle();
                cache = null;
            }
        }

        if (null != labelElement) {
            mapEngine.removeElement(labelElement);
            labelElement = null;
        }

        drawn = false;
    }

    /**
     * Style is applied before the points, and dirty is forced at the end so the next update pushes
     * new colours or width even when the points did not change. The setVisible call has no effect
     * on an overlay without an engine.
     */
    public void setOptions(PolygonOptions polygonOptions) {
        if (null == polygonOptions) {
            return;
        }
        this.options = polygonOptions;

        setFillColor(polygonOptions.getFillColor());
        setStrokeColor(polygonOptions.getStrokeColor());
        setStrokeWidth(polygonOptions.getStrokeWidth());
        setZIndex(polygonOptions.getZIndex());
        setVisible(polygonOptions.isVisible());
        setLevel(polygonOptions.getLevel());

        setPointsFromLatLng(polygonOptions.getPoints());

        dirty = true;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void invalidate() {
    }

    @Override
    public void updateOverlay() {
        updatePolygon();
    }

    public void setPoints(List<GeoPoint> geoPoints) {
        if (null == geoPoints || geoPoints.isEmpty()) {
            return;
        }

        if (null == points) {
            points = new ArrayList<>();
        } else {
            points.clear();
        }
        // The bounds depend on the points, so the cached box is dropped.
        boundsCache = null;

        // 跳过重复的点

        int len = geoPoints.size();
        // Each point is compared with every earlier input entry, so [A, B, A, C] keeps A, B and C.
        // Null entries are skipped, and dirty is set only when a point is kept.
        for (int i = 0; i < len; i++) {
            GeoPoint geoPointI = geoPoints.get(i);
            if (geoPointI == null){
                continue;
            }
            boolean repeated = false;
            for (int j = 0; j < i; ++j) {
                if (geoPointI.equals(geoPoints.get(j))) {
                    repeated = true;
                    break;
                }
            }
            if (!repeated) {
                dirty = true;
                points.add(geoPointI);
            }
        }

    }

    /**
     * Cached until the points change. Returns null with no points.
     */
    public Rect computeBoundingRect() {
        if (null != boundsCache) {
            return boundsCache;
        }

        if (null == points || points.isEmpty()) {
            return null;
        }

        GeoPoint geoPoint = points.get(0);

        int minLat = geoPoint.getLatitudeE6();
        int maxLat =  geoPoint.getLatitudeE6();

        int maxLng = geoPoint.getLongitudeE6();
        int minLng =  geoPoint.getLongitudeE6();

        int count = points.size();
        for (int i = 1; i < count; ++i) {
            geoPoint = points.get(i);

            int lat = geoPoint.getLatitudeE6();
            int lng = geoPoint.getLongitudeE6();

            minLat = Math.min(minLat, lat);
            maxLat = Math.max(maxLat, lat);

            maxLng = Math.max(maxLng, lng);
            minLng = Math.min(minLng, lng);
        }

        // Packed as left = min longitude, top = max latitude, right = max longitude and bottom =
        // min latitude, so top is numerically above bottom and height() comes out negative. For
        // example, points at (lat 10, lng 20) and (lat 30, lng 5) give Rect(5, 30, 20, 10).
        boundsCache = new Rect(minLng, maxLat, maxLng, minLat);
        return boundsCache;
    }

    @Override
    public void setVisible(boolean visible) {
        if (null == mapEngine) {
            return;
        }

        // Only the flag changes here; the engine polygon is removed or re-added on the next draw.
        this.visible = visible;

        mapEngine.requestRender();
    }

    /**
     * Projects the four corners of getBounds and takes the min and max of x and y, which gives a
     * box in screen pixels whatever the axis orientation.
     */
    @Override
    public Rect getScreenBounds(MapProjection mapProjection) {

        Rect rect = getBounds(mapProjection);
        int ax1 = rect.left;
        int ax2 = rect.right;

        int ay1 = rect.top;
        int ay2 = rect.bottom;

        GeoPoint gl1 = new GeoPoint(ay1, ax1);
        GeoPoint gl2 = new GeoPoint(ay2, ax1);
        GeoPoint gl3 = new GeoPoint(ay2, ax2);
        GeoPoint gl4 = new GeoPoint(ay1, ax2);

        DoublePoint p1 = mapProjection.toScreenLocation(gl1);
        DoublePoint p2 = mapProjection.toScreenLocation(gl2);
        DoublePoint p3 = mapProjection.toScreenLocation(gl3);
        DoublePoint p4 = mapProjection.toScreenLocation(gl4);


        int x1 = (int) Math.min(Math.min(p1.x, p2.x), Math.min(p3.x, p4.x));
        int x2 = (int) Math.max(Math.max(p1.x, p2.x), Math.max(p3.x, p4.x));

        int y1 = (int) Math.min(Math.min(p1.y, p2.y), Math.min(p3.y, p4.y));
        int y2 = (int) Math.max(Math.max(p1.y, p2.y), Math.max(p3.y, p4.y));

        return new Rect(x1,y1,x2,y2);
    }

    /**
     * synchronized serializes concurrent calls to this method on the same overlay.
     */
    public synchronized void drawPolygon(FrameHelper render,
                                         MapProjection mapProjection, GL10 gl) {
        if (null == mapEngine) {
            return;
        }
        if (!isVisible()) {
            mapEngine.removePolygon(polygon.polygonId);
            polygon.polygonId = -1;
            return;
        }

        // 无文字时只更新多边形
        String text = options.getText();
        if (StringUtil.isEmpty(text)) {
            updateOverlay();
        } else { // 文字不为空

            // Labelled polygons are skipped while their screen box is 5 pixels or less on a side.
            if (!isLargeEnough(mapProjection)) {
                return;
            }
            draw(gl);

            // 标注为空直接返回
            if (null == labelElement) {
                return;
            }

            // 绘制labelElement
            labelElement.draw(gl);

            label = "" + labelElement.getId();

            // 若标注尚未关联到多边形则进行关联
            if (!labelAdded) {
                // labelAdded makes this engine call happen once per instance; refresh does not
                // reset it.
                mapEngine.attachLabelToPolygon(labelElement.getId(), getPolygonId());
                labelAdded = true;
            }
        }

    }

    @Override
    public void onSceneChanged(SceneState.ChangeType sceneChangeType) {
        // Scene events reporting no change are ignored, so the label is re-measured only when the
        // scene actually changed.
        if (sceneChangeType == SceneState.ChangeType.NO_CHANGED) {
            return;
        }
        if (null == mapEngine) {
            return;
        }
        updateLabel(mapEngine.getProjection());
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
    }
}
