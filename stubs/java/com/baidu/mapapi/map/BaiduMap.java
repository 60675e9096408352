// Stand-in for the Baidu map SDK (not served by any registry; map service): the state of a MapView (centre,
// zoom, device position) and its listeners; every change of centre or zoom is reported to the listener.
package com.baidu.mapapi.map;

import android.view.MotionEvent;
import android.view.View;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final View view;
    MapStatus status = new MapStatus.Builder().build();
    MyLocationData location;
    boolean locationEnabled;
    OnMapTouchListener touchListener;
    OnMapStatusChangeListener statusListener;

    BaiduMap(View view) {
        this.view = view;
    }

    public void setMapType(int type) {
        // only the normal map exists here
    }

    public void setMyLocationEnabled(boolean enabled) {
        locationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        location = data;
        view.invalidate();
    }

    public void setOnMapTouchListener(OnMapTouchListener l) {
        touchListener = l;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener l) {
        statusListener = l;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus s = update.applyTo(status);
        if (statusListener != null) statusListener.onMapStatusChangeStart(s);
        moveTo(s);
        if (statusListener != null) statusListener.onMapStatusChangeFinish(s);
    }

    void moveTo(MapStatus s) {
        status = s;
        view.invalidate();
        if (statusListener != null) statusListener.onMapStatusChange(s);
    }

    double degreesPerPixel() {
        return 360 / (256 * Math.pow(2, status.zoom));
    }
}
