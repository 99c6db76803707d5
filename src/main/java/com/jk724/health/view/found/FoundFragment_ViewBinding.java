/*
 * ButterKnife binding for FoundFragment: the constructor finds the back icon, title, tab layout
 * and pager in the given root view and writes them into the fragment's fields, and unbind clears
 * those fields.
 */
package com.jk724.health.view.found;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk724.health.R;

public class FoundFragment_ViewBinding implements Unbinder {
  private FoundFragment target;

  @UiThread
  public FoundFragment_ViewBinding(final FoundFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another view type, so the layout
    // must contain all four views.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabFound = Utils.findRequiredViewAsType(source, R.id.tab_found, "field 'tabFound'", TabLayout.class);
    target.vpFound = Utils.findRequiredViewAsType(source, R.id.viewpage_found, "field 'vpFound'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundFragment target = this.target;
    // Because target is nulled on the first call, unbinding a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tabFound = null;
    target.vpFound = null;
  }
}
