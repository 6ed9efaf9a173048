/*
 * Map item that is drawn and touch-tested, with interactivity, resume and release hooks.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import com.tencent.map.lib.element.Renderable;
import com.tencent.map.lib.element.Touchable;

public interface MapElement extends Renderable, Touchable {
    boolean isInteractive();

    void onResume();

    void release();
}
