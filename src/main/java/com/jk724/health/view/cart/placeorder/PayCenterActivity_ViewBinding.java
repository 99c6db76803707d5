/*
 * Connects the pay-center layout to PayCenterActivity. The constructor looks up nine required
 * views into the activity's fields and wires only the back arrow to the activity's no-argument
 * onViewClicked. unbind clears those fields and that listener, and a second call throws.
 */
package com.jk724.health.view.cart.placeorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;
import com.jk724.health.common.ui.LoaderImageView;

public class PayCenterActivity_ViewBinding implements Unbinder {
  private PayCenterActivity target;

  private View backButtonView;

  @UiThread
  public PayCenterActivity_ViewBinding(PayCenterActivity target) {
    // Looks views up under the activity window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayCenterActivity_ViewBinding(final PayCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent or the view has another type.
    target.tv_PayCenter_Money = Utils.findRequiredViewAsType(source, R.id.tv_pay_center_money, "field 'tv_PayCenter_Money'", TextView.class);
    target.ll_PayCenter_Ali = Utils.findRequiredViewAsType(source, R.id.ll_pay_center_ali, "field 'll_PayCenter_Ali'", LinearLayout.class);
    target.ll_PayCenter_Wx = Utils.findRequiredViewAsType(source, R.id.ll_pay_center_wx, "field 'll_PayCenter_Wx'", LinearLayout.class);
    target.bt_PayCenter_Pay = Utils.findRequiredViewAsType(source, R.id.bt_pay_center_pay, "field 'bt_PayCenter_Pay'", Button.class);
    target.livAli = Utils.findRequiredViewAsType(source, R.id.liv_ali, "field 'livAli'", LoaderImageView.class);
    target.tvAli = Utils.findRequiredViewAsType(source, R.id.tv_ali, "field 'tvAli'", TextView.class);
    target.livWechat = Utils.findRequiredViewAsType(source, R.id.liv_wechat, "field 'livWechat'", LoaderImageView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Stored so unbind can detach the listener later, since the back arrow has no field in the
    // activity.
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target method takes no view, so this listener serves only the back arrow.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCenterActivity target = this.target;
    // Guards against clearing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_PayCenter_Money = null;
    target.ll_PayCenter_Ali = null;
    target.ll_PayCenter_Wx = null;
    target.bt_PayCenter_Pay = null;
    target.livAli = null;
    target.tvAli = null;
    target.livWechat = null;
    target.tvWechat = null;
    target.tvTitle = null;

    // Detaching the listener drops its reference to the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
