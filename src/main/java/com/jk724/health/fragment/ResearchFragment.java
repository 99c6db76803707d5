/*
 * Search input header whose clear icon appears only while tempString is non-empty; tapping the
 * icon removes the last character, and cancel empties the field.
 */
package com.jk724.health.fragment;

import android.view.View;

import com.jk724.health.R;
import com.jk724.health.ui.SearchEditText;

public class ResearchFragment extends BaseFragment implements View.OnClickListener{
	
	private SearchEditText mSearchEditText;
	private View delete;
	
	@Override
	protected void initView() {
		initTitle();
		initBody();
	}
	
	private void initBody() {
		loadLayout(R.layout.fragment_research);
	}

	private void initTitle() {
		View title = View.inflate(getActivity(), R.layout.research_title, null);
		mTitle.addView(title);
		delete = mTitle.findViewById(R.id.iv_delete);
		delete.setVisibility(View.GONE);
		delete.setOnClickListener(this);
		mTitle.findViewById(R.id.tv_cancel).setOnClickListener(this);
		mSearchEditText = (SearchEditText) mTitle.findViewById(R.id.SearchEditText);
		mSearchEditText.setOnTextChangedListener(mOnTextChangeListener );
	}
	
	private SearchEditText.OnTextChangedListener mOnTextChangeListener = new SearchEditText.OnTextChangedListener() {
		// Tracks the icon's visibility so setVisibility is called only on transitions between
		// empty and non-empty text.
		private boolean isDeleteShow = false;
		
		public void onTextChanged(CharSequence s, CharSequence tempString, int start, int count) {
			if(!isDeleteShow && tempString.length()>0){
				delete.setVisibility(View.VISIBLE);
				isDeleteShow = isDeleteShow?false:true;
			}else if(isDeleteShow && tempString.length()==0){
				delete.setVisibility(View.GONE);
				isDeleteShow = isDeleteShow?false:true;
			}
		}
		
	};
	
	@Override
	public void onClick(View v) {
		// Default result is empty, so cancel and any other id clear the field.
		String temp = "";
		switch (v.getId()) {
		case R.id.iv_delete:
			temp = spliteString(mSearchEditText.getText().toString());
			break;

		case R.id.tv_cancel:
			break;
		default:
			break;
		}
		// The cursor is moved to the end after the text is replaced.
		mSearchEditText.setText(temp);
		mSearchEditText.setSelection(temp.length());
	}
	
	private String spliteString(String arg){
		int len = arg.length();
		// Drops the last character, e.g. abc becomes ab; one or zero characters give an empty
		// string.
		return len>1?arg.substring(0, len-1):"";
	}

}
