// Stand-in for the map SDK's Tracer: writes trace points to the log.
package com.tencent.map.lib;

import android.util.Log;

public class Tracer {
    public static void trace(String point) {
        Log.d("Tracer", point);
    }
}
