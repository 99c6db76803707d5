/*
 * Connects OrderDetailActivity's view fields to the views under a root view and wires the back
 * button, then undoes both. The constructor fills each field by id and attaches one click
 * listener. unbind nulls those fields and detaches the listener. It may run once per binding; a
 * second call throws. The order is construct first, then unbind.
 */
package com.jk724.health.view.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;
import com.jk724.health.common.ui.AddressShowView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private OrderDetailActivity target;

  /**
   * Holds the back-button view only so unbind can remove its listener, because the activity has no
   * field for it.
   */
  private View view2131231048;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if no view with that id exists under source or if the view is not of the
    // given class. The quoted text names the field in that error message.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_Order_Status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_Order_Status'", TextView.class);
    target.tv_user_message = Utils.findRequiredViewAsType(source, R.id.tv_user_message, "field 'tv_user_message'", TextView.class);
    target.tv_Order_Status_Detail = Utils.findRequiredViewAsType(source, R.id.tv_order_status_detail, "field 'tv_Order_Status_Detail'", TextView.class);
    target.ll_Order_Status = Utils.findRequiredViewAsType(source, R.id.ll_order_status, "field 'll_Order_Status'", LinearLayout.class);
    // The custom AddressShowView is checked and cast the same way as the stock widgets.
    target.addressShow_order = Utils.findRequiredViewAsType(source, R.id.addressShow_order, "field 'addressShow_order'", AddressShowView.class);
    target.ll_Order_Address = Utils.findRequiredViewAsType(source, R.id.ll_order_address, "field 'll_Order_Address'", LinearLayout.class);
    target.ll_Order_Products = Utils.findRequiredViewAsType(source, R.id.ll_order_products, "field 'll_Order_Products'", LinearLayout.class);
    target.tv_Order_ordertotal = Utils.findRequiredViewAsType(source, R.id.tv_order_ordertotal, "field 'tv_Order_ordertotal'", TextView.class);
    target.tv_Order_Tax = Utils.findRequiredViewAsType(source, R.id.tv_order_tax, "field 'tv_Order_Tax'", TextView.class);
    target.tv_Order_Postage = Utils.findRequiredViewAsType(source, R.id.tv_order_postage, "field 'tv_Order_Postage'", TextView.class);
    target.tv_Order_Alltotal = Utils.findRequiredViewAsType(source, R.id.tv_order_alltotal, "field 'tv_Order_Alltotal'", TextView.class);
    target.tv_Order_Time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_Order_Time'", TextView.class);
    target.tv_Order_Code = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tv_Order_Code'", TextView.class);
    target.ll_paysource = Utils.findRequiredViewAsType(source, R.id.ll_pay_source, "field 'll_paysource'", LinearLayout.class);
    target.tv_order_paytransaction = Utils.findRequiredViewAsType(source, R.id.tv_order_paytransaction, "field 'tv_order_paytransaction'", TextView.class);
    target.tv_order_paytime = Utils.findRequiredViewAsType(source, R.id.tv_order_paytime, "field 'tv_order_paytime'", TextView.class);
    // Field names and ids differ here (tv_left reads R.id.tv_order_detail_left), so renaming a
    // layout id means editing the id argument, not the field.
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_left, "field 'tv_left'", TextView.class);
    target.tv_mid = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_mid, "field 'tv_mid'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_right, "field 'tv_right'", TextView.class);
    target.fl_orderTime = Utils.findRequiredViewAsType(source, R.id.fl_orderTime, "field 'fl_orderTime'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProductDiscount = Utils.findRequiredViewAsType(source, R.id.tv_product_discount, "field 'tvProductDiscount'", TextView.class);
    target.flProductDiscount = Utils.findRequiredViewAsType(source, R.id.fl_product_discount, "field 'flProductDiscount'", FrameLayout.class);
    target.tvTaxDiscount = Utils.findRequiredViewAsType(source, R.id.tv_tax_discount, "field 'tvTaxDiscount'", TextView.class);
    target.flTaxDiscount = Utils.findRequiredViewAsType(source, R.id.fl_tax_discount, "field 'flTaxDiscount'", FrameLayout.class);
    target.tvProductCoupon = Utils.findRequiredViewAsType(source, R.id.tv_product_coupon, "field 'tvProductCoupon'", TextView.class);
    target.flProductCoupon = Utils.findRequiredViewAsType(source, R.id.fl_product_coupon, "field 'flProductCoupon'", FrameLayout.class);
    target.tvTaxCoupon = Utils.findRequiredViewAsType(source, R.id.tv_tax_coupon, "field 'tvTaxCoupon'", TextView.class);
    target.flTaxCoupon = Utils.findRequiredViewAsType(source, R.id.fl_tax_coupon, "field 'flTaxCoupon'", FrameLayout.class);
    // Looked up only to attach a click handler. The message says "method" because no field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131231048 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // on back reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, so the activity is not told which view was clicked.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and then cleared before any work, so a second unbind sees null and
    // throws instead of clearing again.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any use of these fields in the activity throws NullPointerException,
    // so activity code must not touch them after unbind.
    target.ll_content = null;
    target.ll_bottom = null;
    target.tv_Order_Status = null;
    target.tv_user_message = null;
    target.tv_Order_Status_Detail = null;
    target.ll_Order_Status = null;
    target.addressShow_order = null;
    target.ll_Order_Address = null;
    target.ll_Order_Products = null;
    target.tv_Order_ordertotal = null;
    target.tv_Order_Tax = null;
    target.tv_Order_Postage = null;
    target.tv_Order_Alltotal = null;
    target.tv_Order_Time = null;
    target.tv_Order_Code = null;
    target.ll_paysource = null;
    target.tv_order_paytransaction = null;
    target.tv_order_paytime = null;
    target.tv_left = null;
    target.tv_mid = null;
    target.tv_right = null;
    target.fl_orderTime = null;
    target.tvTitle = null;
    target.tvProductDiscount = null;
    target.flProductDiscount = null;
    target.tvTaxDiscount = null;
    target.flTaxDiscount = null;
    target.tvProductCoupon = null;
    target.flProductCoupon = null;
    target.tvTaxCoupon = null;
    target.flTaxCoupon = null;

    // The listener is removed before the reference is dropped; clearing the field alone would
    // leave the view still calling into the activity.
    view2131231048.setOnClickListener(null);
    view2131231048 = null;
  }
}
