/*
 * Assigns the views of OrderListItemView's layout to its annotated fields. The one-argument
 * constructor searches within the target itself. The two-argument form looks up each id under
 * source and casts it to the field's type; if a view is missing or has the wrong type,
 * Utils.findRequiredViewAsType throws with the field name in its message. unbind sets every bound
 * field and the stored target to null, so a second unbind throws IllegalStateException.
 */
package com.jk724.health.common.ui.orderitem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk724.health.R;
import com.jk724.health.common.ui.LoaderImageView;

public class OrderListItemView_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; null afterwards marks the bindings as already cleared.
   */
  private OrderListItemView target;

  @UiThread
  public OrderListItemView_ViewBinding(OrderListItemView target) {
    this(target, target);
  }

  @UiThread
  public OrderListItemView_ViewBinding(OrderListItemView target, View source) {
    this.target = target;

    target.tv_order_code = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tv_order_code'", TextView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.tv_Order_Products_Count = Utils.findRequiredViewAsType(source, R.id.tv_order_products_count, "field 'tv_Order_Products_Count'", TextView.class);
    target.tv_Order_Money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tv_Order_Money'", TextView.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_order_btn_left, "field 'tv_left'", TextView.class);
    target.tv_mid = Utils.findRequiredViewAsType(source, R.id.tv_order_btn_mid, "field 'tv_mid'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_order_btn_right, "field 'tv_right'", TextView.class);
    target.ivItemImg01 = Utils.findRequiredViewAsType(source, R.id.iv_itemImg01, "field 'ivItemImg01'", LoaderImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSpcification = Utils.findRequiredViewAsType(source, R.id.tv_spcification, "field 'tvSpcification'", TextView.class);
    target.llItemInfo = Utils.findRequiredViewAsType(source, R.id.ll_itemInfo, "field 'llItemInfo'", LinearLayout.class);
    target.ivItemImg02 = Utils.findRequiredViewAsType(source, R.id.iv_itemImg02, "field 'ivItemImg02'", LoaderImageView.class);
    target.ivItemImg03 = Utils.findRequiredViewAsType(source, R.id.iv_itemImg03, "field 'ivItemImg03'", LoaderImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and clears the field before nulling the views, so any later call
    // fails the state check.
    OrderListItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_code = null;
    target.tv_order_status = null;
    target.tv_Order_Products_Count = null;
    target.tv_Order_Money = null;
    target.tv_left = null;
    target.tv_mid = null;
    target.tv_right = null;
    target.ivItemImg01 = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvSpcification = null;
    target.llItemInfo = null;
    target.ivItemImg02 = null;
    target.ivItemImg03 = null;
  }
}
