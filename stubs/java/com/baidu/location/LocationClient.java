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
                String s = System.getProperty("qsy.location");
                if (s != null && !s.trim().isEmpty()) {
                    String[] p = s.split(",", 4);
                    BDLocation loc = new BDLocation(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()),
                            p.length > 2 ? p[2].trim() : "", p.length > 3 ? p[3].trim() : "");
                    for (BDLocationListener l : listeners) l.onReceiveLocation(loc);
                }
                if (span >= 1000) h.postDelayed(this, span);
            }
        });
    }
}
