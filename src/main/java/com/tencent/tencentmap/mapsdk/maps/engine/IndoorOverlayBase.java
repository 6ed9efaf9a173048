/*
 * Base for map overlays that can be bound to an indoor building. It gives each instance a string
 * id and tracks whether the building now shown matches the overlay's indoor info.
 * onBuildingChanged and deactivate update that flag and then call updateOverlay, so subclasses
 * redraw after each building change.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import com.tencent.tencentmap.mapsdk.maps.internal.BaseOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.IndoorBuilding;
import com.tencent.tencentmap.mapsdk.maps.model.IndoorInfo;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Indoor overlay base class
 */
public abstract class IndoorOverlayBase extends BaseOverlay implements MapElement {
    /**
     * Shared by all instances; because incrementAndGet runs first, the first id handed out is "2".
     */
    private static AtomicInteger idCounter = new AtomicInteger(1);
    private final String instanceId = String.valueOf(idCounter.incrementAndGet());
    protected boolean indoorActive = false;  // 当前室内建筑是否与indoorInfo一致
    protected IndoorInfo indoorInfo; // 室内信息

    public boolean hasIndoorBuilding() {
        return false;
    }

    public void onUpdate() {

    }

    public abstract void refresh();

    public boolean isIndoorEnabled(){
        return false;
    }

    /**
     * The flag is cleared only when indoor info is set, but the overlay is redrawn either way.
     */
    public void deactivate() {
        if (indoorInfo != null) {
            indoorActive = false;
        }
        updateOverlay();
    }

    public final String getId() {
        return instanceId;
    }

    public IndoorInfo getIndoorInfo() {
        return indoorInfo;
    }

    /**
     * Buildings are matched by comparing toString() output; without indoor info the flag is left
     * as it was.
     */
    public void onBuildingChanged(IndoorBuilding building) {
        if (null != indoorInfo)   // 与当前建筑的室内信息比对
            indoorActive = indoorInfo.toString().equals(building.toString());
        updateOverlay();
    }
}
