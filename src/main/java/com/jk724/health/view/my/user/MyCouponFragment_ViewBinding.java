/*
 * Connects MyCouponFragment to its layout. The constructor looks up three required views and
 * stores them in the fragment's fields, then routes clicks on the commit view to commitCouponCode
 * through a debouncing listener. unbind clears those fields and removes the listener, and a second
 * unbind throws.
 */
package com.jk724.health.view.my.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;

public class MyCouponFragment_ViewBinding implements Unbinder {
  private MyCouponFragment target;

  /**
   * Holds the commit view so that unbind can detach its click listener.
   */
  private View view2131231610;

  @UiThread
  public MyCouponFragment_ViewBinding(final MyCouponFragment target, View source) {
    this.target = target;

    View view;
    target.etCoupon = Utils.findRequiredViewAsType(source, R.id.et_coupon, "field 'etCoupon'", EditText.class);
    target.llCouponBind = Utils.findRequiredViewAsType(source, R.id.ll_coupon_bind, "field 'llCouponBind'", LinearLayout.class);
    target.recyclerUnUse = Utils.findRequiredViewAsType(source, R.id.recycler_un_use, "field 'recyclerUnUse'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon_commit, "method 'commitCouponCode'");
    view2131231610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitCouponCode(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponFragment target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCoupon = null;
    target.llCouponBind = null;
    target.recyclerUnUse = null;

    view2131231610.setOnClickListener(null);
    view2131231610 = null;
  }
}
