/*
 * Extends RecyclerView with pull-to-refresh and load-more, both driven by a LoadingListener.
 * setAdapter wraps the caller's adapter in WrapAdapter, which adds a RefreshHeader at position 0
 * and a footer at the last position and shifts every inner notification by one. Touch moves feed
 * half the finger distance to the header, and a release past its full height calls onRefresh; the
 * header stays open until refreshComplete. When scrolling stops at the end with the header off
 * screen, onLoadMore is called, and no second load starts until loadMoreComplete. updateFooter
 * keeps the footer's spinner and text in step with these flags.
 */
package com.qn.ncp.qsy.ui.control.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qn.ncp.qsy.R;
import com.qn.ncp.qsy.ui.control.xrecyclerview.progressindicator.indicator.BaseIndicatorController;
import com.qn.ncp.qsy.ui.control.xrecyclerview.progressindicator.indicator.SemiCircleSpinIndicator;

/**
 * A list with pull-to-refresh and load-more. The adapter given to setAdapter is wrapped between a
 * refresh header (position 0) and a load-more footer (last position); the wrapped adapter still
 * binds and notifies with its own positions. Load-more fires when the list is scrolled to its end.
 */
public class XRecyclerView extends RecyclerView {
    /**
     * The two lowest int values serve as the header and footer view types, so the inner adapter's
     * view types must avoid them.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }

    private final RefreshHeader mHeader;
    private final LinearLayout mFooter;
    private final Spinner mFooterSpinner;
    private final TextView mFooterText;
    private WrapAdapter mWrap;
    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean footRemoved;
    private boolean isLoadingData;
    /**
     * -1 means no touch is being tracked; the next event then sets the starting point.
     */
    private float mLastY = -1;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeader = new RefreshHeader(context);
        mFooter = new LinearLayout(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFooterSpinner = new Spinner(context);
        mFooter.addView(mFooterSpinner, new LinearLayout.LayoutParams(dp(context, 20), dp(context, 20)));
        mFooterText = new TextView(context);
        mFooterText.setPadding(dp(context, 8), dp(context, 12), 0, dp(context, 12));
        mFooter.addView(mFooterText);
        updateFooter();
    }

    /**
     * Converts dp to pixels, rounding half up. For example, 20 dp at density 1.5 gives (int)(30 +
     * 0.5) = 30.
     */
    static int dp(Context context, int v) {
        return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /** While off, onLoadMore does not fire and a non-empty list ends with the "no more" text. */
    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        // Turning load-more off also ends a running load, so the footer spinner stops.
        if (!enabled) isLoadingData = false;
        updateFooter();
    }

    /** Hides the footer for good; load-more itself follows setLoadingMoreEnabled. */
    public void removeFootView() {
        footRemoved = true;
        updateFooter();
    }

    public void refreshComplete() {
        // Returns the header to its idle state and collapses it to zero height.
        mHeader.refreshComplate();
    }

