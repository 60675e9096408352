// Stand-in for the Baidu map SDK's MapView (not served by any registry; map service): a plain View with no
// tiles; it draws the device position relative to the centre and pans by dragging.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * A tileless View that draws only the enabled device position with its accuracy circle and pans by
 * dragging, whereas the Baidu SDK's MapView draws map tiles.
 */
public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFEDEAE2);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing in this stub, whereas the Baidu SDK's MapView pauses,
     * resumes and frees its rendering with them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MyLocationData loc = map.location;
        if (!map.locationEnabled || loc == null) return;
        double dpp = map.degreesPerPixel();
        float x = (float) (getWidth() / 2 + (loc.longitude - map.status.target.longitude) / dpp);
        float y = (float) (getHeight() / 2 - (loc.latitude - map.status.target.latitude) / dpp);
        paint.setColor(0x403F8EFC);
        canvas.drawCircle(x, y, (float) (loc.accuracy / 111000 / dpp), paint);
        paint.setColor(Color.BLUE);
        canvas.drawCircle(x, y, 12, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (map.touchListener != null) map.touchListener.onTouch(e);
        BaiduMap.OnMapStatusChangeListener l = map.statusListener;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                if (l != null) l.onMapStatusChangeStart(map.status, 1); // 1: moved by a gesture
                break;
            case MotionEvent.ACTION_MOVE:
                double dpp = map.degreesPerPixel();
                LatLng t = map.status.target;
                map.moveTo(new MapStatus(new LatLng(t.latitude + (e.getY() - lastY) * dpp, t.longitude - (e.getX() - lastX) * dpp), map.status.zoom));
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (l != null) l.onMapStatusChangeFinish(map.status);
                break;
        }
        return true;
    }
}
