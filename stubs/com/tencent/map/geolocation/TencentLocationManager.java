// Stand-in for the Tencent location SDK (not served): reports the device position, taken from the system
// properties location.lat / location.lng (default: central Beijing), to each registered listener on the main thread.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TencentLocationManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TencentLocationListener> listeners = new ArrayList<>();
    private long interval;
    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, interval);
            TencentLocation location = new TencentLocation(Double.parseDouble(System.getProperty("location.lat", "39.9087")),
                    Double.parseDouble(System.getProperty("location.lng", "116.3975")));
            for (TencentLocationListener listener : new ArrayList<>(listeners)) {
                listener.onLocationChanged(location, TencentLocation.ERROR_OK, "OK");
            }
        }
    };

    private TencentLocationManager() {
    }

    /** One manager per caller, so a closed screen's listeners never outlive it in another. */
    public static TencentLocationManager getInstance(Context context) {
        return new TencentLocationManager();
    }

    /** 0: registered (a listener registered again is not added twice); the first fix follows at once. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
        interval = request.interval;
        handler.removeCallbacks(fix);
        handler.post(fix);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) handler.removeCallbacks(fix);
    }
}
