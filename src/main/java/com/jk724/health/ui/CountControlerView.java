/*
 * A plus/minus counter bounded by mMin (1) and mMax, whose TextView both shows and stores the
 * value. Clicks go to changeCount, which clamps the new value and lets the optional intercept
 * listener veto it. setCount then writes the text, updates the buttons through checkView and
 * notifies the change listener. A max of 0 or less shows 0 and disables both buttons.
 */
package com.jk724.health.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jk724.health.R;

public class CountControlerView extends FrameLayout implements View.OnClickListener {
	private TextView count;
	private View add;
	private View reduce;
	private int mMax = Integer.MAX_VALUE;
	private int mMin = 1;
	private OnCountChangeListener listener;
	private OnInterceptCountChangeListener listener2;
	/**
	 * Set when a button has been disabled at a bound, so checkView re-enables buttons only after
	 * the count leaves that bound.
	 */
	private boolean isSelected = false;

	public void setOnCountChangeListener(OnCountChangeListener listener) {
		this.listener = listener;
	}

	public void setOnInterceptCountChangeListener(OnInterceptCountChangeListener listener) {
		this.listener2 = listener;
	}

	public CountControlerView(Context context) {
		this(context, null);
	}

	public CountControlerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CountControlerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.count_controler, this);
		add = findViewById(R.id.iv_add);
		reduce = findViewById(R.id.iv_reduce);
		count = (TextView) findViewById(R.id.tv_count);
		add.setOnClickListener(this);
		reduce.setOnClickListener(this);
		setCount(mMin);
	}

	public void setCount(int num) {
		count.setText(String.valueOf(num));
		checkView(num);
		if (null != listener)
			listener.onCountChange(num);
	}

	public void setMaxCount(int max) {
		mMax = max;
		if (mMax <= 0)
			noneCount();
	}

	private void noneCount() {
		count.setText("0");
		add.setEnabled(false);
		reduce.setEnabled(false);
		add.setSelected(false);
		reduce.setSelected(false);
		isSelected = true;
	}

	/**
	 * The count is parsed back from the shown text, so the text must always hold an integer.
	 */
	public int getCount() {
		return Integer.parseInt(count.getText().toString());
	}

	@Override
	public void onClick(View v) {
		changeCount(v.getId() == R.id.iv_add);
	}

	/**
	 * At a bound the value stays put; with mMax 3 and a count of 3, pressing add still asks the
	 * intercept listener with (3, 3).
	 */
	private void changeCount(boolean isAdd) {
		int count = getCount();
		if (isAdd) {
			if (count < mMax)
				count++;
			else
				count = mMax;
		}
		else {
			if (count > mMin)
				count--;
			else
				count = mMin;
		}
		// 是否拦截
		if (null != listener2 && listener2.onInterceptCountChangeListener(getCount(), count))
			return;
		setCount(count);
	}

	/**
	 * Disables add at mMax and reduce at mMin, and re-enables both once in between. At startup the
	 * count is 1, so reduce starts disabled; when mMin equals mMax only the max branch runs.
	 */
	private void checkView(int count) {
		if (count == mMax) {
			add.setEnabled(false);
			if (isSelected) {
				reduce.setEnabled(true);
			}
			else
				isSelected = true;
		}
		else if (count == mMin) {
			reduce.setEnabled(false);
			if (isSelected) {
				add.setEnabled(true);
			}
			else
				isSelected = true;
		}
		else {
			if (isSelected) {
				add.setEnabled(true);
				reduce.setEnabled(true);
				isSelected = false;
			}
		}

	}

	public interface OnInterceptCountChangeListener {
		/**
		 * @param originCount
		 * @param countAfterChange
		 * @return 返回true不允许改变
		 */
		public boolean onInterceptCountChangeListener(int originCount, int countAfterChange);
	}

	public interface OnCountChangeListener {
		public void onCountChange(int count);
	}
}
