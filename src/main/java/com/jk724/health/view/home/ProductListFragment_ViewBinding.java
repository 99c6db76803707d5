/*
 * Binds the product list fragment's single RecyclerView from its inflated root and nulls it in
 * unbind; a second unbind throws IllegalStateException.
 */
package com.jk724.health.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jk724.health.R;

public class ProductListFragment_ViewBinding implements Unbinder {
  private ProductListFragment target;

  @UiThread
  public ProductListFragment_ViewBinding(ProductListFragment target, View source) {
    this.target = target;

    // The quoted name appears only in the exception thrown when the id is missing or the view is
    // not a RecyclerView.
    target.recycler_products_fragment = Utils.findRequiredViewAsType(source, R.id.recycler_products_fragment, "field 'recycler_products_fragment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_products_fragment = null;
  }
}
