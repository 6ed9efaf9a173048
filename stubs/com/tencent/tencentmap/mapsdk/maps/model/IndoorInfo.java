// Stand-in for the map SDK's IndoorInfo: the building (by id) an indoor overlay belongs to.
package com.tencent.tencentmap.mapsdk.maps.model;

public class IndoorInfo {
    private final String buildingId;

    public IndoorInfo(String buildingId) {
        this.buildingId = buildingId;
    }

    /** The building id, so it compares with IndoorBuilding.toString(). */
    @Override
    public String toString() {
        return buildingId;
    }
}
