/*
 * Forwards each scene change to every added overlay, in the order they were added. Each
 * constructed manager is put in a static registry keyed by its Context. Because the registry holds
 * its keys weakly, it does not keep a Context alive, and clearContext drops the entry once the
 * screen is done.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.content.Context;

import com.tencent.map.lib.basemap.engine.MapEngine;
import com.tencent.map.lib.basemap.engine.SceneState;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The overlays of one map, told of each scene change. Managers are kept per Context, so a closed
 * screen's can be dropped with clearContext.
 */
public class OverlayManager {
    /**
     * WeakHashMap is not thread-safe, which is why every access locks on it.
     */
    private static final Map<Context, OverlayManager> managers = new WeakHashMap<>();
    /**
     * Copy-on-write lets overlays be added or released during notifyStateChanged without
     * ConcurrentModificationException. The loop runs over the list as it stood when it began.
     */
    private final List<Overlay> overlays = new CopyOnWriteArrayList<>();

    public OverlayManager(Context context, MapEngine engine) {
        // With a null context the manager still works but is not registered.
        if (context != null) {
            synchronized (managers) {
                managers.put(context, this);
            }
        }
    }

    public void add(Overlay overlay) {
        overlays.add(overlay);
    }

    public void notifyStateChanged(SceneState.ChangeType changeType) {
        for (Overlay overlay : overlays) {
            overlay.onStateChanged(changeType);
        }
    }

    /**
     * Empties the overlay list but leaves the registry entry in place; clearContext removes that.
     */
    public void release() {
        overlays.clear();
    }

    public static void clearContext(Context context) {
        if (context != null) {
            synchronized (managers) {
                managers.remove(context);
            }
        }
    }
}
