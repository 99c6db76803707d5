/*
 * Binds a MyNewCollectionsActivity's tab strip, title and tv_right to its fields, and sends clicks
 * on tv_right and iv_back to onViewClicked, passing the clicked view. The single-argument
 * constructor looks views up in the window's decor view, which holds them only after
 * setContentView. unbind must follow construction exactly once: it nulls the three fields, then
 * detaches both listeners.
 */
package com.jk724.health.view.my.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;

public class MyNewCollectionsActivity_ViewBinding implements Unbinder {
  private MyNewCollectionsActivity target;

  /**
   * Holds tv_right, the first click source, so unbind can detach its listener. The next field
   * holds iv_back.
   */
  private View view2131248624;

  private View view2131248625;

  @UiThread
  public MyNewCollectionsActivity_ViewBinding(MyNewCollectionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNewCollectionsActivity_ViewBinding(final MyNewCollectionsActivity target, View source) {
    this.target = target;

    View view;
    // The tab strip comes from the tab_my_order id, so the layout must define that id as a
    // TabLayout.
    target.tabMyOrder = Utils.findRequiredViewAsType(source, R.id.tab_my_order, "field 'tabMyOrder'", TabLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131248624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131248625 = view;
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
    MyNewCollectionsActivity target = this.target;
    // Throwing here stops a repeated unbind. target is cleared before the fields so the binding no
    // longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabMyOrder = null;
    target.tvTitle = null;
    target.tvRight = null;

    view2131248624.setOnClickListener(null);
    view2131248624 = null;
    view2131248625.setOnClickListener(null);
    view2131248625 = null;
  }
}
