package com.tencent.tencentmap.mapsdk.maps.engine;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

/**
 * Makes the view of a marker's info window: the adapter's, else the marker's title with its snippet
 * below, dark on white.
 */
public class InfoWindowViewFactory {
    /**
     * Returns null when the adapter gives no view and the marker is null, so callers must handle a
     * null view.
     */
    public static View createView(Context context, TencentMap.InfoWindowAdapter adapter, Marker marker) {
        View view = adapter != null ? adapter.getInfoWindow(marker) : null;
        // A non-null view from the adapter always wins over the built-in text view.
        if (view != null || marker == null) {
            return view;
        }
        TextView text = new TextView(context);
        String snippet = marker.getSnippet();
        // A null or empty snippet shows the title alone; otherwise the snippet goes on a second
        // line.
        text.setText(TextUtils.isEmpty(snippet) ? marker.getTitle() : marker.getTitle() + "\n" + snippet);
        text.setTextColor(Color.BLACK);
        text.setBackgroundColor(Color.WHITE);
        // The padding is in raw pixels, not dp, so it looks smaller on dense screens.
        text.setPadding(16, 8, 16, 8);
        return text;
    }
}
