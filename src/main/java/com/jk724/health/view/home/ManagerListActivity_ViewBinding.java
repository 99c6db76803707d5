/*
 * Binds the title, tab bar and pager of the manager list screen, and sends taps on the back view
 * to the activity's no-argument onViewClicked; unbind undoes both.
 */
package com.jk724.health.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;

public class ManagerListActivity_ViewBinding implements Unbinder {
  private ManagerListActivity target;

  /**
   * Holds the back view only so unbind can remove its listener, because the activity keeps no
   * field for that view.
   */
  private View view2131234779;

  /**
   * For an activity the lookup root is the window's decor view, which contains the content view,
   * so setContentView must already have run.
   */
  @UiThread
  public ManagerListActivity_ViewBinding(ManagerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerListActivity_ViewBinding(final ManagerListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabManage = Utils.findRequiredViewAsType(source, R.id.tab_manage, "field 'tabManage'", TabLayout.class);
    target.viewpageManager = Utils.findRequiredViewAsType(source, R.id.viewpage_manager, "field 'viewpageManager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.v_back, "method 'onViewClicked'");
    view2131234779 = view;
    // The debouncing listener ignores rapid repeated taps. target is final because the anonymous
    // listener captures it.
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
    ManagerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tabManage = null;
    target.viewpageManager = null;

    // Clearing the listener stops the back view from reaching the activity through the captured
    // target.
    view2131234779.setOnClickListener(null);
    view2131234779 = null;
  }
}
