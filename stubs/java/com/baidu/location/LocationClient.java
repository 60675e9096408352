// Stand-in for the Baidu location SDK (not served by any registry; location device): the position comes
// from the System property "qsy.location" = "lat,lon,address[,city]"; start() delivers it once on the main
// thread. Without the property no location is delivered.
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

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        String s = System.getProperty("qsy.location");
        if (s == null || s.trim().isEmpty()) return;
        String[] p = s.split(",", 4);
        final BDLocation loc = new BDLocation(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()),
                p.length > 2 ? p[2].trim() : "", p.length > 3 ? p[3].trim() : "");
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BDLocationListener l : listeners) l.onReceiveLocation(loc);
        });
    }
}
