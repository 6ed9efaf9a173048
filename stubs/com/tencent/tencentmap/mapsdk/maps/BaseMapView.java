// Stand-in for the map SDK's map view: the view group the map and its floating windows live in.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseMapView extends FrameLayout {
    public BaseMapView(Context context) {
        super(context);
    }
}
