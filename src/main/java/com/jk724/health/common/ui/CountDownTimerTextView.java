package com.jk724.health.common.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * mTimer is created only by a setTimer or setSimperTimer call, which must come before start() or
 * stop().
 */
public class CountDownTimerTextView extends AppCompatTextView {
    private CountDownTimer mTimer;
    private boolean isRun;
    private onTimerDoListener listener;

    public CountDownTimerTextView(Context context) {
        this(context, null);
    }

    public CountDownTimerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
    }

    public void start() {
        mTimer.start();
        isRun = true;
    }

    public boolean isRun() {
        return isRun;
    }

    /**
     * cancel() does not call onFinish, so stopping is reported separately through onCancel.
     */
    public void stop() {
        mTimer.cancel();
        isRun = false;
        if (listener != null) {
            listener.onCancel();
        }
    }

    public class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Only forwards ticks. The text is never changed by this timer.
            if (listener != null) {
                listener.onTick(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            isRun = false;
            if (listener != null) {
                listener.onFinish();
            }

        }
    }

    /**
     * Each call builds a new timer, and start() and stop() use whichever was set last.
     */
    public void setTimer(long millisInFuture, long countDownInterval) {
        cancelTimer();
        mTimer = new MyCountDownTimer(millisInFuture, countDownInterval);
    }

    public void setTimer(long millisInFuture) {
        cancelTimer();
        mTimer = new MyCountDownTimer(millisInFuture, 1000);
    }

    /**
     * Same one-second interval, but this timer also writes the remaining whole seconds into the
     * text.
     */
    public void setSimperTimer(long total) {
        cancelTimer();
        mTimer = new SimplerTimer(total, 1000);
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        isRun = false;
    }

    public void setListener(onTimerDoListener listener) {
        this.listener = listener;
    }

    public interface onTimerDoListener {
        void onTick(long millisUntilFinished);

        void onFinish();

        void onCancel();
    }

    public class SimplerTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SimplerTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 2999 ms left shows "2".
            CountDownTimerTextView.this.setText((millisUntilFinished/1000)+"");
            if (CountDownTimerTextView.this.listener != null) {
                CountDownTimerTextView.this.listener.onTick(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            CountDownTimerTextView.this.setText("0");
            CountDownTimerTextView.this.isRun = false;
            if (CountDownTimerTextView.this.listener != null) {
                CountDownTimerTextView.this.listener.onFinish();
            }
        }
    }
}
