/*
 * Quantity stepper: plus and minus buttons change a number shown in a TextView, kept between a
 * minimum and a maximum. A click goes through changeCount, which clamps the new value and lets an
 * optional interceptor veto it, then calls setCount. setCount writes the text, updates which
 * buttons are enabled through checkView, and notifies the change listener. The displayed text is
 * the only store of the count, and getCount reads it back.
 */
package com.jk724.health.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jk724.health.R;

public class CountControlerView extends FrameLayout implements View.OnClickListener {
    private View add;
    private TextView count;
    private View reduce;
    /**
     * A value of 0 or less from setMaxCount shows 0 and disables both buttons.
     */
    private int mMax = Integer.MAX_VALUE;
    private int mMin = 0;
    /**
     * When false (through setState), checkView leaves the buttons' enabled state alone.
     */
    private boolean state = true;

    public interface OnCountChangeListener {
        void onCountChange(int count);
    }

    public interface OnInterceptCountChangeListener {
        boolean onInterceptCountChangeListener(int preCount, int count);
    }

    private OnCountChangeListener listener;
    private OnInterceptCountChangeListener listener2;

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
        // Runs before any listener can be registered, so the initial count is shown without a
        // callback.
        setCount(mMin);
    }

    public void setCount(int num) {
        count.setText(String.valueOf(num));
        checkView(num);
        if (listener != null) {
            listener.onCountChange(num);
        }
    }

    /**
     * Only a non-positive max acts at once; a positive max is just stored and takes effect on the
     * next setCount or click.
     */
    public void setMaxCount(int max) {
        mMax = max;
        if (mMax <= 0) {
            noneCount();
        }
    }

    public void setMinCount(int min) {
        mMin = min;
    }

    private void noneCount() {
        count.setText("0");
        add.setEnabled(false);
        reduce.setEnabled(false);
        add.setSelected(false);
        reduce.setSelected(false);
        isSelected = true;
    }

    public int getCount() {
        return Integer.parseInt(count.getText().toString());
    }

    @Override
    public void onClick(View v) {
        changeCount(v.getId() == R.id.iv_add);
    }

    /**
     * At a bound the value is clamped, not rejected: with max 5 and count 5, plus still yields 5,
     * which reaches the interceptor and setCount, so the listener fires with 5.
     */
    private void changeCount(boolean isAdd) {
        int count;
        count = getCount();
        if (isAdd) {
            if (count < mMax) {
                count++;
            } else {
                count = mMax;
            }
        } else {
            if (count > mMin) {
                count--;
            } else {
                count = mMin;
            }
        }
        if (listener2 != null) {
            // Returning true cancels the change; the interceptor gets the current count first and
            // the proposed one second.
            if (listener2.onInterceptCountChangeListener(getCount(), count)) {
                return;
            }
        }
        setCount(count);
    }

    /**
     * Marks that a bound was reached; the next in-between count re-enables both buttons and clears
     * it. With min 0 and max 3, count 0 disables minus and sets the flag, and count 1 enables both
     * and clears it.
     */
    private boolean isSelected = false;

    private void checkView(int count) {
        if (state) {
            // If min equals max, this branch wins and only plus is disabled.
            if (count == mMax) {
                add.setEnabled(false);
                if (isSelected) {
                    reduce.setEnabled(true);
                } else {
                    isSelected = true;
                }
            } else if (count == mMin) {
                reduce.setEnabled(false);
                if (isSelected) {
                    add.setEnabled(true);
                } else {
                    isSelected = true;
                }
            } else if (isSelected) {
                add.setEnabled(true);
                reduce.setEnabled(true);
                isSelected = false;
            }
        }
    }

    public void setState(boolean state) {
        add.setEnabled(state);
        reduce.setEnabled(state);
        add.setSelected(state);
        reduce.setSelected(state);
        count.setSelected(!state);
        this.state = state;
    }
}
