/*
 * Stand-in for the zhy FlowLayout library (com.zhy.view.flowlayout): a FlowLayout of tags built by
 * a TagAdapter. A click on an enabled tag toggles it checked (one tag at a time: checking a tag
 * unchecks the one checked before) and is reported to the OnTagClickListener. The checked state
 * reaches the tag view through its drawable state, so state_checked selectors work.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        /**
         * The library's onTagClick takes only view, position and parent; the isChecked argument
         * exists only in this stub.
         */
        boolean onTagClick(View view, int position, FlowLayout parent, boolean isChecked);
    }

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    private int mCheckedPosition = -1;
    private final TagAdapter.OnDataChangedListener mDataChangedListener = new TagAdapter.OnDataChangedListener() {
        @Override
        public void onChanged() {
            buildTags();
        }
    };

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        if (mTagAdapter != null) {
            mTagAdapter.setOnDataChangedListener(null);
        }
        mTagAdapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(mDataChangedListener);
        }
        buildTags();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    private void buildTags() {
        removeAllViews();
        mCheckedPosition = -1;
        if (mTagAdapter == null) {
            return;
        }
        int defaultMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                getResources().getDisplayMetrics());
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            Object item = mTagAdapter.getItem(i);
            View tagView = mTagAdapter.getView(this, i, item);
            TagView container = new TagView(getContext());

            // The tag's own margins (or 5dp when it has none) space the tags out.
            ViewGroup.LayoutParams tagParams = tagView.getLayoutParams();
            MarginLayoutParams containerParams;
            if (tagParams instanceof MarginLayoutParams) {
                containerParams = new MarginLayoutParams((MarginLayoutParams) tagParams);
            } else {
                containerParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                containerParams.setMargins(defaultMargin, defaultMargin, defaultMargin, defaultMargin);
            }
            int width = tagParams != null ? tagParams.width : LayoutParams.WRAP_CONTENT;
            int height = tagParams != null ? tagParams.height : LayoutParams.WRAP_CONTENT;
            containerParams.width = LayoutParams.WRAP_CONTENT;
            containerParams.height = LayoutParams.WRAP_CONTENT;

            tagView.setDuplicateParentStateEnabled(true);
            container.addView(tagView, new FrameLayout.LayoutParams(width, height));
            container.setEnabled(tagView.isEnabled());
            if (mTagAdapter.setSelected(i, item)) {
                if (mCheckedPosition >= 0) {
                    ((TagView) getChildAt(mCheckedPosition)).setChecked(false);
                }
                container.setChecked(true);
                mCheckedPosition = i;
            }
            final int position = i;
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClicked(position);
                }
            });
            addView(container, containerParams);
        }
    }

    private void onTagClicked(int position) {
        TagView tag = (TagView) getChildAt(position);
        if (tag == null || !tag.isEnabled()) {
            return;
        }
        boolean checked = !tag.isChecked();
        // Here at most one tag is checked at a time, and max_select is never read; in the library
        // max_select defaults to -1, which lets any number of tags be checked together.
        if (checked && mCheckedPosition >= 0 && mCheckedPosition != position) {
            View old = getChildAt(mCheckedPosition);
            if (old instanceof TagView) {
                ((TagView) old).setChecked(false);
            }
        }
        tag.setChecked(checked);
        mCheckedPosition = checked ? position : -1;
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(tag.getTagView(), position, this, checked);
        }
    }

    /**
     * Holds one tag view and its checked state.
     */
    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
        private boolean mChecked;

        TagView(Context context) {
            super(context);
        }

        View getTagView() {
            return getChildAt(0);
        }

        @Override
        public void setChecked(boolean checked) {
            if (mChecked != checked) {
                mChecked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return mChecked;
        }

        @Override
        public void toggle() {
            setChecked(!mChecked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (mChecked) {
                mergeDrawableStates(state, CHECKED_STATE);
            }
            return state;
        }
    }
}
