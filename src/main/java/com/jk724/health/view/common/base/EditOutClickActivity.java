/*
 * Activity base that hides the soft keyboard when a touch starts outside the focused EditText.
 * dispatchTouchEvent checks each ACTION_DOWN against the field's bounds before passing the event
 * on. closeSorftKeyBorad hides the keyboard and then calls the onSortKeyboardChange hook with
 * false.
 */
package com.jk724.health.view.common.base;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 点击输入框以外的地方时收起软键盘
 */
public abstract class EditOutClickActivity<T extends BasePresenter> extends BaseActivity<T> {

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText && isOutside(focus, ev)) {
                closeSorftKeyBorad(focus);
            }
        }
        // The event is passed on in every case, so the tap still reaches the view it lands on.
        return super.dispatchTouchEvent(ev);
    }

    private boolean isOutside(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Bounds are inclusive: with the field spanning x 10 to 110, a touch at 110 counts as
        // inside and one at 111 as outside.
        return ev.getX() < location[0] || ev.getX() > location[0] + view.getWidth()
                || ev.getY() < location[1] || ev.getY() > location[1] + view.getHeight();
    }

    /**
     * 收起软键盘
     */
    protected void closeSorftKeyBorad(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // The hook is called even when no input method manager was found.
        onSortKeyboardChange(false);
    }

    /**
     * 软键盘弹出或收起后调用
     */
    protected void onSortKeyboardChange(boolean isKeyBoardUp) {
    }
}
