// Stand-in for the Baidu map SDK (not served; its renderer is native): the map view. It keeps the map's state
// (BaiduMap) and draws no tiles.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    private boolean zoomControls = true;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls = show;
    }

    // Nothing is rendered, so there is no drawing to resume, pause or release.
    public void onResume() { }
    public void onPause() { }
    public void onDestroy() { }
}
