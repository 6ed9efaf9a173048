/*
 * Holds a map camera as centre, zoom level, rotation and tilt, with plain accessors. copy builds a
 * new state on the same engine and fills it through set.
 */
package com.tencent.map.lib.basemap.engine;

import com.tencent.map.lib.basemap.data.GeoPoint;

/**
 * The camera of one map: centre, scale level (zoom), rotation and skew (tilt). The engine keeps the
 * live one; copy() takes a snapshot.
 */
public class SceneState {

    /** What a scene change altered. */
    public enum ChangeType {
        NO_CHANGED, CENTER_CHANGED, SCALE_LEVEL_CHANGED, ROTATE_CHANGED, SKEW_CHANGED
    }

    private final MapEngine engine;
    private GeoPoint center = new GeoPoint();
    /**
     * A fresh state starts at level 10 with zero rotation and skew.
     */
    private float scaleLevel = 10;
    private float rotate;
    private float skew;

    public SceneState(MapEngine engine) {
        this.engine = engine;
    }

    public SceneState copy() {
        SceneState state = new SceneState(engine);
        state.set(this);
        return state;
    }

    public void set(SceneState other) {
        // The centre is rebuilt from its E6 coordinates, so a snapshot does not share its GeoPoint
        // with the live state.
        center = new GeoPoint(other.center.getLatitudeE6(), other.center.getLongitudeE6());
        scaleLevel = other.scaleLevel;
        rotate = other.rotate;
        skew = other.skew;
    }

    public GeoPoint getCenter() {
        return center;
    }

    public void setCenter(GeoPoint center) {
        // Stores the given object itself, so later changes to it, or to what getCenter returns,
        // alter this state.
        this.center = center;
    }

    public float getScaleLevel() {
        return scaleLevel;
    }

    public void setScaleLevel(float scaleLevel) {
        this.scaleLevel = scaleLevel;
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public float getSkew() {
        return skew;
    }

    public void setSkew(float skew) {
        this.skew = skew;
    }

    @Override
    public String toString() {
        return "center=" + center + " level=" + scaleLevel + " rotate=" + rotate + " skew=" + skew;
    }
}
