/*
 * Connects CouponShowView's annotated fields and click method to the views in its layout, and
 * later disconnects them. The constructor looks up each id under the source view, casts the view
 * to the field's type and stores it on the target. It also attaches a debouncing click listener to
 * the to-use button and to the description row, and both listeners forward to onViewClicked.
 * unbind clears the target reference, nulls every bound field and removes both listeners; a second
 * call throws IllegalStateException.
 */
package com.jk724.health.common.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;

public class CouponShowView_ViewBinding implements Unbinder {
  private CouponShowView target;

  /**
   * Kept so unbind can detach the to-use button's listener.
   */
  private View view2131231616;

  /**
   * Kept so unbind can detach the description row's listener.
   */
  private View view2131231189;

  @UiThread
  public CouponShowView_ViewBinding(CouponShowView target) {
    // The view itself is the search root, because CouponShowView inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public CouponShowView_ViewBinding(final CouponShowView target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when a required view is missing or has
    // another type.
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tv_Title'", TextView.class);
    target.tv_EndTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_endTime, "field 'tv_EndTime'", TextView.class);
    target.ll_Price = Utils.findRequiredViewAsType(source, R.id.ll_coupon_price, "field 'll_Price'", LinearLayout.class);
    target.tv_Price = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tv_Price'", TextView.class);
    // This id backs both a field and a click method. It is looked up once as a plain View, then
    // cast, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_coupon_to_use, "field 'tv_ToUse' and method 'onViewClicked'");
    target.tv_ToUse = Utils.castView(view, R.id.tv_coupon_to_use, "field 'tv_ToUse'", TextView.class);
    view2131231616 = view;
    // DebouncingOnClickListener filters out repeated clicks in quick succession before it calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_Descript = Utils.findRequiredViewAsType(source, R.id.tv_coupon_descript, "field 'tv_Descript'", TextView.class);
    target.tv_instructions = Utils.findRequiredViewAsType(source, R.id.tv_coupon_instructions, "field 'tv_instructions'", TextView.class);
    target.iv_up = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'iv_up'", ImageView.class);
    target.ivCouponChoose = Utils.findRequiredViewAsType(source, R.id.iv_coupon_choose, "field 'ivCouponChoose'", ImageView.class);
    target.tv_monIcon = Utils.findRequiredViewAsType(source, R.id.tv_monIcon, "field 'tv_monIcon'", TextView.class);
    target.tv_disIcon = Utils.findRequiredViewAsType(source, R.id.tv_disIcon, "field 'tv_disIcon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon_descript, "method 'onViewClicked'");
    view2131231189 = view;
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
    CouponShowView target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
    target.tv_EndTime = null;
    target.ll_Price = null;
    target.tv_Price = null;
    target.tv_ToUse = null;
    target.tv_Descript = null;
    target.tv_instructions = null;
    target.iv_up = null;
    target.ivCouponChoose = null;
    target.tv_monIcon = null;
    target.tv_disIcon = null;

    view2131231616.setOnClickListener(null);
    view2131231616 = null;
    view2131231189.setOnClickListener(null);
    view2131231189 = null;
  }
}
