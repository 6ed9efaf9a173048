package com.tencent.tencentmap.mapsdk.maps.engine;

import android.graphics.Rect;

import com.tencent.map.lib.basemap.data.DoublePoint;
import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.map.lib.basemap.engine.MapEngine;
import com.tencent.map.lib.basemap.engine.SceneState;

/**
 * Web Mercator projection of the engine's camera: at scale level z the world is 256 * 2^z pixels
 * wide, and the camera centre is the middle of the view. Rotation and skew are not applied.
 */
public class SceneProjection implements MapProjection {
    private final SceneState state;
    private final MapEngine engine;

    public SceneProjection(SceneState state, MapEngine engine) {
        this.state = state;
        this.engine = engine;
    }

    /** Longitude as a fraction of the world's width, from the west edge. */
    private static double worldX(double lng) {
        // -180 gives 0, 0 gives 0.5, and 180 gives 1.
        return (lng + 180) / 360;
    }

    /** Latitude as a fraction of the world's height, from the north edge. */
    private static double worldY(double lat) {
        double sin = Math.sin(Math.toRadians(lat));
        // Latitude 0 gives 0.5, and the value grows southward. At ±90 the log becomes infinite, so
        // the poles have no finite position.
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private double worldSize() {
        // Level 0 is 256 px and level 3 is 2048 px; fractional levels scale smoothly.
        return 256 * Math.pow(2, state.getScaleLevel());
    }

    @Override
    public DoublePoint toScreenLocation(GeoPoint point) {
        if (point == null) {
            return null;
        }
        GeoPoint c = state.getCenter();
        // The view rect is read on every call, so results follow resizes.
        Rect view = engine.getViewRect();
        double size = worldSize();
        // Example with centre (0,0), level 0 and a 512x512 view: longitude 90 gives 0.75 − 0.5 =
        // 0.25 × 256 = 64, so x = 256 + 64 = 320. A point north of the centre gets a smaller
        // worldY and so sits above the middle.
        return new DoublePoint(
                view.width() / 2.0 + (worldX(point.getLongitudeE6() / 1e6) - worldX(c.getLongitudeE6() / 1e6)) * size,
                view.height() / 2.0 + (worldY(point.getLatitudeE6() / 1e6) - worldY(c.getLatitudeE6() / 1e6)) * size);
    }

    @Override
    public GeoPoint fromScreenLocation(DoublePoint point) {
        if (point == null) {
            return null;
        }
        GeoPoint c = state.getCenter();
        Rect view = engine.getViewRect();
        double size = worldSize();
        double x = worldX(c.getLongitudeE6() / 1e6) + (point.x - view.width() / 2.0) / size;
        double y = worldY(c.getLatitudeE6() / 1e6) + (point.y - view.height() / 2.0) / size;
        // Inverts worldY: 0.5 gives latitude 0.
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        // Rounded to degrees × 1e6. An x outside 0..1 gives a longitude beyond ±180, which is not
        // wrapped.
        return new GeoPoint((int) Math.round(lat * 1e6), (int) Math.round((x * 360 - 180) * 1e6));
    }
}
