/*
 * Overrides measuring and touch interception, and turns nested scrolling off in the three-argument
 * constructor, which the other two delegate to.
 */
package com.jk724.health.common.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放在滚动容器里的RecyclerView：展开为全部内容的高度，不拦截触摸事件，滑动交给外层容器。
 */
public class NotIntercepterRecyclerView extends RecyclerView {

    public NotIntercepterRecyclerView(Context context) {
        this(context, null);
    }

    public NotIntercepterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotIntercepterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With nested scrolling off, the list does not hand its scroll deltas to a
        // nested-scrolling parent.
        setNestedScrollingEnabled(false);
    }

    /**
     * Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, since its top two bits
     * hold the mode, and AT_MOST lets the layout manager take only the height its items need.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // As high as all the items, so there is nothing left to scroll inside.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning false means the list never takes over a drag for itself.
        return false;
    }
}
