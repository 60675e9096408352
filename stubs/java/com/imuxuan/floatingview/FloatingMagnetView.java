// Stand-in for imuxuan's FloatingView (not served by any registry): the app-wide floating button. It keeps
// its icon and puts a fresh ImageView on each activity it is shown in; it can be dragged and snaps to the
// nearer side edge on release; a tap without drag is a click.
package com.imuxuan.floatingview;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class FloatingMagnetView {
    private int icon;
    private ImageView button;
    private float downX, downY, startX, startY;

    public void setIconImage(int resId) {
        icon = resId;
        if (button != null) button.setImageResource(resId);
    }

    void showIn(FrameLayout parent, View.OnClickListener onClick) {
        hide();
        button = new ImageView(parent.getContext());
        if (icon != 0) button.setImageResource(icon);
        button.setOnClickListener(onClick);
        button.setOnTouchListener((v, e) -> {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getRawX();
                    downY = e.getRawY();
                    startX = v.getX();
                    startY = v.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    v.setX(startX + e.getRawX() - downX);
                    v.setY(startY + e.getRawY() - downY);
                    break;
                case MotionEvent.ACTION_UP:
                    float slop = 10 * v.getResources().getDisplayMetrics().density;
                    if (Math.abs(e.getRawX() - downX) + Math.abs(e.getRawY() - downY) < slop) v.performClick();
                    else {
                        int pw = ((View) v.getParent()).getWidth();
                        v.setX(v.getX() + v.getWidth() / 2f < pw / 2f ? 0 : pw - v.getWidth());
                    }
                    break;
            }
            return true;
        });
        int margin = (int) (24 * parent.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        lp.setMargins(margin, margin, margin, margin * 4);
        parent.addView(button, lp);
    }

    void hide() {
        if (button != null && button.getParent() != null) ((ViewGroup) button.getParent()).removeView(button);
        button = null;
    }
}
