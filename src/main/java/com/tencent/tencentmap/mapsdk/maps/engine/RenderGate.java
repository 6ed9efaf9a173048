package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * Process-wide switch that holds back frame-driven redraws (for example while the app is in the
 * background).
 */
public class RenderGate {
    /**
     * Volatile, so a change made on one thread is seen by readers on any other thread at their
     * next check.
     */
    private static volatile boolean blocked;

    public static boolean isBlocked() {
        return blocked;
    }

    public static void setBlocked(boolean blocked) {
        RenderGate.blocked = blocked;
    }
}
