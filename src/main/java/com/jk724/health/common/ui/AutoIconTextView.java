/*
 * Rotates through a list of promotion items in a TextSwitcher, one every three seconds; each line
 * shows the item's text and an icon chosen by its type. A CountDownTimer drives the rotation. Each
 * tick fills the hidden view from the list, flips it in with a Rotate3dAnimation and advances
 * count. count also lets getCurrentPosition and getCurrentUrl find the item on screen. setData and
 * attaching to a window start the timer and set isRun; detaching or the timer running out clears
 * it.
 */
package com.jk724.health.common.ui;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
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
import com.jk724.health.common.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页活动列表
 */
public class AutoIconTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private List<AutoTextReulst> lists;
    private final static long TIME = 3000;
    private Context mContext;
    /**
     * Number of ticks so far; count % lists.size() is the next item to show. count is never reset,
     * so a new list continues from count modulo its own size: count 7 with a new list of 3 starts
     * at item 1.
     */
    private int count;
    private Animation mInUp;
    private Animation mOutUp;
    private Animation mInDown;
    private Animation mOutDown;
    private float mHeight = 10;
    private MyCountDownTimer countDownTimer;
    private boolean isRun;

    public AutoIconTextView(Context context) {
        this(context, null);
    }

    public AutoIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        lists = new ArrayList<>();
        countDownTimer = new MyCountDownTimer();
        setFactory(this);
        // The up animations only slide, since both their angles are 0. The down ones also turn,
        // from 90 to 0 degrees coming in and from 0 to -90 going out.
        mInUp = createAnim(0, 0, true, true);
        mOutUp = createAnim(0, 0, false, true);
        mInDown = createAnim(90, 0, true, false);
        mOutDown = createAnim(0, -90, false, false);
        setInAnimation(mInUp);
        setOutAnimation(mOutUp);
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setData(List<? extends AutoTextReulst> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (isRun) {
            countDownTimer.cancel();
            isRun = false;
        }
        if (lists.size() != 0) {
            lists.clear();
        }
        lists.addAll(list);
        countDownTimer.start();
        isRun = true;
    }

    /**
     * 获取当前活动记录的位置
     *
     * @return
     */
    public int getCurrentPosition() {
        if (lists == null || lists.size() == 0 || count == 0) {
            return -1;
        }
        // count - 1 is the item shown last, as in getCurrentUrl; for example count 5 with 3 items
        // gives 1.
        return (count - 1) % lists.size();
    }

    /**
     * 获取当前广告活动的url
     *
     * @return
     */
    public String getCurrentUrl() {
        if (lists == null || lists.size() == 0 || count == 0) {
            return null;
        }
        // Returns null before the first tick, while count is 0, as well as for an empty list.
        return lists.get((count - 1) % lists.size()).getUrl();
    }

    /**
     * 定时轮播
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer() {
            // Lasts Integer.MAX_VALUE milliseconds, about 24.8 days, with a tick every TIME (3000
            // ms).
            super(Integer.MAX_VALUE, TIME);
        }

        @Override
        public void onTick(long arg0) {
            // Calling next() first replaces any animations set by previous(), so the timer always
            // flips upwards.
            next();
            // getNextView is the hidden one of the two views from makeView; filling it before
            // showNext makes the new text appear as it animates in.
            TextView t2 = (TextView) getNextView();

            Drawable drawable = null;
            // Types 0, 1 and 2 pick an icon; any other type leaves drawable null, which clears the
            // left icon.
            switch (lists.get(count % lists.size()).getType()) {
                case 0:
                    drawable = getResources().getDrawable(R.drawable.promot_btn);
                    break;
                case 1:
                    drawable = getResources().getDrawable(R.drawable.subtract_btn);
                    break;
                case 2:
                    drawable = getResources().getDrawable(R.drawable.discount_btn);
                    break;
            }
            t2.setText(lists.get(count % lists.size()).getText());

            if (drawable != null) {
                // setCompoundDrawables needs bounds already set, so the icon is sized to its
                // minimum width and height.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            t2.setCompoundDrawablePadding(DisplayUtils.px2dp(40));
            t2.setCompoundDrawables(drawable, null, null, null);

            showNext();
            // Incremented after showNext, so once the tick ends count - 1 indexes the item on
            // screen.
            count++;
        }

        @Override
        public void onFinish() {
            // The timer is not restarted here; a later setData or attaching the view again starts it.
            isRun = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts rotation when the view comes back with data; isRun stops a second start.
        if (!isRun && lists.size() != 0) {
            countDownTimer.start();
            isRun = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (isRun) {
            countDownTimer.cancel();
            isRun = false;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public View makeView() {
        // TextSwitcher asks the factory for its two children, and both share this style: 12sp dark
        // grey text on a single line.
        TextView t = new TextView(mContext);
        t.setGravity(Gravity.CENTER_VERTICAL);
        t.setMaxLines(1);
        t.setTextColor(0xff333333);
        t.setTextSize(12);
        return t;
    }

    private Animation createAnim(float start, float end, boolean turnIn, boolean turnUp) {
        Animation animation = new Rotate3dAnimation(start, end, turnIn, turnUp);
        animation.setDuration(300);
        animation.setFillAfter(false);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    /**
     * 3Dview的旋转
     */
    class Rotate3dAnimation extends Animation {
        private final float mFromDegrees;
        private final float mToDegrees;
        private float mCenterX;
        private float mCenterY;
        private final boolean mTurnUp;
        private final boolean mTurnIn;
        private Camera mCamera;

        /**
         * 创建一个3Dview旋转动画
         *
         * @param turnIn 为true时为进入动画；为false时为退出动画
         * @param turnUp 为true时，向上翻转；为false时，向下翻转
         */
        public Rotate3dAnimation(float fromDegrees, float toDegrees,
                                 boolean turnIn, boolean turnUp) {
            mFromDegrees = fromDegrees;
            mToDegrees = toDegrees;
            mTurnIn = turnIn;
            mTurnUp = turnUp;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            mCamera = new Camera();
            // The pivot sits at the bottom edge (y equals the view height) and at the horizontal
            // centre, and mCenterY is also used as the slide distance.
            mCenterY = getHeight();
            mCenterX = getWidth() / 2;

        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final float fromDegrees = mFromDegrees;
            float degrees = fromDegrees
                    + ((mToDegrees - fromDegrees) * interpolatedTime);

            final float centerX = mCenterX;
            final float centerY = mCenterY;
            final Camera camera = mCamera;

            // Example with height 40, turning up, halfway (interpolatedTime 0.5): the incoming
            // view is offset by 1 * 40 * (0.5 - 1) = -20 on the camera's y axis, and the outgoing
            // view by 40 * 0.5 = 20. At the end they sit at 0 and 40.
            final int derection = mTurnUp ? 1 : -1;

            final Matrix matrix = t.getMatrix();

            camera.save();
            if (mTurnIn) {
                camera.translate(0, derection * mCenterY
                        * (interpolatedTime - 1.0f), 0.0f);
            } else {
                camera.translate(0, derection * mCenterY * (interpolatedTime),
                        0.0f);
            }
            camera.rotateX(degrees);
            camera.getMatrix(matrix);
            camera.restore();
            // Moving the pivot to the origin before the camera matrix and back after it makes the
            // turn happen about (centerX, centerY) instead of the top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }

    }

    /**
     * Each item supplies the display text, the url that getCurrentUrl returns, and a type that
     * picks the icon in onTick.
     */
    public interface AutoTextReulst {
        String getText();

        String getUrl();

        int getType();
    }



    /**
     * Only swaps in the downward animations; it neither shows an item nor changes count, and the
     * next tick puts the upward ones back.
     */
    public void previous() {
        if (getInAnimation() != mInDown) {
            setInAnimation(mInDown);
        }
        if (getOutAnimation() != mOutDown) {
            setOutAnimation(mOutDown);
        }
    }

    public void next() {
        if (getOutAnimation() != mOutUp) {
            setOutAnimation(mOutUp);
        }
        if (getInAnimation() != mInUp) {
            setInAnimation(mInUp);
        }
    }
}
