/*
 * Detects the soft keyboard from layout changes. The constructor registers itself on the root
 * view's tree observer. On each global layout it compares the root height with the visible window
 * frame and counts a gap over 100 dp as the keyboard. The opened flag reports each open or close
 * only once to every listener.
 */
package com.qn.ncp.qsy.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/** Watches a root view's visible height and reports the soft keyboard opening and closing. */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private final View rootView;
    /**
     * Makes the callbacks fire only on a change, not on every layout pass.
     */
    private boolean opened;

    public SoftKeyboardStateHelper(View activityRootView) {
        rootView = activityRootView;
        // The listener is registered for the lifetime of the view tree and is never removed here.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener l) {
        listeners.add(l);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // The gap is the full root height minus the visible frame. Example: 1920 - 1100 = 820 px
        // reported as the keyboard height.
        int diff = rootView.getRootView().getHeight() - r.height();
        // A 100 dp threshold is 300 px at density 3.
        int min = (int) (100 * rootView.getResources().getDisplayMetrics().density);
        if (!opened && diff > min) {
            opened = true;
            for (SoftKeyboardStateListener l : listeners) {
                l.onSoftKeyboardOpened(diff);
            }
        } else if (opened && diff < min) {
            opened = false;
            for (SoftKeyboardStateListener l : listeners) {
                l.onSoftKeyboardClosed();
            }
        }
    }
}
