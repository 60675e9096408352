/*
 * Runs a one-line ticker over an ADViewAdapter. setAdapter asks the adapter for two rows and binds
 * the first item. start then posts a step every 3000 ms. Each step moves the position forward
 * modulo the adapter's current count and binds the spare row. The spare row slides up over 500 ms
 * while the shown row leaves upward, and then the two rows trade roles. Detaching removes the
 * posted step, and attaching again restarts it once start has been called.
 */
package com.qn.ncp.qsy.ui.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A one-line vertical ticker: shows one item of its ADViewAdapter at a time and, once started,
 * slides the next one up from below every few seconds. The adapter's count is read on every step,
 * so its data can be swapped (or emptied) at any time.
 */
public class JDAdverView extends FrameLayout {
    private static final long INTERVAL = 3000;
    private static final long SLIDE = 500;

    private ADViewAdapter mAdapter;
    private View mShown;
    private View mNext;
    private int mPosition;
    private boolean mRunning;

    /**
     * The step reposts itself, so one start keeps the ticker going until the callback is removed.
     */
    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            step();
            postDelayed(this, INTERVAL);
        }
    };

    public JDAdverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ADViewAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        mShown = adapter.getView(this);
        mNext = adapter.getView(this);
        // mShown is added after mNext, so it lies above it in the frame.
        addView(mNext);
        addView(mShown);
        mNext.setVisibility(INVISIBLE);
        mPosition = 0;
        bind(mShown, 0);
    }

    public void start() {
        mRunning = true;
        // Removing the callback first keeps repeated calls, including the one from
        // onAttachedToWindow, from stacking several timers.
        removeCallbacks(mStep);
        postDelayed(mStep, INTERVAL);
    }

    /**
     * Returns true only when there are at least two items, that is, when a slide would change
     * anything. Positions wrap: with 3 items, position 5 binds item 2.
     */
    private boolean bind(View view, int position) {
        int count = mAdapter.getCount();
        view.setVisibility(count == 0 ? INVISIBLE : VISIBLE);
        if (count > 0) mAdapter.setItem(view, mAdapter.getItem(position % count));
        return count > 1;
    }

    private void step() {
        if (mAdapter == null) return;
        int count = mAdapter.getCount();
        // For example, with a count of 3, position 2 goes to 0. If the list has become empty, the
        // position resets to 0.
        mPosition = count == 0 ? 0 : (mPosition + 1) % count;
        // With zero or one item there is nothing to slide. The shown row is rebound in place, and
        // hidden when the list is empty, while the spare row stays hidden.
        if (!bind(mNext, mPosition)) {
            mNext.setVisibility(INVISIBLE);
            bind(mShown, mPosition);
            return;
        }
        // The slide distance is this frame's height. The next row starts one height below and
        // moves to 0, while the shown row moves one height up.
        int h = getHeight();
        mNext.setTranslationY(h);
        mNext.animate().translationY(0).setDuration(SLIDE);
        mShown.animate().translationY(-h).setDuration(SLIDE);
        View t = mShown;
        mShown = mNext;
        mNext = t;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) start();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mStep);
        super.onDetachedFromWindow();
    }
}
