/*
 * Connects the confirm-order layout to ConfirmOrderActivity. The constructor looks up each
 * required view by id, stores it in a field of the activity, and routes four clickable views to
 * the activity's onViewClicked(View). Those four views are also kept in fields here so that unbind
 * can detach their listeners. unbind then clears every activity field and listener, and it may run
 * only once per binding.
 */
package com.jk724.health.view.cart.placeorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;
import com.jk724.health.common.ui.AddressShowView;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  /**
   * Kept only so unbind can remove its click listener. The same holds for the other three View
   * fields.
   */
  private View addressShowConfirmorderView;

  private View bottomPayButtonView;

  private View backButtonView;

  private View couponButtonView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Uses the activity window's decor view as the root for every lookup, so the layout must
    // already be set when this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change that drops one of these ids fails at bind time rather
    // than later.
    target.slContent = Utils.findRequiredViewAsType(source, R.id.sl_content, "field 'slContent'", ScrollView.class);
    // This view serves as both a field and a click source, so it is found once as a plain View and
    // then cast to AddressShowView.
    view = Utils.findRequiredView(source, R.id.addressShow_confirmorder, "field 'addressShowConfirmorder' and method 'onViewClicked'");
    target.addressShowConfirmorder = Utils.castView(view, R.id.addressShow_confirmorder, "field 'addressShowConfirmorder'", AddressShowView.class);
    addressShowConfirmorderView = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables, which keeps a
    // double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the activity's onViewClicked tells the address,
        // pay, back and coupon clicks apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.ll_confirm_order_Products = Utils.findRequiredViewAsType(source, R.id.ll_confirm_order_products, "field 'll_confirm_order_Products'", LinearLayout.class);
    target.tv_Coupon = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_coupon, "field 'tv_Coupon'", TextView.class);
    target.et_confirm_order_Buyermessage = Utils.findRequiredViewAsType(source, R.id.et_confirm_order_buyermessage, "field 'et_confirm_order_Buyermessage'", EditText.class);
    target.scPointer = Utils.findRequiredViewAsType(source, R.id.sc_pointer, "field 'scPointer'", SwitchCompat.class);
    target.tv_ProductTotal = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_product_total, "field 'tv_ProductTotal'", TextView.class);
    target.tv_Tax = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_tax, "field 'tv_Tax'", TextView.class);
    target.tv_Postage = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_postage, "field 'tv_Postage'", TextView.class);
    target.tv_Pay = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_pay, "field 'tv_Pay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm_order_topay, "field 'bt_Topay' and method 'onViewClicked'");
    target.bt_Topay = Utils.castView(view, R.id.bt_confirm_order_topay, "field 'bt_Topay'", Button.class);
    bottomPayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_InvalidProducts = Utils.findRequiredViewAsType(source, R.id.ll_confirm_order_invalid_products, "field 'll_InvalidProducts'", LinearLayout.class);
    target.ll_InvalidContainer = Utils.findRequiredViewAsType(source, R.id.ll_confirm_order_invalid_container, "field 'll_InvalidContainer'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProductDiscount = Utils.findRequiredViewAsType(source, R.id.tv_product_discount, "field 'tvProductDiscount'", TextView.class);
    target.flProductDiscount = Utils.findRequiredViewAsType(source, R.id.fl_product_discount, "field 'flProductDiscount'", FrameLayout.class);
    target.tvTaxDiscount = Utils.findRequiredViewAsType(source, R.id.tv_tax_discount, "field 'tvTaxDiscount'", TextView.class);
    target.flTaxDiscount = Utils.findRequiredViewAsType(source, R.id.fl_tax_discount, "field 'flTaxDiscount'", FrameLayout.class);
    target.tvProductCoupon = Utils.findRequiredViewAsType(source, R.id.tv_product_coupon, "field 'tvProductCoupon'", TextView.class);
    target.flProductCoupon = Utils.findRequiredViewAsType(source, R.id.fl_product_coupon, "field 'flProductCoupon'", FrameLayout.class);
    target.tvTaxCoupon = Utils.findRequiredViewAsType(source, R.id.tv_tax_coupon, "field 'tvTaxCoupon'", TextView.class);
    target.flTaxCoupon = Utils.findRequiredViewAsType(source, R.id.fl_tax_coupon, "field 'flTaxCoupon'", FrameLayout.class);
    // The back arrow and the coupon row have click handlers but no activity fields, so they are
    // stored only here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onViewClicked'");
    couponButtonView = view;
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
    ConfirmOrderActivity target = this.target;
    // A second unbind call fails here because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view tree.
    target.slContent = null;
    target.addressShowConfirmorder = null;
    target.ll_confirm_order_Products = null;
    target.tv_Coupon = null;
    target.et_confirm_order_Buyermessage = null;
    target.scPointer = null;
    target.tv_ProductTotal = null;
    target.tv_Tax = null;
    target.tv_Postage = null;
    target.tv_Pay = null;
    target.bt_Topay = null;
    target.ll_InvalidProducts = null;
    target.ll_InvalidContainer = null;
    target.tvTitle = null;
    target.tvProductDiscount = null;
    target.flProductDiscount = null;
    target.tvTaxDiscount = null;
    target.flTaxDiscount = null;
    target.tvProductCoupon = null;
    target.flProductCoupon = null;
    target.tvTaxCoupon = null;
    target.flTaxCoupon = null;

    // The listeners are detached because each one holds the activity as target.
    addressShowConfirmorderView.setOnClickListener(null);
    addressShowConfirmorderView = null;
    bottomPayButtonView.setOnClickListener(null);
    bottomPayButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    couponButtonView.setOnClickListener(null);
    couponButtonView = null;
  }
}
