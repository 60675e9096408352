/*
 * Replaces LinearSnapHelper's centre alignment with start-edge alignment, for either scroll
 * direction. findSnapView picks the child whose decorated start lies closest to the padded start
 * edge. calculateDistanceToFinalSnap then returns how far to scroll so that child's start sits on
 * that edge.
 */
package com.qn.ncp.qsy.ui.view;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Snaps a scrolled list item by item, lining the nearest item up with the list's start edge.
 */
public class GallerySnapHelper extends LinearSnapHelper {

    private static OrientationHelper helper(RecyclerView.LayoutManager lm) {
        // Uses a horizontal helper if the layout manager scrolls horizontally, and a vertical one
        // in every other case.
        return lm.canScrollHorizontally() ? OrientationHelper.createHorizontalHelper(lm)
                : OrientationHelper.createVerticalHelper(lm);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager lm, View targetView) {
        OrientationHelper h = helper(lm);
        // Example: an item starts at 130 px and the start padding is 10, so it scrolls 120
        // forward. A negative d scrolls back.
        int d = h.getDecoratedStart(targetView) - h.getStartAfterPadding();
        return lm.canScrollHorizontally() ? new int[]{d, 0} : new int[]{0, d};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager lm) {
        OrientationHelper h = helper(lm);
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        // With no children this returns null, so nothing snaps. On a tie the earlier child wins
        // because the comparison is strict.
        for (int i = 0; i < lm.getChildCount(); i++) {
            View child = lm.getChildAt(i);
            int d = Math.abs(h.getDecoratedStart(child) - h.getStartAfterPadding());
            if (d < bestDistance) {
                bestDistance = d;
                best = child;
            }
        }
        return best;
    }
}
