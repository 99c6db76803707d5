/*
 * Shows two product cells side by side in a horizontal row; setProduct(a, b) fills the left cell
 * from a and the right cell from b, and hides any cell whose product is null.
 */
package com.jk724.health.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jk724.health.bean.ProductInfo;
import com.jk724.health.utils.MyUtils;

public class TwoProductView extends LinearLayout {

    private SparseArray<CategoryItemView> views;

    public TwoProductView(Context context) {
        this(context, null);

    }

    public TwoProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) MyUtils.dip2px(getContext(), 5);
        setPadding(padding, 0, padding, 0);
        views = new SparseArray<>();
        // Width 0 with weight 1 splits the row evenly between the two cells, and both cells share
        // this one params object.
        LinearLayout.LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        for (int i = 0; i < 2; i++) {
            CategoryItemView view = new CategoryItemView(getContext());
            view.setOrientation(true);
            views.put(i, view);
            addView(view, params);

        }
    }

    public void setProduct(ProductInfo infoOne, ProductInfo infoTwo) {
        setProduct(0, infoOne);
        setProduct(1, infoTwo);
    }

    private void setProduct(int position, ProductInfo info) {
        CategoryItemView view = views.get(position);
        int visible = View.VISIBLE;
        // INVISIBLE rather than GONE keeps the empty cell's space, so the other cell stays at half
        // width instead of stretching across the row.
        if (info == null) {
            visible = View.INVISIBLE;
        } else {
            view.setProduct(info);
        }
        view.setVisibility(visible);
    }
}
