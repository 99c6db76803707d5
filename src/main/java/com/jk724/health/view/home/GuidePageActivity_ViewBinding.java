/*
 * Binds GuidePageActivity's four view fields to views found by id and sends clicks on the up and
 * down buttons to onViewClicked. The two clickable views are also kept in their own fields so that
 * unbind can detach their listeners. unbind then clears everything, and it may run only once.
 */
package com.jk724.health.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;

public class GuidePageActivity_ViewBinding implements Unbinder {
  private GuidePageActivity target;

  private View view2131231052;

  private View view2131231051;

  @UiThread
  public GuidePageActivity_ViewBinding(GuidePageActivity target) {
    // Uses the window's decor view as the root for the search, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuidePageActivity_ViewBinding(final GuidePageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing, and castView fails if the view has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.iv_btn_up, "field 'iv_btn_up' and method 'onViewClicked'");
    target.iv_btn_up = Utils.castView(view, R.id.iv_btn_up, "field 'iv_btn_up'", ImageView.class);
    view2131231052 = view;
    // The debouncing listener drops rapid repeated clicks before passing the clicked view on, and
    // onViewClicked switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ll_classfiy = Utils.findRequiredViewAsType(source, R.id.ll_classfiy, "field 'll_classfiy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_down, "field 'ivBtnDown' and method 'onViewClicked'");
    target.ivBtnDown = Utils.castView(view, R.id.iv_btn_down, "field 'ivBtnDown'", ImageView.class);
    view2131231051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_health_school = Utils.findRequiredViewAsType(source, R.id.tv_health_school, "field 'tv_health_school'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_btn_up = null;
    target.ll_classfiy = null;
    target.ivBtnDown = null;
    target.tv_health_school = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listeners, which capture target.
    view2131231052.setOnClickListener(null);
    view2131231052 = null;
    view2131231051.setOnClickListener(null);
    view2131231051 = null;
  }
}
