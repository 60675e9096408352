package com.qn.ncp.qsy.ui.control.xrecyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * Draws a loading indicator into its target view and animates that view. The target supplies the
 * drawing bounds.
 */
public abstract class BaseIndicatorController {
    private View mTarget;
    private List<Animator> mAnimators;

    public void setTarget(View target) {
        mTarget = target;
    }

    public View getTarget() {
        return mTarget;
    }

    public int getWidth() {
        return mTarget.getWidth();
    }

    public int getHeight() {
        return mTarget.getHeight();
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract List<Animator> createAnimation();

    /** Starts the animators on the first call with true; false cancels them. */
    public void setAnimating(boolean on) {
        if (on && mAnimators == null) {
            mAnimators = createAnimation();
            for (Animator a : mAnimators) {
                if (!a.isStarted()) a.start();
            }
        } else if (!on && mAnimators != null) {
            for (Animator a : mAnimators) a.cancel();
            mAnimators = null;
        }
    }
}
