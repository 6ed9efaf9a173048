/*
 * On camera idle, queues message 1 for the controller's handler, which reports the finished camera
 * move and map stability. Does nothing without a handler.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

public class MapRefreshListener implements CameraIdleListener {
    private MapViewContext mapController;

    public MapRefreshListener(MapViewContext mapViewContext) {
        this.mapController = mapViewContext;
    }

    @Override
    public void onCameraIdle() {
        if (this.mapController == null || this.mapController.handler == null) {
            return;
        }
        this.mapController.handler.sendEmptyMessage(1);
    }
}
