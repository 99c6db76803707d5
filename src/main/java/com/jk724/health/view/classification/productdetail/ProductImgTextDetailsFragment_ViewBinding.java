/*
 * Connects the fragment's WebView and recycler fields to views in its inflated layout, looked up
 * by id and checked for the expected type. unbind nulls both fields so the fragment stops
 * referencing those views. A second call to unbind throws IllegalStateException because target has
 * already been cleared.
 */
package com.jk724.health.view.classification.productdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk724.health.R;
import com.jk724.health.common.ui.NotIntercepterRecyclerView;

public class ProductImgTextDetailsFragment_ViewBinding implements Unbinder {
  private ProductImgTextDetailsFragment target;

  @UiThread
  public ProductImgTextDetailsFragment_ViewBinding(ProductImgTextDetailsFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.wv_Content = Utils.findRequiredViewAsType(source, R.id.wv_product_detail_content, "field 'wv_Content'", WebView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ryc_product_recommand, "field 'recyclerView'", NotIntercepterRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductImgTextDetailsFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_Content = null;
    target.recyclerView = null;
  }
}
