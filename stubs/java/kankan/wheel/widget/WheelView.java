/*
 * Stand-in for the kankan wheel library (kankan.wheel.widget): a vertical picker wheel. It draws
 * the visible items with the current one in the middle between two lines; dragging up or down
 * moves the current item one row per row height dragged. Every change of the current item, by
 * drag or by setCurrentItem, is reported to the changing listeners.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelViewAdapter mViewAdapter;
    private int mCurrentItem = 0;
    private int mVisibleItems = DEFAULT_VISIBLE_ITEMS;
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final int mItemHeight;
    private float mLastTouchY;
    private float mDragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(0xffdddddd);
        mLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        mItemHeight = (int) (textSize * 2.5f);
    }

    /**
     * Shows these items. The current item stays, moved back inside the new range if needed.
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        mViewAdapter = viewAdapter;
        int count = getItemsCount();
        if (mCurrentItem >= count) {
            mCurrentItem = Math.max(count - 1, 0);
        }
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        mVisibleItems = Math.max(count, 1);
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Selects the item at this index (ignored outside the items) and tells the listeners when it
     * changed.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (index < 0 || index >= count || index == mCurrentItem) {
            return;
        }
        int old = mCurrentItem;
        mCurrentItem = index;
        for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
            listener.onChanged(this, old, index);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    /**
     * The text of the current item, or "" when there is none.
     */
    public String getSelectedItemText() {
        if (mViewAdapter == null || mCurrentItem >= getItemsCount()) {
            return "";
        }
        CharSequence text = mViewAdapter.getItemText(mCurrentItem);
        return text == null ? "" : text.toString();
    }

    private int getItemsCount() {
        return mViewAdapter == null ? 0 : mViewAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            CharSequence text = mViewAdapter.getItemText(i);
            if (text != null) {
                widest = Math.max(widest, mTextPaint.measureText(text.toString()));
            }
        }
        int desiredWidth = (int) widest + mItemHeight + getPaddingLeft() + getPaddingRight();
        int desiredHeight = mVisibleItems * mItemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(desiredWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    /**
     * Items are drawn as plain text from getItemText, with no shading toward the edges; the
     * library's wheel instead lays out the views its adapter returns from getItem and draws shadow
     * gradients over the top and bottom.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        float centerX = getWidth() / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float top = centerY - mItemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, mLinePaint);
        canvas.drawLine(0, top + mItemHeight, getWidth(), top + mItemHeight, mLinePaint);
        if (count == 0) {
            return;
        }
        int half = mVisibleItems / 2 + 1;
        float baselineShift = -(mTextPaint.ascent() + mTextPaint.descent()) / 2f;
        for (int i = mCurrentItem - half; i <= mCurrentItem + half; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            CharSequence text = mViewAdapter.getItemText(i);
            if (text == null) {
                continue;
            }
            float y = centerY + (i - mCurrentItem) * mItemHeight + mDragOffset;
            mTextPaint.setColor(i == mCurrentItem ? 0xff333333 : 0xffaaaaaa);
            canvas.drawText(text.toString(), centerX, y + baselineShift, mTextPaint);
        }
    }

    /**
     * A drag moves the current item at once, one row at a time, and release only snaps to the
     * nearer row without animation; the library's wheel also flings, scrolls smoothly to the final
     * item and can be made cyclic, none of which this stub does.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchY = event.getY();
                mDragOffset = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragOffset += event.getY() - mLastTouchY;
                mLastTouchY = event.getY();
                // Dragging down brings earlier items to the middle, dragging up later ones.
                int rows = (int) (mDragOffset / mItemHeight);
                if (rows != 0) {
                    int target = Math.max(0, Math.min(getItemsCount() - 1, mCurrentItem - rows));
                    mDragOffset -= rows * mItemHeight;
                    setCurrentItem(target);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (Math.abs(mDragOffset) > mItemHeight / 2f) {
                    int target = mCurrentItem - (mDragOffset > 0 ? 1 : -1);
                    setCurrentItem(Math.max(0, Math.min(getItemsCount() - 1, target)));
                }
                mDragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
