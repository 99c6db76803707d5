/*
 * Binds the main screen's page container and bottom tab bar from the activity's window and clears
 * both in unbind.
 */
package com.jk724.health.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jk724.health.R;
import com.jk724.health.common.ui.viewpager.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view as root, so the lookups succeed only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The id and the field name differ; the quoted field name is what the missing-view exception
    // reports.
    target.vp_main = Utils.findRequiredViewAsType(source, R.id.nscroll_vp_main, "field 'vp_main'", NoScrollViewPager.class);
    target.mNavigetion = Utils.findRequiredViewAsType(source, R.id.tl_navigetion_bar, "field 'mNavigetion'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_main = null;
    target.mNavigetion = null;
  }
}
