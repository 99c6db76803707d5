/*
 * Connects a ProductSepcificationPop to the views under a given root view. The constructor fills
 * the popup's image, name, price, tag-container and count-control fields, and it routes three
 * buttons to the popup's click handler. unbind() gives all of this back. The holder keeps the
 * target and the three button views only so that unbind can detach them, and unbind may run just
 * once.
 */
package com.jk724.health.view.classification.productdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;
import com.jk724.health.common.ui.CountControlerView;
import com.jk724.health.common.ui.LoaderImageView;

/**
 * Binds the spec popup's views inside its content view. The close, add-to-cart and buy-now
 * buttons all call onViewClicked(View), which tells them apart by id.
 */
public class ProductSepcificationPop_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a second unbind is detected.
   */
  private ProductSepcificationPop target;

  private View closeView;

  private View addShoppingcartView;

  private View buyNowView;

  @UiThread
  public ProductSepcificationPop_ViewBinding(final ProductSepcificationPop target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field when source has no view
    // with that id or the view has another type, so a layout change shows up at binding time.
    target.liv_Img = Utils.findRequiredViewAsType(source, R.id.liv_productpop_img, "field 'liv_Img'", LoaderImageView.class);
    target.tv_Name = Utils.findRequiredViewAsType(source, R.id.tv_productpop_name, "field 'tv_Name'", TextView.class);
    target.tv_Price = Utils.findRequiredViewAsType(source, R.id.tv_productpop_price, "field 'tv_Price'", TextView.class);
    target.ll_tagcontainer = Utils.findRequiredViewAsType(source, R.id.ll_specification_tagcontainer, "field 'll_tagcontainer'", LinearLayout.class);
    target.ccvProductPop = Utils.findRequiredViewAsType(source, R.id.ccv_product_pop, "field 'ccvProductPop'", CountControlerView.class);
    view = Utils.findRequiredView(source, R.id.iv_productpop_close, "method 'onViewClicked'");
    closeView = view;
    // Butter Knife's debouncing listener drops a click that follows another too closely, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_productpop_add_shoppingcart, "method 'onViewClicked'");
    addShoppingcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_productpop_buy_now, "method 'onViewClicked'");
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSepcificationPop target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the popup let go of these views after unbinding.
    target.liv_Img = null;
    target.tv_Name = null;
    target.tv_Price = null;
    target.ll_tagcontainer = null;
    target.ccvProductPop = null;

    // The listeners are cleared so that the three buttons no longer call into the popup once it is
    // unbound.
    closeView.setOnClickListener(null);
    closeView = null;
    addShoppingcartView.setOnClickListener(null);
    addShoppingcartView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;
  }
}
