/*
 * One Handler message type drives the loop. Each delivery turns the page and posts the next turn
 * after interval ms, and sendScrollMessage removes any pending message first, so at most one is
 * queued. A finger down stops the loop and an up or cancel restarts it, but only if the loop was
 * running when the finger came down.
 */
package com.jk724.health.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动轮播的ViewPager: after startAutoScroll it turns to the next page every interval ms, and
 * pauses while a finger is on it.
 */
public class AutoScrollViewPager extends ViewPager {
	private static final int SCROLL_WHAT = 0;
	/** 默认间隔 */
	public static final long DEFAULT_INTERVAL = 1500;

	private long interval = DEFAULT_INTERVAL;
	private boolean isAutoScroll = false;
	private boolean isStopByTouch = false;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == SCROLL_WHAT) {
				scrollOnce();
				// Reposts itself, so scrolling continues until stopAutoScroll or detachment
				// removes the pending message.
				sendScrollMessage(interval);
			}
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startAutoScroll() {
		isAutoScroll = true;
		sendScrollMessage(interval);
	}

	public void stopAutoScroll() {
		isAutoScroll = false;
		handler.removeMessages(SCROLL_WHAT);
	}

	/**
	 * Takes effect from the next page turn.
	 */
	public void setInterval(long interval) {
		this.interval = interval;
	}

	private void sendScrollMessage(long delayTimeInMills) {
		handler.removeMessages(SCROLL_WHAT);
		handler.sendEmptyMessageDelayed(SCROLL_WHAT, delayTimeInMills);
	}

	/**
	 * Next page; after the last page it goes back to the first.
	 */
	private void scrollOnce() {
		PagerAdapter adapter = getAdapter();
		int count;
		// With no adapter or only one page there is nothing to rotate, but the loop keeps ticking.
		if (adapter == null || (count = adapter.getCount()) <= 1) {
			return;
		}
		int nextItem = getCurrentItem() + 1;
		if (nextItem >= count) {
			// Wrapping from the last page to the first jumps without animation; every other turn
			// animates.
			setCurrentItem(0, false);
		} else {
			setCurrentItem(nextItem, true);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
			isStopByTouch = true;
			stopAutoScroll();
		} else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStopByTouch) {
			isStopByTouch = false;
			startAutoScroll();
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removes the pending turn without clearing isAutoScroll.
		handler.removeMessages(SCROLL_WHAT);
		super.onDetachedFromWindow();
	}
}
