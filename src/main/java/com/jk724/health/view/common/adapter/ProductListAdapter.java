/*
 * Renders ProductAble items with a ProductItemView that is built in code instead of inflated.
 * LayoutCode is handed to the base as a sentinel layout id. getItemView recognises it and
 * constructs the view, and createBaseViewHolder wraps that view in ProductViewHolder so convert
 * can reach it without lookups. isGrid is applied at bind time as the view's orientation.
 */
package com.jk724.health.view.common.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jk724.health.common.ui.ProductItemView;
import com.jk724.health.data.bean.ProductAble;
import com.jk724.health.view.common.adapter.base.BaseAdatper;

import java.util.List;

public class ProductListAdapter extends BaseAdatper<ProductAble, ProductListAdapter.ProductViewHolder> {
    private boolean isGrid = false;
    /**
     * Sentinel passed where a layout resource id is expected. It must not equal a real layout id,
     * or that layout would be replaced by ProductItemView.
     */
    private static final int LayoutCode = 1044481;

    class ProductViewHolder extends BaseViewHolder{
        public ProductItemView productItemView;
        public ProductViewHolder(View view) {
            super(view);
            // The cast assumes the root view is a ProductItemView. createBaseViewHolder only
            // builds this holder after an instanceof check.
            productItemView = (ProductItemView) view;
        }
    }

    public ProductListAdapter(@Nullable List<ProductAble> data) {
        super(LayoutCode, data);
    }

    public ProductListAdapter() {
        super(LayoutCode, null);
    }


    public boolean isGrid() {
        return isGrid;
    }

    /**
     * Only stored. Rows take the new mode the next time they are bound, because this setter does
     * not trigger a refresh.
     */
    public void setGrid(boolean grid) {
        isGrid = grid;
    }

    @Override
    protected void convert(ProductViewHolder helper, ProductAble item) {
        // Passes the inverse of isGrid on every bind, so recycled views follow the current mode.
        helper.productItemView.setOrientation(!isGrid);
        helper.productItemView.setProduct(item);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        // Any other layout id goes through the base's normal inflation.
        return layoutResId == LayoutCode ? new ProductItemView(parent.getContext()) : super.getItemView(layoutResId, parent);
    }

    @Override
    protected ProductViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        ProductViewHolder viewHolder;
        if(LayoutCode == layoutResId){
            View view = getItemView(layoutResId,parent);
            if(view instanceof ProductItemView){
                viewHolder = new ProductViewHolder(view);
            }else {
                // Fallback for the case where an override of getItemView returns a different view
                // type; the base then builds the holder.
                viewHolder = createBaseViewHolder(view);
            }
        }else {
            viewHolder = createBaseViewHolder(getItemView(layoutResId,parent));
        }
        return viewHolder;
    }
}
