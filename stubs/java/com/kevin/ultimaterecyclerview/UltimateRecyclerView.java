/*
 * Stand-in for UltimateRecyclerView (com.kevin.ultimaterecyclerview): a pull-to-refresh
 * WrapRecyclerView on top of Chris Banes' PullToRefreshBase.
 *
 * - Pull to refresh: PullToRefreshBase tracks the drag while the list is at its top and calls the
 *   OnRefreshListener on release past the threshold. The view given to setHeaderLayout is the
 *   list's first row: it opens as far as the list is pulled, stays open while refreshing and
 *   closes on onRefreshComplete(). A LoadingLayout header is driven through its pull, release,
 *   refreshing and reset states; in any other header a TextView with id pull_to_refresh_text
 *   shows the state.
 * - Last item: the OnLastItemVisibleListener fires when a scroll towards the end leaves the last
 *   row (the second footer, when one is set) on screen.
 */
package com.kevin.ultimaterecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.R;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.kevin.wraprecyclerview.WrapRecyclerView;

public class UltimateRecyclerView extends PullToRefreshBase<WrapRecyclerView> {

    private static final String LABEL_PULL = "下拉刷新";
    private static final String LABEL_RELEASE = "松开刷新";
    private static final String LABEL_REFRESHING = "正在刷新...";

    private OnLastItemVisibleListener mOnLastItemVisibleListener;
    private HeaderRow mHeaderRow;
    private LoadingLayout mHeaderLoadingLayout;
    private boolean mLastItemVisible;

