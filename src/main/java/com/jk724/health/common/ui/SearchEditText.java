/*
 * An EditText with two callbacks. A TextWatcher added in init, which every constructor calls,
 * records the text before each change and reports it with the new text. An editor-action listener
 * turns the Enter key and the search, done and go IME actions into OnEnterClick. Each listener
 * slot holds one callback, replaced by its setter.
 */
package com.jk724.health.common.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 输入框：回车（或软键盘的搜索键）回调 OnEnterClick，文字变化时回调变化前后的内容。
 */
public class SearchEditText extends AppCompatEditText {

    private OnEnterClickLinstener onEnterClickLinstener;
    private OnTextChangedListener onTextChangedListener;
    /**
     * Copy of the text just before the current change.
     */
    private String beforeText = "";

    public SearchEditText(Context context) {
        super(context);
        init();
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // toString takes a copy, since s is the live text that is about to change.
                beforeText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onTextChangedListener != null) {
                    // The removed length is not passed on: deleting the last character of abc
                    // reports before abc, after ab, start 2 and count 0.
                    onTextChangedListener.onTextChanged(beforeText, s, start, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only consumed when someone listens, so a multi-line field keeps its new lines.
                if (onEnterClickLinstener == null) {
                    return false;
                }
                // event is null when the action comes from an IME button, and it is set when a key
                // such as Enter triggers it.
                boolean isEnterKey = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                // The non-down events of Enter are consumed without a callback, so one press fires
                // OnEnterClick once.
                if (isEnterKey && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                if (isEnterKey || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                    onEnterClickLinstener.OnEnterClick();
                    return true;
                }
                // Other actions, such as next, go on to the default handling.
                return false;
            }
        });
    }

    /**
     * A later call replaces the listener, and passing null restores the default Enter behaviour.
     */
    public void SetOnEnterClick(OnEnterClickLinstener onEnterClickLinstener) {
        this.onEnterClickLinstener = onEnterClickLinstener;
    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    public interface OnEnterClickLinstener {
        void OnEnterClick();
    }

    public interface OnTextChangedListener {
        /**
         * @param beforeChanged the whole text before the change
         * @param afterChanged  the whole text after the change
         * @param changedStart  where the change starts
         * @param count         how many characters were put in
         */
        void onTextChanged(CharSequence beforeChanged, CharSequence afterChanged, int changedStart, int count);
    }
}
