/*
 * A ViewPager whose swiping can be turned off with setScanScroll, and which takes over a gesture
 * only when a move passes the touch slop mostly sideways. onInterceptTouchEvent keeps the down
 * point and measures later moves from it. onTouchEvent passes events to ViewPager only while
 * scrolling is allowed. Both methods treat an IllegalArgumentException from ViewPager as "not
 * handled".
 */
package com.jk724.health.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 可禁止滑动的ViewPager，只拦截以水平方向为主的滑动.
 */
public class ControlScrollViewPager extends ViewPager {
	private float mLastMotionX;
	private float mLastMotionY;
	private int mTouchSlop;
	private boolean isCanScroll = true;

	public ControlScrollViewPager(Context context) {
		this(context, null);
	}

	public ControlScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration conf = ViewConfiguration.get(getContext());
		mTouchSlop = conf.getScaledTouchSlop();
	}

	public void setScanScroll(boolean isCanScroll){
		this.isCanScroll=isCanScroll;
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean isIntercept = false;
		try {
			float lastMotionX = ev.getX(0);
			float lastMotionY = ev.getY(0);
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastMotionX = lastMotionX;
				mLastMotionY = lastMotionY;
				isIntercept = super.onInterceptTouchEvent(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				int xDiff = (int) Math.abs(lastMotionX - mLastMotionX);
				int yDiff = (int) Math.abs(lastMotionY - mLastMotionY);
				// Comparing squared distances skips a square root; with a slop of 8, a move of 6
				// and 6 gives 72 > 64, yet equal sides are not mostly horizontal, so it is not
				// intercepted.
				if (xDiff * xDiff + yDiff * yDiff > mTouchSlop * mTouchSlop) {
                    isIntercept = isCanScroll && xDiff > yDiff;
				} else {
                    isIntercept = super.onInterceptTouchEvent(ev);
				}
				break;
			default:
				isIntercept = super.onInterceptTouchEvent(ev);
				break;
			}
		} catch (IllegalArgumentException exception) {
			isIntercept = false;
		}
		return isIntercept;
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean ret = false;
		if (isCanScroll) {
			try {
				ret = super.onTouchEvent(ev);
			} catch (IllegalArgumentException exception) {
			}
		}
		return ret;
	}
}
