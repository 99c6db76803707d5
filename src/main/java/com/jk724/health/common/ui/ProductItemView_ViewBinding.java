/*
 * Looks up the product card's image, name, sub-name, price, old-price and tag-row views under the
 * source, casts each one to its field type and assigns it to ProductItemView. unbind nulls all six
 * fields, and a second unbind throws IllegalStateException because target is cleared first.
 */
package com.jk724.health.common.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk724.health.R;

public class ProductItemView_ViewBinding implements Unbinder {
  private ProductItemView target;

  @UiThread
  public ProductItemView_ViewBinding(ProductItemView target) {
    // ProductItemView inflates its layout into itself, so it is its own search root. After a
    // re-inflate, a new binding is needed so the fields point at the new views.
    this(target, target);
  }

  @UiThread
  public ProductItemView_ViewBinding(ProductItemView target, View source) {
    this.target = target;

    // The image view must be a LoaderImageView; a missing id or another type makes the lookup fail
    // with the quoted field name.
    target.livItemProduct = Utils.findRequiredViewAsType(source, R.id.liv_item_product, "field 'livItemProduct'", LoaderImageView.class);
    target.tvItemProductName = Utils.findRequiredViewAsType(source, R.id.tv_item_productName, "field 'tvItemProductName'", TextView.class);
    target.tvItemProductSubName = Utils.findRequiredViewAsType(source, R.id.tv_item_productSubName, "field 'tvItemProductSubName'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvProductPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_product_price_old, "field 'tvProductPriceOld'", TextView.class);
    target.ll_tags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'll_tags'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livItemProduct = null;
    target.tvItemProductName = null;
    target.tvItemProductSubName = null;
    target.tvProductPrice = null;
    target.tvProductPriceOld = null;
    target.ll_tags = null;
  }
}
