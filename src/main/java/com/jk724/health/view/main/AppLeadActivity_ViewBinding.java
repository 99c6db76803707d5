/*
 * ButterKnife binding for AppLeadActivity. The constructor finds the ViewPager and the start
 * button in the given view tree, stores them on the activity and routes button clicks to
 * onViewClicked through a debouncing listener. unbind reverses all of this.
 */
package com.jk724.health.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;

public class AppLeadActivity_ViewBinding implements Unbinder {
  private AppLeadActivity target;

  private View tvGoStartView;

  @UiThread
  public AppLeadActivity_ViewBinding(AppLeadActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppLeadActivity_ViewBinding(final AppLeadActivity target, View source) {
    this.target = target;

    target.vpLeader = Utils.findRequiredViewAsType(source, R.id.vp_leader, "field 'vpLeader'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.tv_goStart, "field 'tvGoStart' and method 'onViewClicked'");
    target.tvGoStart = Utils.castView(view, R.id.tv_goStart, "field 'tvGoStart'", TextView.class);
    // Kept separately so unbind can remove the click listener after the activity field is cleared.
    tvGoStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppLeadActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpLeader = null;
    target.tvGoStart = null;

    tvGoStartView.setOnClickListener(null);
    tvGoStartView = null;
  }
}
