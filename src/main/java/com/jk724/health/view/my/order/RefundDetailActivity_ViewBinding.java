/*
 * Binds RefundDetailActivity's annotated text views under a root view and attaches click listeners
 * to the left button and the back button. unbind later nulls the fields and detaches both
 * listeners. It may run only once per binding.
 */
package com.jk724.health.view.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private RefundDetailActivity target;

  /**
   * Kept so unbind can detach the left button's listener.
   */
  private View view2131231578;

  /**
   * Kept for the back button, which has no activity field, so unbind can detach its listener.
   */
  private View view2131231048;

  @UiThread
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    // The decor view is the root, so setContentView must come before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDetailActivity_ViewBinding(final RefundDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has the wrong class; the quoted text names the
    // field in that error.
    target.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'tvRefundStatus'", TextView.class);
    target.tvRefundMessage = Utils.findRequiredViewAsType(source, R.id.tv_refund_message, "field 'tvRefundMessage'", TextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    target.tvRefundWhy = Utils.findRequiredViewAsType(source, R.id.tv_refund_why, "field 'tvRefundWhy'", TextView.class);
    target.tvRefundMoney_ = Utils.findRequiredViewAsType(source, R.id.tv_refund_money_, "field 'tvRefundMoney_'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    target.tvRefundCode = Utils.findRequiredViewAsType(source, R.id.tv_refund_code, "field 'tvRefundCode'", TextView.class);
    // Found once as a plain View and reused for two purposes: cast into the tvBtnLeft field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_left, "field 'tvBtnLeft' and method 'onViewClicked'");
    // castView throws if the view found for tv_btn_left is not a TextView.
    target.tvBtnLeft = Utils.castView(view, R.id.tv_btn_left, "field 'tvBtnLeft'", TextView.class);
    view2131231578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the activity's switch on view id can route the click.
        target.onViewClicked(p0);
      }
    });
    target.tvContactCustomer = Utils.findRequiredViewAsType(source, R.id.tv_contact_customer, "field 'tvContactCustomer'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131231048 = view;
    // Same debounced listener type, so quick repeated taps on back are collapsed as well.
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
    RefundDetailActivity target = this.target;
    // Reading and clearing target before the field nulling guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRefundStatus = null;
    target.tvRefundMessage = null;
    target.tvRefundMoney = null;
    target.tvRefundWhy = null;
    target.tvRefundMoney_ = null;
    target.tvRefundTime = null;
    target.tvRefundCode = null;
    target.tvBtnLeft = null;
    target.tvContactCustomer = null;
    target.tvTitle = null;

    // Listeners are detached after the fields are nulled, so the buttons stop calling the activity
    // once unbinding ends.
    view2131231578.setOnClickListener(null);
    view2131231578 = null;
    view2131231048.setOnClickListener(null);
    view2131231048 = null;
  }
}
