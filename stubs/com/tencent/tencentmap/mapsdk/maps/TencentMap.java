// Stand-in for the map SDK's TencentMap (its public map API); the map screen's members join it here.
package com.tencent.tencentmap.mapsdk.maps;

import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.IndoorBuilding;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

public class TencentMap {
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        /** The view to show over the marker, or null for the default one. */
        View getInfoWindow(Marker marker);
    }

    public interface OnIndoorStateChangeListener {
        boolean onIndoorBuildingFocused();

        boolean onIndoorLevelActivated(IndoorBuilding building);

        boolean onIndoorBuildingDeactivated();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinished(CameraPosition position);
    }
}
