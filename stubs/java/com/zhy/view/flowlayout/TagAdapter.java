/*
 * Stand-in for the zhy FlowLayout library (com.zhy.view.flowlayout): supplies the tag views of a
 * TagFlowLayout from a data list.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    protected List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    /**
     * The item at this position, or null outside the list.
     */
    public T getItem(int position) {
        if (mTagDatas == null || position < 0 || position >= mTagDatas.size()) {
            return null;
        }
        return mTagDatas.get(position);
    }

    /**
     * Rebuilds the tags of the TagFlowLayout showing this adapter.
     */
    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Asked for each tag while the tags are built: true shows it checked.
     */
    public boolean setSelected(int position, T t) {
        return false;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }
}
