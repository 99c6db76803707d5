/*
 * Binds the views of AddressShowView's inflated layout to its annotated fields in the ButterKnife
 * manner, and clears them again on unbind. Each lookup throws if the id is missing under the
 * source view or its view has another type, so the layout and the fields must stay in step.
 */
package com.jk724.health.common.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk724.health.R;

public class AddressShowView_ViewBinding implements Unbinder {
  private AddressShowView target;

  @UiThread
  public AddressShowView_ViewBinding(AddressShowView target) {
    // The view is its own root, so its children are searched for under the view itself.
    this(target, target);
  }

  @UiThread
  public AddressShowView_ViewBinding(AddressShowView target, View source) {
    this.target = target;

    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    target.llAddressChoosed = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddressChoosed'", LinearLayout.class);
    target.llAddressNot = Utils.findRequiredViewAsType(source, R.id.ll_address_not, "field 'llAddressNot'", LinearLayout.class);
    target.iv_location = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'iv_location'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressShowView target = this.target;
    // unbind may run only once; a second call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddressName = null;
    target.tvAddressPhone = null;
    target.tvAddressDetail = null;
    target.llAddressChoosed = null;
    target.llAddressNot = null;
    target.iv_location = null;
  }
}
