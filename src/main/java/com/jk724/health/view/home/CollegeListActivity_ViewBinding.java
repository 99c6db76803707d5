/*
 * ButterKnife binding for CollegeListActivity: it finds the title, pager and tabs in the source
 * view, stores them on the activity, and routes clicks on the back area to onViewClicked. unbind
 * clears the fields and the click listener and can run only once.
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

public class CollegeListActivity_ViewBinding implements Unbinder {
  private CollegeListActivity target;

  /**
   * Kept so unbind can remove the click listener; the back area is not a field of the activity.
   */
  private View view2131251444;

  @UiThread
  public CollegeListActivity_ViewBinding(CollegeListActivity target) {
    // For an activity the source is the window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollegeListActivity_ViewBinding(final CollegeListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewpageCollege = Utils.findRequiredViewAsType(source, R.id.viewpage_college, "field 'viewpageCollege'", ViewPager.class);
    target.tabCollege = Utils.findRequiredViewAsType(source, R.id.tab_college, "field 'tabCollege'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131251444 = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double tap
    // on back calls onViewClicked once.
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
    CollegeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.viewpageCollege = null;
    target.tabCollege = null;

    // Clearing the listener releases the anonymous class's reference to the activity.
    view2131251444.setOnClickListener(null);
    view2131251444 = null;
  }
}
