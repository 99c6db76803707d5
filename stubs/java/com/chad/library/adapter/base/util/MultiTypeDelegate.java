/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): maps each item to a row type
 * and each row type to the layout BaseQuickAdapter inflates for it.
 */
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import java.util.List;

public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    public MultiTypeDelegate() {
    }

    /**
     * The row type of one item.
     */
    protected abstract int getItemType(T t);

    public final int getDefItemViewType(List<T> data, int position) {
        return getItemType(data.get(position));
    }

    public final int getLayoutId(int viewType) {
        int index = layouts.indexOfKey(viewType);
        if (index < 0) {
            throw new IllegalArgumentException("No layout registered for item type " + viewType
                    + "; call registerItemType first.");
        }
        return layouts.valueAt(index);
    }

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }
}
