// Stand-in for zyyoona7's EasyPopup (not served by any registry): builder-style wrapper of a PopupWindow
// showing the given content, optionally dimming the window behind it.
package com.zyyoona7.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {
    private View content;
    private int animationStyle = -1;
    /**
     * focusAndOutside starts false in this stub, so the popup is neither focusable nor closed by
     * an outside tap unless setFocusAndOutsideEnable(true) is called, unlike zyyoona7's EasyPopup,
     * which starts with it enabled.
     */
    private boolean dim, focusAndOutside;
    private float dimValue = 0.7f;
    private PopupWindow window;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(View content) {
        this.content = content;
        return this;
    }

    public EasyPopup setAnimationStyle(int style) {
        animationStyle = style;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean dim) {
        this.dim = dim;
        return this;
    }

    public EasyPopup setDimValue(float value) {
        dimValue = value;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutside = enable;
        return this;
    }

    public EasyPopup apply() {
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        int w = lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT, h = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        window = new PopupWindow(content, w, h);
        if (animationStyle != -1) window.setAnimationStyle(animationStyle);
        window.setFocusable(focusAndOutside);
        window.setOutsideTouchable(focusAndOutside);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
        if (dim) {
            final View root = parent.getRootView();
            final ColorDrawable shade = new ColorDrawable(Color.BLACK);
            shade.setAlpha((int) (dimValue * 255));
            shade.setBounds(0, 0, root.getWidth(), root.getHeight());
            root.getOverlay().add(shade);
            window.setOnDismissListener(() -> root.getOverlay().remove(shade));
        }
    }

    public void dismiss() {
        if (window != null) window.dismiss();
    }
}