    public void loadMoreComplete() {
        // Clearing the flag lets the next stop at the end of the list start another load.
        isLoadingData = false;
        updateFooter();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter leaves no wrapper, and that also turns off the load-more check and the
        // "no more" text.
        mWrap = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrap);
        updateFooter();
    }

    private void updateFooter() {
        // The "no more" text shows only when load-more is off and the inner list has rows, so an
        // empty list has no footer text.
        boolean noMore = !loadingMoreEnabled && mWrap != null && mWrap.mInner.getItemCount() > 0;
        mFooterSpinner.setRunning(!footRemoved && isLoadingData);
        mFooterText.setVisibility(!footRemoved && (isLoadingData || noMore) ? VISIBLE : GONE);
        // The text is set even while it is hidden, so it is already correct whenever a flag makes
        // it visible.
        mFooterText.setText(isLoadingData ? R.string.loading : R.string.no_more_data);
    }

    private boolean canPull() {
        // Pulling works only while the header row is attached to this list as a child, and only
        // when a listener is there to receive onRefresh.
        return pullRefreshEnabled && mLoadingListener != null && mHeader.getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Covers gestures whose ACTION_DOWN never reached this method, so the first move still has
        // a starting point.
        if (mLastY == -1) mLastY = e.getRawY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                if (canPull()) {
                    // The header grows at half the finger's speed: a 100 px drag adds 50 px.
                    mHeader.onMove(dy / 2);
                    // While the header is open and no refresh is running, the move is not passed
                    // on, so the list does not scroll along with the pull.
                    if (mHeader.getVisibleHeight() > 0 && mHeader.mState < BaseRefreshHeader.STATE_REFRESHING)
                        return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset so that the next gesture takes a fresh starting point.
                mLastY = -1;
                // releaseAction leaves the header at full height when a refresh starts and
                // collapses it otherwise. onRefresh fires only when this release started a
                // refresh.
                if (canPull() && mHeader.releaseAction()) mLoadingListener.onRefresh();
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // A load can start only when scrolling has stopped, load-more is on, no load is running
        // and no refresh is in progress.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || mWrap == null || !loadingMoreEnabled
                || isLoadingData || mHeader.mState == BaseRefreshHeader.STATE_REFRESHING) return;
        // The last row is on screen and the header is not: the end of a list longer than the screen.
        View last = getChildAt(getChildCount() - 1);
        // The wrapped count minus 2 is the last inner row. With 10 items the wrapper holds 12 rows
        // (header 0, items 1 to 10, footer 11), so the check passes once row 10 or the footer is
        // the last child.
        if (last != null && mHeader.getParent() == null && getChildAdapterPosition(last) >= mWrap.getItemCount() - 2) {
            // The flag is set before the listener runs, so later scroll stops do not start a
            // second load before loadMoreComplete.
            isLoadingData = true;
            updateFooter();
            // Scrolls the footer into view so that its spinner can be seen.
            scrollToPosition(mWrap.getItemCount() - 1);
            mLoadingListener.onLoadMore();
        }
    }

    private final class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter mInner;

        WrapAdapter(Adapter inner) {
            mInner = inner;
            // Passes the inner adapter's notifications on with positions shifted by one for the
            // header; for example, an insert at inner position 0 becomes wrapped position 1.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                    // A change in the item count can switch the "no more" text on or off.
                    updateFooter();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + 1, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + 1, count);
                    updateFooter();
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + 1, count);
                    updateFooter();
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyItemMoved(from + 1, to + 1);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Header and footer are always counted, so an empty inner adapter still gives two
            // rows.
            return mInner.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_HEADER;
            if (position == getItemCount() - 1) return TYPE_FOOTER;
            // Inner rows keep their own view types, read at position minus one.
            return mInner.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Header and footer are each a single view used by one holder. The anonymous
            // subclasses exist only because ViewHolder is abstract.
            if (viewType == TYPE_HEADER) return new ViewHolder(mHeader) {
            };
            if (viewType == TYPE_FOOTER) return new ViewHolder(mFooter) {
            };
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header and footer need no binding. Inner rows are bound with their own positions, so
            // wrapped position 3 binds inner item 2.
            if (position > 0 && position < getItemCount() - 1) mInner.onBindViewHolder(holder, position - 1);
        }
    }

    /** Grows with the pull; past its full height a release starts the refresh. */
    private static final class RefreshHeader extends LinearLayout implements BaseRefreshHeader {
        /**
         * Full header height, 50 dp; a release beyond this height starts a refresh.
         */
        private final int mFull;
        private final Spinner mSpinner;
        private final TextView mText;
        int mState;

        RefreshHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            // Starts at height 0, so the header takes no space until it is pulled.
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            mFull = dp(context, 50);
            mSpinner = new Spinner(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(context, 20), dp(context, 20));
            lp.bottomMargin = dp(context, 15);
            addView(mSpinner, lp);
            mText = new TextView(context);
            mText.setPadding(dp(context, 8), 0, 0, dp(context, 15));
            addView(mText);
            setState(STATE_NORMAL);
        }

        int getVisibleHeight() {
            // The layout height serves as the distance the header has been pulled out.
            return getLayoutParams().height;
        }

        private void setVisibleHeight(int h) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            // Clamped at 0, so pushing back up cannot give a negative height.
            lp.height = Math.max(0, h);
            setLayoutParams(lp);
        }

        private void setState(int state) {
            mState = state;
            mSpinner.setRunning(state == STATE_REFRESHING);
            mText.setText(state == STATE_REFRESHING ? R.string.loading
                    : state == STATE_RELEASE_TO_REFRESH ? R.string.xrv_release_to_refresh : R.string.xrv_pull_to_refresh);
        }

        @Override
        public void onMove(float delta) {
            // An upward move only shrinks a header that is already open; from height 0, only a
            // downward pull opens it.
            if (getVisibleHeight() > 0 || delta > 0) {
                setVisibleHeight(getVisibleHeight() + (int) delta);
                // The text switches between release and pull as the height crosses mFull; at
                // density 1.5 mFull is 75 px, so 80 px shows the release text.
                if (mState <= STATE_RELEASE_TO_REFRESH)
                    setState(getVisibleHeight() > mFull ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }

        @Override
        public boolean releaseAction() {
            // A refresh starts only when the header is released past full height while the state
            // is below STATE_REFRESHING. The header then stays at full height until
            // refreshComplate; otherwise it collapses to 0.
            boolean refresh = getVisibleHeight() > mFull && mState < STATE_REFRESHING;
            if (refresh) setState(STATE_REFRESHING);
            setVisibleHeight(mState == STATE_REFRESHING ? mFull : 0);
            return refresh;
        }

        @Override
        public void refreshComplate() {
            setState(STATE_NORMAL);
            setVisibleHeight(0);
        }
    }

    /** A turning semicircle, shown only while running. */
    private static final class Spinner extends View {
        private final BaseIndicatorController mController = new SemiCircleSpinIndicator();
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Spinner(Context context) {
            super(context);
            // The controller reads its drawing width and height from this view.
            mController.setTarget(this);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(context, 2));
            mPaint.setColor(Color.GRAY);
            setVisibility(GONE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mController.draw(canvas, mPaint);
        }

        void setRunning(boolean on) {
            setVisibility(on ? VISIBLE : GONE);
            // The animators are started or cancelled together with the visibility, so a hidden
            // spinner does not keep animating.
            mController.setAnimating(on);
        }
    }
}
