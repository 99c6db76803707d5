/*
 * Cycles a list of text entries through a TextSwitcher, showing the next line every 3 seconds with
 * a short slide animation. One inner countdown timer drives the loop: each onTick switches to the
 * upward animations, sets the next entry's text and advances a shared count, which
 * getCurrentPosition and getCurrentUrl read back. setData and the attach and detach callbacks
 * start and cancel that timer, and isRun keeps it from being started twice. Rotate3dAnimation
 * supplies the in and out animations, and makeView builds the TextViews the switcher alternates
 * between.
 */
package com.jk724.health.common.ui;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.jk724.health.R;

import java.util.ArrayList;
import java.util.List;

public class AutoRedTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * Tick interval in milliseconds; each tick swaps the text, so 3000 gives one entry every 3 s,
     * well above the 300 ms animation set in createAnim.
     */
    private static final long TIME = 3000;//3s;
    private Context mContext;
    private  float mHeight=10;
    private Animation mInDown;
    private Animation mInUp;
    private Animation mOutDown;
    private Animation mOutUp;
    private boolean isRun;
    private List<AutoTextReulst> lists;
    private MyCountDownTimer countDownTimer;


    public AutoRedTextView(Context context) {
        this(context, null);
    }

    public AutoRedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must be set before init, because setFactory there calls makeView, which builds its
        // TextViews from mContext.
        mContext = context;
        init();
    }

    private void init() {
        lists = new ArrayList<>();
        countDownTimer = new MyCountDownTimer();
        setFactory(this);
        // The "up" pair only slides (0 to 0 degrees). In the "down" pair the incoming view also
        // turns from 90 to 0 degrees and the outgoing one from 0 to -90.
        mInUp = createAnim(0, 0, true, true);
        mOutUp = createAnim(0, 0, false, true);
        mInDown = createAnim(90, 0, true, false);
        mOutDown = createAnim(0, -90, false, false);

        setInAnimation(mInUp);
        setOutAnimation(mOutUp);
    }

    /**
     * Replaces the entries and restarts the cycle; a null or empty list is ignored and the current
     * entries keep running. count is not reset, so with count 5 and three new entries the next
     * tick shows index 5 % 3 = 2.
     */
    public void setData(List<? extends AutoTextReulst> _lists) {
        if (_lists != null && _lists.size() != 0) {
            if (isRun) {
                countDownTimer.cancel();
                isRun = false;
            }
            if (lists.size() != 0) {
                lists.clear();
            }
            lists.addAll(_lists);
            countDownTimer.start();
            isRun = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isRun && lists.size() != 0) {
            countDownTimer.start();
            isRun = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isRun) {
            countDownTimer.cancel();
            isRun = false;
        }
    }

    /**
     * Number of ticks so far; the entry on screen is count-1 modulo the list size.
     */
    private int count;

    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer() {
            // Integer.MAX_VALUE ms is about 24.8 days, so the timer keeps ticking every TIME until
            // it is cancelled.
            super(Integer.MAX_VALUE, TIME);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Restores the upward animations before setText, so each timed switch uses them even
            // after previous swapped in the downward pair.
            next();
            setText(lists.get(count%lists.size()).getText());
            count++;
        }

        @Override
        public void onFinish() {
            isRun = false;
        }
    }

    public int getCurrentPosition() {
        if (lists == null || lists.size() == 0) {
            return -1;
        }
        // onTick has already advanced count past the shown entry, so count-1 is the one on screen,
        // as in getCurrentUrl.
        return Math.max(count - 1, 0) % lists.size();
    }

    public String getCurrentUrl(){
        if (lists == null || lists.size() == 0) {
            return null;
        }
        // Before the first tick count is 0, so Math.max keeps the index at 0 and the first entry's
        // URL is returned.
        return lists.get(Math.max(count-1, 0)%lists.size()).getUrl();
    }


    private Animation createAnim(float fromDegrees, float toDegrees, boolean turnIn, boolean turnUp) {
        Animation rotation = new com.jk724.health.common.ui.AutoRedTextView.Rotate3dAnimation(fromDegrees, toDegrees, turnIn, turnUp);
        rotation.setDuration(300);
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        return rotation;
    }


    @Override
    public View makeView() {
        TextView t = new TextView(mContext);
        t.setGravity(Gravity.CENTER_VERTICAL);
        t.setMaxLines(1);
        t.setTextColor(getResources().getColor(R.color.color_e71433));
        t.setTextSize(12);
        return t;
    }


    /**
     * Only swaps in the downward pair; the timer's next onTick switches back to the upward pair.
     */
    public void previous() {
        if (getInAnimation() != mInDown)
            setInAnimation(mInDown);
        if (getOutAnimation() != mOutDown)
            setOutAnimation(mOutDown);
    }

    public void next() {
        if (getOutAnimation() != mOutUp)
            setOutAnimation(mOutUp);
        if (getInAnimation() != mInUp)
            setInAnimation(mInUp);
    }

    /**
     * An animation that rotates the view around the X axis between two specified angles
     * while sliding it vertically by the height of the switcher.
     */

    class Rotate3dAnimation extends Animation {
        private final float mFromDegrees;
        private final float mToDegrees;
        private final boolean mTurnIn;
        private final boolean mTurnUp;
        private float mCenterX;
        private float mCenterY;
        private Camera mCamera;
        /**
         * @param fromDegrees the start angle of the rotation
         * @param toDegrees   the end angle of the rotation
         * @param turnIn      true if the view slides in, false if it slides out
         * @param turnUp      true if the view moves up, false if it moves down
         */
        public Rotate3dAnimation(float fromDegrees, float toDegrees, boolean turnIn, boolean turnUp) {
            mFromDegrees = fromDegrees;
            mToDegrees = toDegrees;
            mTurnIn = turnIn;
            mTurnUp = turnUp;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            mCamera = new Camera();
            // Animation has no size getters, so these calls resolve to the enclosing switcher's
            // getHeight and getWidth, not the initialize parameters; the pivot is the bottom
            // centre of the switcher.
            mCenterY = getHeight();
            mCenterX = getWidth() / 2;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final float fromDegrees = mFromDegrees;
            float degrees = fromDegrees + (mToDegrees - fromDegrees) * interpolatedTime;

            final float centerX = mCenterX;
            final float centerY = mCenterY;
            final Camera camera = mCamera;
            int derection = mTurnUp ? 1 : -1;

            final Matrix matrix = t.getMatrix();

            camera.save();
            if (mTurnIn) {
                // Incoming views start a full height away and end at 0: with height 40 and turnUp,
                // the offset is -40 at time 0, -20 halfway and 0 at the end. Outgoing views go
                // from 0 to a full height instead.
                camera.translate(0, derection * mCenterY * (interpolatedTime - 1.0f), 0.0f);
            } else {
                camera.translate(0, derection * mCenterY * interpolatedTime, 0.0f);
            }
            camera.rotateX(degrees);
            camera.getMatrix(matrix);
            camera.restore();

            // Moving the pivot to the origin before the camera matrix and back after it makes the
            // X rotation hinge on (centerX, centerY) rather than the top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }

    public interface AutoTextReulst {
        String getText();

        String getUrl();
    }
}
