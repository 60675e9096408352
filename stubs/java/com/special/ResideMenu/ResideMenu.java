// Stand-in for special's ResideMenu library (not served by any registry): a side menu placed behind the
// activity's content in the decor view; opening shrinks and shifts the content aside to show the items.
// The activity routes its touches through dispatchTouchEvent, which detects swipes and passes them on.
package com.special.ResideMenu;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class ResideMenu extends FrameLayout {
    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    public interface OnMenuListener {
        void openMenu();

        void closeMenu();
    }

    private final ScrollView[] sides = new ScrollView[2];
    private final LinearLayout[] lists = new LinearLayout[2];
    private final boolean[] swipeOff = new boolean[2];
    private Activity activity;
    private View content;
    private float scale = 0.5f;
    private OnMenuListener menuListener;
    private boolean open, routing;
    private float downX, downY;

    public ResideMenu(Context context) {
        super(context);
        for (int d = 0; d < 2; d++) {
            lists[d] = new LinearLayout(context);
            lists[d].setOrientation(LinearLayout.VERTICAL);
            sides[d] = new ScrollView(context);
            sides[d].addView(lists[d]);
            addView(sides[d], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    (d == DIRECTION_LEFT ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL));
        }
        setVisibility(GONE);
        setOnClickListener(v -> closeMenu());
    }

    public void setBackground(int resId) {
        setBackgroundResource(resId);
    }

    public void setScaleValue(float scale) {
        this.scale = scale;
    }

    public void setMenuListener(OnMenuListener listener) {
        menuListener = listener;
    }

    public void setSwipeDirectionDisable(int direction) {
        swipeOff[direction] = true;
    }

    public void addMenuItem(ResideMenuItem item, int direction) {
        lists[direction].addView(item);
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.addView(this, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void openMenu(int direction) {
        sides[direction].setVisibility(VISIBLE);
        sides[1 - direction].setVisibility(GONE);
        setVisibility(VISIBLE);
        // Scale and shift are applied in one step with no animation. The ResideMenu library
        // instead animates the content shrinking aside when the menu opens and growing back when
        // it closes.
        content.setScaleX(scale);
        content.setScaleY(scale);
        content.setTranslationX((direction == DIRECTION_RIGHT ? -0.5f : 0.5f) * content.getWidth());
        open = true;
        if (menuListener != null) menuListener.openMenu();
    }

    public void closeMenu() {
        content.setScaleX(1);
        content.setScaleY(1);
        content.setTranslationX(0);
        setVisibility(GONE);
        open = false;
        if (menuListener != null) menuListener.closeMenu();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (routing || activity == null) return super.dispatchTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            float half = content.getWidth() * scale / 2, mid = content.getX() + content.getWidth() / 2f;
            if (open && Math.abs(downX - mid) < half) {
                closeMenu();
                return true;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > getResources().getDisplayMetrics().widthPixels / 4f && Math.abs(dx) > 2 * Math.abs(ev.getY() - downY)) {
                int side = dx < 0 ? DIRECTION_RIGHT : DIRECTION_LEFT;
                if (open) closeMenu();
                else if (!swipeOff[side]) openMenu(side);
            }
        }
        routing = true;
        try {
            return activity.getWindow().superDispatchTouchEvent(ev) || activity.onTouchEvent(ev);
        } finally {
            routing = false;
        }
    }
}
