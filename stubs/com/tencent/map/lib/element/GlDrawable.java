// Stand-in for the map SDK's GlDrawable: something drawn into the map's GL frame.
package com.tencent.map.lib.element;

import javax.microedition.khronos.opengles.GL10;

public interface GlDrawable {
    void draw(GL10 gl);
}
