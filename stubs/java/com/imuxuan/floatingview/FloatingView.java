// Stand-in for imuxuan's FloatingView (not served by any registry): process-wide holder of one floating
// button, shown on the content FrameLayout of the attached activity once add() was called.
package com.imuxuan.floatingview;

import android.app.Activity;
import android.widget.FrameLayout;

public class FloatingView {
    private static final FloatingView INSTANCE = new FloatingView();
    private final FloatingMagnetView view = new FloatingMagnetView();
    private FrameLayout container;
    private boolean added;
    private MagnetViewListener listener;

    public static FloatingView get() {
        return INSTANCE;
    }

    public FloatingView add() {
        added = true;
        show();
        return this;
    }

    public FloatingView remove() {
        added = false;
        view.hide();
        if (listener != null) listener.onRemove(view);
        return this;
    }

    public FloatingView attach(Activity activity) {
        container = activity.findViewById(android.R.id.content);
        show();
        return this;
    }

    public FloatingView detach(Activity activity) {
        if (container == activity.findViewById(android.R.id.content)) {
            view.hide();
            container = null;
        }
        return this;
    }

    /**
     * getView never gives null in this stub, even before add() or after remove(), unlike imuxuan's
     * FloatingView, which returns null until add() has created the view.
     */
    public FloatingMagnetView getView() {
        return view;
    }

    public FloatingView listener(MagnetViewListener listener) {
        this.listener = listener;
        return this;
    }

    private void show() {
        if (added && container != null) view.showIn(container, v -> {
            if (listener != null) listener.onClick(view);
        });
    }
}
