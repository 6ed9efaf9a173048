// Stand-in for the map SDK's LabelElement (a GL text label): keeps its id and bounds, draws nothing.
package com.tencent.map.lib.element;

import android.graphics.Rect;

import com.tencent.tencentmap.mapsdk.maps.engine.MapProjection;

import javax.microedition.khronos.opengles.GL10;

public class LabelElement {
    private final int id;
    private final Rect bounds;

    public LabelElement(int id, Rect bounds) {
        this.id = id;
        this.bounds = bounds;
    }

    public Rect getBounds(MapProjection projection) {
        return new Rect(bounds);
    }

    public void draw(GL10 gl) {
    }

    public int getId() {
        return id;
    }
}
