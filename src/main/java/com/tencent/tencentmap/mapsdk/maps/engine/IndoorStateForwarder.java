/*
 * Relays indoor-map events first to the map controller and then to the user's indoor listener, if
 * one is set, keeping that order for all three events. Each method returns true once the
 * controller has been notified. It returns false only when no controller was given, and then
 * neither receiver hears the event.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.IndoorBuilding;

public class IndoorStateForwarder implements TencentMap.OnIndoorStateChangeListener {
    private MapViewContext mapController;

    public IndoorStateForwarder(MapViewContext mapViewContext) {
        this.mapController = mapViewContext;
    }

    @Override
    public boolean onIndoorBuildingDeactivated() {
        if (this.mapController == null) {
            return false;
        }
        this.mapController.onIndoorBuildingDeactivated();
        if (this.mapController.indoorStateListener != null) {
            this.mapController.indoorStateListener.onIndoorBuildingDeactivated();
        }
        return true;
    }

    @Override
    public boolean onIndoorBuildingFocused() {
        if (this.mapController == null) {
            return false;
        }
        this.mapController.onIndoorBuildingFocused();
        if (this.mapController.indoorStateListener != null) {
            this.mapController.indoorStateListener.onIndoorBuildingFocused();
        }
        return true;
    }

    @Override
    public boolean onIndoorLevelActivated(IndoorBuilding indoorBuilding) {
        if (this.mapController == null) {
            return false;
        }
        // Both receivers get the same building object.
        this.mapController.onIndoorLevelActivated(indoorBuilding);
        if (this.mapController.indoorStateListener != null) {
            this.mapController.indoorStateListener.onIndoorLevelActivated(indoorBuilding);
        }
        return true;
    }
}
