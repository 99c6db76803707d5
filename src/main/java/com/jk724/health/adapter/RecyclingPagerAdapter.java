package com.jk724.health.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A PagerAdapter that hands pages removed from the pager back to getView for reuse, as a
 * ListView adapter does.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {
	private final List<View> mScrapViews = new ArrayList<View>();

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		View convertView = mScrapViews.isEmpty() ? null : mScrapViews.remove(mScrapViews.size() - 1);
		View view = getView(position, convertView, container);
		container.addView(view);
		return view;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
		mScrapViews.add(view);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * convertView is a page no longer shown, to be filled again, or null.
	 */
	public abstract View getView(int position, View convertView, ViewGroup container);
}
