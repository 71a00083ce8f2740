/*
 * Plain stand-in for the Baidu location SDK: the location device and service are not rebuilt.
 * Each start() reports one fix, on the main thread, to the registered listeners. The fix comes
 * from system properties elrimex.location.lat / .lng / .radius / .province / .city; by default it
 * is the place the app itself falls back to (36.688286, 117.090596, 济南).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation fix = currentFix();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(fix);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stop() {
        handler.removeCallbacks(report);
    }

    private static BDLocation currentFix() {
        return new BDLocation(
                Double.parseDouble(System.getProperty("elrimex.location.lat", "36.688286")),
                Double.parseDouble(System.getProperty("elrimex.location.lng", "117.090596")),
                Float.parseFloat(System.getProperty("elrimex.location.radius", "30")),
                System.getProperty("elrimex.location.province", "山东省"),
                System.getProperty("elrimex.location.city", "济南市"));
    }
}
