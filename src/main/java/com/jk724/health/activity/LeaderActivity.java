/*
 * Shows a four-page swipeable guide of full-screen images, with a hidden button laid over the
 * pager that appears on the last page. Tapping the button stores IsFirst as false in shared
 * preferences, opens MainActivity and finishes this screen. The back key is swallowed, so it
 * cannot leave the guide.
 */
package com.jk724.health.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jk724.health.R;
import com.jk724.health.utils.MyUtils;

public class LeaderActivity extends Activity {
	private FrameLayout fl_leader;
	private ViewPager vp_leader;
	/**
	 * One image per page. getCount returns 4 by itself, and onPageSelected treats position 3 as
	 * the last page, so both must stay in step with this array's length.
	 */
	private int[] resours = { R.drawable.leader_1, R.drawable.leader_2,
			R.drawable.leader_3, R.drawable.leader_4 };
	private int screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leader);
		init();
	}

	/**
	 * initValues runs first because the other two steps use the views it finds. The page listener
	 * reads button only after a page change, and by then initButton has set it.
	 */
	private void init() {
		initValues();
		initBody();
		initButton();
	}

	private Button button;

	private void initButton() {
		button = (Button) View.inflate(this, R.layout.button_layout, null);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,
				Gravity.CENTER_HORIZONTAL);
		// The button covers the whole frame above the pager and stays hidden until the last page
		// is selected.
		fl_leader.addView(button, layoutParams);
		button.setVisibility(View.GONE);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyUtils.putBooleanSharedPreferences(LeaderActivity.this,
						"IsFirst", false);
				MyUtils.startActivity(LeaderActivity.this, MainActivity.class);
				finish();
			}
		});
	}

	private void initBody() {
		vp_leader.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {
				int visible = View.GONE;
				if (position == 3) {
					visible = View.VISIBLE;
				}
				button.setVisibility(visible);
			}
		});
		vp_leader.setAdapter(new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				container.removeView((View) object);
			}

			@Override
			public int getItemPosition(Object object) {
				return super.getItemPosition(object);
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Each page builds a new ImageView, adds it to the container and returns it as its
				// key. isViewFromObject then matches pages by identity, and destroyItem removes
				// the same view.
				ImageView imageView = new ImageView(LeaderActivity.this);
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

				imageView.setImageResource(resours[position]);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				container.addView(imageView, layoutParams);
				return imageView;
			}

			@Override
			public int getCount() {
				return 4;
			}
		});
	}

	private void initValues() {
		screenWidth = getWindowManager().getDefaultDisplay().getHeight();
		vp_leader = (ViewPager) findViewById(R.id.vp_leader);
		fl_leader = (FrameLayout) findViewById(R.id.fl_leader);
	}

	//屏蔽返回键
	@Override
	public void onBackPressed() {
	}
}
