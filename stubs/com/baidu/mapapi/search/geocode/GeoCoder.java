// Stand-in for the Baidu search SDK's geocoder (a vendor server): the places of stubs/poi.json (poi.PoiData) within
// a kilometre of a position, nearest first.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

import poi.PoiData;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Answers only with the listed places near the position and with no address, whereas the Baidu
     * SDK asks its server for both the address and the nearby places.
     */
    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<PoiData> near = new ArrayList<>();
            for (PoiData p : PoiData.search("", "")) {
                if (metres(p, option) <= 1000) near.add(p);
            }
            near.sort((a, b) -> Double.compare(metres(a, option), metres(b, option)));
            ReverseGeoCodeResult result = new ReverseGeoCodeResult();
            for (PoiData p : near) result.pois.add(new PoiInfo(p));
            main.post(() -> {
                if (listener != null) listener.onGetReverseGeoCodeResult(result);
            });
        }).start();
        return true;
    }

    private static double metres(PoiData p, ReverseGeoCodeOption o) {
        double dy = Math.toRadians(p.lat - o.location.latitude);
        double dx = Math.toRadians(p.lng - o.location.longitude) * Math.cos(Math.toRadians(o.location.latitude));
        return 6371000 * Math.hypot(dx, dy);
    }

    public void destroy() {
        listener = null;
    }
}
