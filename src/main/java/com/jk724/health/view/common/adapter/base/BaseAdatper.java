/*
 * Thin base over BaseQuickAdapter. It re-exposes the base's click and load-more listener
 * interfaces under this package and adds a helper that turns a holder's layout position into a
 * data index.
 */
package com.jk724.health.view.common.adapter.base;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseAdatper<T, K extends BaseViewHolder> extends BaseQuickAdapter<T,K> {
    public interface OnItemCLickListener extends BaseQuickAdapter.OnItemClickListener {


    }

    public interface RequestLoadMoreListener extends BaseQuickAdapter.RequestLoadMoreListener {


    }


    public int getHolderPosition(K k){
        // Subtracts the header rows. For example, with 1 header, layout position 3 gives data
        // index 2. Header rows themselves give negative values.
        return k.getLayoutPosition() - getHeaderLayoutCount();
    }

    public BaseAdatper(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseAdatper(@Nullable List<T> data) {
        super(data);
    }

    public BaseAdatper(int layoutResId) {
        super(layoutResId);
    }
}
