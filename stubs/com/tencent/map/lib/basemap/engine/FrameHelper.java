// Stand-in for the map SDK's FrameHelper (GL frame bookkeeping): counts the frame steps, draws nothing.
package com.tencent.map.lib.basemap.engine;

import com.tencent.map.lib.gl.GlTextureCache;

public class FrameHelper {
    public int rendered;
    public int finished;

    public FrameHelper(MapEngine engine, GlTextureCache cache, EngineCore core) {
    }

    public void afterRender() {
        rendered++;
    }

    public void finishFrame() {
        finished++;
    }
}
