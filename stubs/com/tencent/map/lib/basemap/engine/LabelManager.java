// Stand-in for the map SDK's label manager (GL): keeps the layer of each mask, draws no labels.
package com.tencent.map.lib.basemap.engine;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public class LabelManager {
    public final Map<Integer, Integer> maskLayers = new HashMap<>();
    public int frames;

    public LabelManager(MapEngine engine) {
    }

    public void addMaskLayer(int maskId, int layer) {
        maskLayers.put(maskId, layer);
    }

    public void draw(GL10 gl) {
        frames++;
    }
}
