package com.qn.ncp.qsy.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal strip that, once started, moves on by one item every few seconds and goes back to
 * the first item after the last.
 */
public class AutoPollRecyclerView extends RecyclerView {
    private static final long INTERVAL = 3000;
    private boolean mRunning;

    private final Runnable mPoll = new Runnable() {
        @Override
        public void run() {
            View first = getChildAt(0);
            if (first != null) {
                if (canScrollHorizontally(1)) smoothScrollBy(first.getWidth(), 0);
                else scrollToPosition(0);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        mRunning = true;
        removeCallbacks(mPoll);
        postDelayed(mPoll, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) start();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mPoll);
        super.onDetachedFromWindow();
    }
}
