package com.jk724.health.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that reports each change with the text before and after it.
 */
public class SearchEditText extends EditText {
	private OnTextChangedListener mOnTextChangedListener;
	private CharSequence mBefore = "";

	public SearchEditText(Context context) {
		this(context, null);
	}

	public SearchEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				mBefore = s.toString();
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (mOnTextChangedListener != null) {
					mOnTextChangedListener.onTextChanged(mBefore, s, start, count);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	public void setOnTextChangedListener(OnTextChangedListener listener) {
		mOnTextChangedListener = listener;
	}

	public interface OnTextChangedListener {
		/**
		 * @param s     the text before the change
		 * @param after the text after it
		 * @param start where the change starts
		 * @param count how many characters were put in
		 */
		void onTextChanged(CharSequence s, CharSequence after, int start, int count);
	}
}
