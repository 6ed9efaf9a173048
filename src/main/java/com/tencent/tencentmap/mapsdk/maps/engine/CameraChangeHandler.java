/*
 * Runs camera notifications on the handler's thread, driven by message codes. Code 0 comes from
 * scene-state changes and marks the camera as changing. Code 1 comes from camera idle and reports
 * the finished move and map stability. Code 2 marks the map as loaded. Before loading, only code 2
 * has an effect, and afterwards code 2 is ignored. Any message that finds a camera position then
 * refreshes the widget and scale controllers.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.os.Handler;
import android.os.Message;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

public class CameraChangeHandler extends Handler {
    private final MapViewContext mapController;

    public CameraChangeHandler(MapViewContext mapViewContext) {
        this.mapController = mapViewContext;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (this.mapController == null) {
            return;
        }
        CameraPosition cameraPosition = this.mapController.getCameraPosition();
        // Without a camera position the whole message is dropped, including a load notification.
        if (cameraPosition == null) {
            return;
        }
        if (this.mapController.mapLoaded) {
            if (message.what == 0) {
                this.mapController.cameraStopped = false;
                this.mapController.cameraChanging = true;
                this.mapController.onCameraChange(cameraPosition);
            } else if (message.what == 1) {
                this.mapController.cameraStopped = true;
                // The finish is reported only when no gesture is active; otherwise cameraChanging
                // stays true.
                if (this.mapController.cameraStopped && this.mapController.activeGestureCount == 0) {
                    this.mapController.cameraChanging = false;
                    this.mapController.onCameraChangeFinished(cameraPosition);
                }
                if (this.mapController.mapStableListener != null && this.mapController.mapStableEnabled) {
                    this.mapController.mapStableListener.onMapStable();
                }
                this.mapController.getEngine().notifyMapStable();
            }
        } else if (message.what == 2) {
            if (this.mapController.mapLoadedCallback != null) {
                this.mapController.mapLoadedCallback.onMapLoaded();
            }
            // The flag is set after the callback runs, so the load callback sees the map as not
            // yet loaded.
            this.mapController.mapLoaded = true;
        }
        if (this.mapController.getWidgetController() != null) {
            this.mapController.getWidgetController().refresh();
        }
        if (this.mapController.getScaleController() != null) {
            this.mapController.getScaleController().update(this.mapController.getCameraState(), this.mapController.getEngine().getDisplayState());
        }
    }
}
