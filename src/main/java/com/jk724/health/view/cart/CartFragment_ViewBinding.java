/*
 * Connects CartFragment's fields and click handling to its layout. The constructor looks up each
 * view by id and stores it in the fragment's field. For five of those views it also installs a
 * debouncing listener that forwards to onViewClicked. unbind must be called once, later, to null
 * those fields and remove the listeners, so the fragment no longer holds the views.
 */
package com.jk724.health.view.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;

/**
 * Binds the cart fragment's views. The edit toggle, select-all, settle, delete and back views all
 * call onViewClicked(View), which switches on the view id.
 */
public class CartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null to detect a second call.
   */
  private CartFragment target;

  /**
   * Views that have listeners are kept here so unbind can detach the listeners after the fragment
   * fields are cleared.
   */
  private View tvEditView;

  private View tvChkAllView;

  private View btCartComitView;

  private View btCartDeletView;

  private View ivBackView;

  @UiThread
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed form throw IllegalStateException naming the quoted field when
    // the id is missing from the layout. A layout change that drops one of these ids therefore
    // fails at bind time.
    target.rcy_Cart = Utils.findRequiredViewAsType(source, R.id.rcy_cart, "field 'rcy_Cart'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cart_edit, "field 'tv_edit' and method 'onViewClicked'");
    // The view is looked up untyped first because the same view also receives the listener;
    // castView then checks that it is a TextView.
    target.tv_edit = Utils.castView(view, R.id.tv_cart_edit, "field 'tv_edit'", TextView.class);
    tvEditView = view;
    // DebouncingOnClickListener ignores further clicks until the click in progress has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cart_comit, "field 'bt_Cart_Comit' and method 'onViewClicked'");
    target.bt_Cart_Comit = Utils.castView(view, R.id.bt_cart_comit, "field 'bt_Cart_Comit'", Button.class);
    btCartComitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cart_delet, "field 'bt_Cart_delet' and method 'onViewClicked'");
    target.bt_Cart_delet = Utils.castView(view, R.id.bt_cart_delet, "field 'bt_Cart_delet'", Button.class);
    btCartDeletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The price label, the total row and the check row only get fields, with no listener.
    target.tv_Cart_Allprice = Utils.findRequiredViewAsType(source, R.id.tv_cart_allprice, "field 'tv_Cart_Allprice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chkAll, "field 'tvChkAll' and method 'onViewClicked'");
    target.tvChkAll = Utils.castView(view, R.id.tv_chkAll, "field 'tvChkAll'", TextView.class);
    tvChkAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTotalPri = Utils.findRequiredViewAsType(source, R.id.ll_totalPri, "field 'llTotalPri'", LinearLayout.class);
    target.ll_check = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'll_check'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_Cart = null;
    target.tv_edit = null;
    target.bt_Cart_Comit = null;
    target.bt_Cart_delet = null;
    target.tv_Cart_Allprice = null;
    target.ivBack = null;
    target.tvChkAll = null;
    target.llTotalPri = null;
    target.ll_check = null;

    // Removing the listeners drops their references to the fragment, which they hold through
    // target.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvChkAllView.setOnClickListener(null);
    tvChkAllView = null;
    btCartComitView.setOnClickListener(null);
    btCartComitView = null;
    btCartDeletView.setOnClickListener(null);
    btCartDeletView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
