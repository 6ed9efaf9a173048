/*
 * Exposes an engine's renderers, label manager, projection, camera state, core, view rectangle and
 * density to the helpers that need them.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.graphics.Rect;

import com.tencent.map.lib.basemap.engine.EngineCore;
import com.tencent.map.lib.basemap.engine.LabelManager;
import com.tencent.map.lib.basemap.engine.RedrawListener;
import com.tencent.map.lib.basemap.engine.SceneState;
import com.tencent.map.lib.basemap.engine.UiRenderer;

import java.lang.ref.WeakReference;

/**
 * The parts of an engine that its renderers and helpers reach.
 */
public interface MapEngineContext {
    UiRenderer getUiRenderer();

    /**
     * Given as a weak reference, so get() can return null once the listener is collected.
     */
    WeakReference<RedrawListener> getRedrawListenerRef();

    LabelManager getLabelManager();

    MapProjection getProjection();

    SceneState getSceneState();

    EngineCore getCore();

    Rect getViewRect();

    float getDensity();
}
