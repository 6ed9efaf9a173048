/*
 * Keeps the state one map view shares with its engine helpers: flags and listeners in
 * package-private fields that same-package code reads and sets directly, plus a camera kept apart
 * from the engine's live state. The camera starts as a copy of the engine's state when the context
 * is built. Afterwards only applyState and updateScaleLevel change it, so getCameraPosition and
 * refreshScaleViews report the camera as last applied, not where the engine is now. Listener
 * forwards do nothing while no listener is set.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;

import com.tencent.map.lib.MapEngine;
import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.map.lib.basemap.engine.SceneState;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.IndoorBuilding;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * What one map view shares with its engine helpers: gesture switches, load and camera flags, the
 * app's listeners, the engine and the camera as last applied. Its handler, a CameraChangeHandler,
 * turns engine events into camera callbacks on the thread that made the context.
 */
public class MapViewContext {

    /**
     * Kept in mapStableListener, next to the mapStableEnabled switch, which starts on.
     */
    public interface MapStableListener {
        void onMapStable();
    }

    /** The map's on-screen widgets (compass, zoom buttons...). */
    public interface WidgetController {
        void refresh();
    }

    /** The scale bar, drawn from the camera and the view it is shown in. */
    public interface ScaleController {
        void update(SceneState camera, Rect display);
    }

    /**
     * Load and camera flags start false and activeGestureCount starts at 0, while every gesture
     * switch below starts true, so each gesture is allowed until it is turned off.
     */
    boolean mapLoaded;
    boolean cameraStopped;
    boolean cameraChanging;
    boolean mapStableEnabled = true;
    int activeGestureCount;
    boolean scrollEnabled = true;
    boolean rotateEnabled = true;
    boolean tiltEnabled = true;
    boolean flingEnabled = true;
    boolean zoomEnabled = true;
    MapStableListener mapStableListener;
    TencentMap.OnMapLoadedCallback mapLoadedCallback;
    TencentMap.OnCameraChangeListener cameraChangeListener;
    TencentMap.OnIndoorStateChangeListener indoorStateListener;
    WidgetController widgetController;
    ScaleController scaleController;
    /**
     * Not final: the constructor fills it with a CameraChangeHandler, and code in this package can
     * replace it.
     */
    Handler handler;
    boolean indoorFocused;
    IndoorBuilding indoorBuilding;

    private final Context context;
    private final MapEngine engine;
    /**
     * getCameraState hands out this same object, so holders of that reference see each later
     * applyState or updateScaleLevel.
     */
    private final SceneState cameraState;

    public MapViewContext(Context context, MapEngine engine) {
        this.context = context;
        this.engine = engine;
        this.cameraState = engine.getCurrentState().copy();
        // Built last, once engine and cameraState are set, and given this context.
        this.handler = new CameraChangeHandler(this);
    }

    public Context getContext() {
        return context;
    }

    public MapEngine getEngine() {
        return engine;
    }

    /**
     * Returns the same engine as getEngine.
     */
    public MapEngine getMapEngine() {
        return engine;
    }

    public WidgetController getWidgetController() {
        return widgetController;
    }

    public ScaleController getScaleController() {
        return scaleController;
    }

    public SceneState getCameraState() {
        return cameraState;
    }

    /**
     * Writes into the existing cameraState with set instead of swapping objects, so references
     * from getCameraState stay current.
     */
    public void applyState(SceneState state) {
        cameraState.set(state);
    }

    /**
     * The centre is held in integer microdegrees, so dividing by 1e6 gives degrees: latitudeE6
     * 39908720 becomes 39.90872. Scale level, skew and rotate fill the CameraPosition's remaining
     * fields in that order, and each call builds a new object.
     */
    public CameraPosition getCameraPosition() {
        GeoPoint c = cameraState.getCenter();
        return new CameraPosition(new LatLng(c.getLatitudeE6() / 1e6, c.getLongitudeE6() / 1e6),
                cameraState.getScaleLevel(), cameraState.getSkew(), cameraState.getRotate());
    }

    public void onCameraChange(CameraPosition position) {
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(position);
        }
    }

    public void onCameraChangeFinished(CameraPosition position) {
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChangeFinished(position);
        }
    }

    /**
     * Only sets the focus flag; the building comes later through onIndoorLevelActivated, which
     * leaves the flag alone.
     */
    public void onIndoorBuildingFocused() {
        indoorFocused = true;
    }

    public void onIndoorLevelActivated(IndoorBuilding building) {
        indoorBuilding = building;
    }

    /**
     * Resets both the flag and the building in one step.
     */
    public void onIndoorBuildingDeactivated() {
        indoorFocused = false;
        indoorBuilding = null;
    }

    public void requestRefresh() {
        engine.requestRender();
    }

    /** Takes the engine's current scale level into the applied camera. */
    public void updateScaleLevel() {
        // The centre, skew and rotation keep their last applied values.
        cameraState.setScaleLevel(engine.getCurrentState().getScaleLevel());
    }

    /**
     * Draws the scale bar from the applied camera, not the engine's live state, together with the
     * engine's display rect, so the camera should be updated first. Without a ScaleController
     * nothing happens.
     */
    public void refreshScaleViews() {
        if (scaleController != null) {
            scaleController.update(cameraState, engine.getDisplayState());
        }
    }
}
