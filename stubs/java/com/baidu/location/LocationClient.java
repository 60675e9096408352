// Stand-in for the Baidu location SDK (not served by any registry; location device): the position comes
// from the System property "qsy.location" = "lat,lon,address[,city]", read at each fix; start() delivers a
// fix on the main thread, then one every scan span. While the property is unset no location is delivered.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    private int span;

    public void setLocOption(LocationClientOption option) {
        span = option.scanSpan;
    }

    public void start() {
        final Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            public void run() {
                BDLocation loc = setting();
                if (loc != null) for (BDLocationListener l : listeners) l.onReceiveLocation(loc);
                if (span >= 1000) h.postDelayed(this, span);
            }
        });
    }

    /** The place that the setting "qsy.location" names, or null while it is unset. */
    public static BDLocation setting() {
        String s = System.getProperty("qsy.location");
        if (s == null || s.trim().isEmpty()) return null;
        String[] p = s.split(",", 4);
        return new BDLocation(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()),
                p.length > 2 ? p[2].trim() : "", p.length > 3 ? p[3].trim() : "");
    }

    /** Whether the setting's place lies within radius metres of the point (false while it is unset). */
    public static boolean near(double lat, double lon, int radius) {
        BDLocation loc = setting();
        if (loc == null) return false;
        double dy = (loc.getLatitude() - lat) * 111320, dx = (loc.getLongitude() - lon) * 111320 * Math.cos(Math.toRadians(lat));
        return Math.sqrt(dx * dx + dy * dy) <= radius;
    }
}
