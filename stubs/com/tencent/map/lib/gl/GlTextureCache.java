// Stand-in for the map SDK's GL texture cache: holds no textures, counts its updates and clears.
package com.tencent.map.lib.gl;

import javax.microedition.khronos.opengles.GL10;

public class GlTextureCache {
    public final int capacity;
    public int updates;
    public int clears;

    public GlTextureCache(int capacity) {
        this.capacity = capacity;
    }

    public void update() {
        updates++;
    }

    public void clear(GL10 gl) {
        clears++;
    }
}
