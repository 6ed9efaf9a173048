// Stand-in for the map SDK's SystemUtil: the screen density of a context.
package com.tencent.map.lib.util;

import android.content.Context;

public class SystemUtil {
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