    public UltimateRecyclerView(Context context) {
        super(context);
        watchScrolling();
    }

    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        watchScrolling();
    }

    public UltimateRecyclerView(Context context, Mode mode) {
        super(context, mode);
        watchScrolling();
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected WrapRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new WrapRecyclerView(context);
    }

    /**
     * The list's first row is laid out at its top edge (or the list is empty). The closed header
     * row is 0 pixels tall, which canScrollVertically does not see as showing.
     */
    @Override
    protected boolean isReadyForPullStart() {
        WrapRecyclerView recyclerView = getRefreshableView();
        View first = null;
        int firstPosition = Integer.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && position < firstPosition) {
                firstPosition = position;
                first = child;
            }
        }
        if (first == null) {
            return true;
        }
        return firstPosition == 0 && first.getTop() >= recyclerView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return !getRefreshableView().canScrollVertically(1);
    }

    /**
     * The refresh header: shown as the list's first row, opened by the pull.
     */
    public void setHeaderLayout(View headerLayout) {
        if (mHeaderRow != null) {
            mHeaderRow.removeAllViews();
        } else {
            mHeaderRow = new HeaderRow(getContext());
            getRefreshableView().addHeaderView(mHeaderRow);
        }
        if (headerLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
        }
        mHeaderRow.addView(headerLayout);
        mHeaderLoadingLayout = headerLayout instanceof LoadingLayout ? (LoadingLayout) headerLayout : null;
        if (mHeaderLoadingLayout != null) {
            mHeaderLoadingLayout.reset();
        } else {
            setHeaderLabel(LABEL_PULL);
        }
    }

    /**
     * A row below all of the adapter's rows, e.g. a "loading more / no more data" footer.
     */
    public void setSecondFooterLayout(View footerLayout) {
        getRefreshableView().addFooterView(footerLayout);
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        mOnLastItemVisibleListener = listener;
    }

    // ------------------------------------------------------------------ pull states

    /**
     * PullToRefreshBase moves its content with scrollTo while pulled. With a header row the pull
     * opens that row instead, and the layout itself stays still.
     */
    @Override
    public void scrollTo(int x, int y) {
        if (mHeaderRow != null && y <= 0) {
            mHeaderRow.setVisibleHeight(-y);
            if (mHeaderLoadingLayout != null && y < 0 && !isRefreshing()) {
                // Same scale PullToRefreshBase gives its own header: 1 at the refresh threshold.
                mHeaderLoadingLayout.onPull(-y / (float) Math.max(getHeaderSize(), 1));
            }
            super.scrollTo(x, 0);
        } else {
            super.scrollTo(x, y);
        }
    }

    @Override
    protected void onPullToRefresh() {
        super.onPullToRefresh();
        if (mHeaderLoadingLayout != null) {
            mHeaderLoadingLayout.pullToRefresh();
        } else {
            setHeaderLabel(LABEL_PULL);
        }
    }

    @Override
    protected void onReleaseToRefresh() {
        super.onReleaseToRefresh();
        if (mHeaderLoadingLayout != null) {
            mHeaderLoadingLayout.releaseToRefresh();
        } else {
            setHeaderLabel(LABEL_RELEASE);
        }
    }

    @Override
    protected void onRefreshing(boolean doScroll) {
        if (mHeaderRow == null) {
            super.onRefreshing(doScroll);
            return;
        }
        super.onRefreshing(false);
        if (mHeaderLoadingLayout != null) {
            mHeaderLoadingLayout.refreshing();
        } else {
            setHeaderLabel(LABEL_REFRESHING);
        }
        mHeaderRow.setVisibleHeight(mHeaderRow.getContentHeight());
    }

    @Override
    protected void onReset() {
        super.onReset();
        if (mHeaderRow != null) {
            mHeaderRow.setVisibleHeight(0);
            if (mHeaderLoadingLayout != null) {
                mHeaderLoadingLayout.reset();
            } else {
                setHeaderLabel(LABEL_PULL);
            }
        }
    }

    private void setHeaderLabel(String label) {
        if (mHeaderRow == null) {
            return;
        }
        View text = mHeaderRow.findViewById(R.id.pull_to_refresh_text);
        if (text instanceof TextView) {
            ((TextView) text).setText(label);
        }
    }

    // ------------------------------------------------------------------ last item

    private void watchScrolling() {
        getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A drag or fling that ends with the last row on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isLastItemVisible()) {
                    fireLastItemVisible();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                boolean visible = isLastItemVisible();
                // A scroll made in code (scrollBy, scrollToPosition...) has no IDLE state change
                // after it; it counts when it brings the last row on screen.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                        && dy > 0 && visible && !mLastItemVisible) {
                    fireLastItemVisible();
                }
                mLastItemVisible = visible;
            }
        });
    }

    private void fireLastItemVisible() {
        if (mOnLastItemVisibleListener != null) {
            mOnLastItemVisibleListener.onLastItemVisible();
        }
    }

    private boolean isLastItemVisible() {
        WrapRecyclerView recyclerView = getRefreshableView();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        int last = adapter.getItemCount() - 1;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= last;
        }
        int childCount = recyclerView.getChildCount();
        if (childCount == 0) {
            return false;
        }
        return recyclerView.getChildAdapterPosition(recyclerView.getChildAt(childCount - 1)) >= last;
    }

    /**
     * The first list row: shows the bottom part of the header view, as tall as the pull.
     */
    private static class HeaderRow extends ViewGroup {
        private int mVisibleHeight = 0;

        HeaderRow(Context context) {
            super(context);
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        void setVisibleHeight(int height) {
            height = Math.max(height, 0);
            if (height != mVisibleHeight) {
                mVisibleHeight = height;
                requestLayout();
            }
        }

        /**
         * The header view's own height at the row's width.
         */
        int getContentHeight() {
            if (getChildCount() == 0) {
                return 0;
            }
            View child = getChildAt(0);
            int width = getWidth();
            int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            return child.getMeasuredHeight();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            if (getChildCount() > 0) {
                int widthSpec = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                        ? widthMeasureSpec : MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                getChildAt(0).measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                    width = getChildAt(0).getMeasuredWidth();
                }
            }
            setMeasuredDimension(width, mVisibleHeight);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                int height = child.getMeasuredHeight();
                child.layout(0, mVisibleHeight - height, child.getMeasuredWidth(), mVisibleHeight);
            }
        }
    }
}
