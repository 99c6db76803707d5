/*
 * Countdown card for a timed sale. setData shows the image and title, parses EndTime as yyyy-MM-dd
 * HH:mm and stores the milliseconds left. mRunnable then takes off one second per tick and posts
 * itself again while time stays non-negative. Attach and detach remove and repost the tick, so it
 * only runs while the view is on screen. A click takes a product id from Url and opens its detail
 * page.
 */
package com.jk724.health.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jk724.health.R;
import com.jk724.health.bean.SpecialSaleInfo;
import com.jk724.health.utils.ImageLoadUtils;
import com.jk724.health.utils.JK724Utils;
import com.jk724.health.utils.MyUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 限时促销view
 */
@SuppressLint("SimpleDateFormat")
public class SpecialProductView extends FrameLayout {
	private ImageView mIv_product;
	private TextView mTv_detail;
	private TextView mTv_timer;
	private long time;
	private static final int DELAYED_TIME = 1000;
	/**
	 * Static, so all instances share it; removeCallbacks with an instance's own mRunnable only
	 * cancels that instance's ticks.
	 */
	private static Handler handler = new Handler() {
	};
	private Runnable mRunnable = new Runnable() {
		public void run() {
			// Subtracts before checking: from 2500 ms the text shows 1500 and then 500, and the
			// next tick reaches -500 and stops without changing the text.
			time = time - DELAYED_TIME;
			if (time >= 0) {
				String textTime = MyUtils.formatTime(time);
				mTv_timer.setText(textTime);
				handler.postDelayed(mRunnable, DELAYED_TIME);
			}
		}
	};

	public SpecialProductView(Context context) {
		this(context, null);
	}

	public SpecialProductView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SpecialProductView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		View.inflate(getContext(), R.layout.specialproduct_layout, this);
		initView();
	}

	private void initClick(final String url) {
		this.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String spliteUrlID = MyUtils.spliteUrlID(url);
				// parseInt throws NumberFormatException if the extracted part is not a number.
				JK724Utils.startProductDetail(getContext(), Integer.parseInt(spliteUrlID));
			}
		});
	}

	private void initView() {
		mIv_product = (ImageView) findViewById(R.id.iv_product);
		mTv_detail = (TextView) findViewById(R.id.tv_detail);
		mTv_timer = (TextView) findViewById(R.id.tv_timer);
	}

	public void setData(final SpecialSaleInfo info) {
		// Cancels any running tick first, so repeated calls never run two chains at once.
		handler.removeCallbacks(mRunnable);
		if (info == null) {
			return;
		}
		initClick(info.Url);
		ImageLoadUtils.loadImage(getContext(), info.Pic,
				R.drawable.def_smalllogo, mIv_product);
		mTv_detail.setText(info.Title.trim());

		SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date parse = d.parse(info.EndTime);
			// Negative once the end has passed; the text is clamped to 0, and the first tick then
			// stops the chain.
			time = parse.getTime() - new Date().getTime();
			mTv_timer.setText(MyUtils.formatTime(time >= 0 ? time : 0));
			handler.postDelayed(mRunnable, DELAYED_TIME);

		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		handler.removeCallbacks(mRunnable);
		// Resumes only when time is left, so an expired countdown is not restarted.
		if (time > 0) {
			handler.postDelayed(mRunnable, DELAYED_TIME);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(mRunnable);
		super.onDetachedFromWindow();
	}
	
}
