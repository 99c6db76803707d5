/*
 * Wires a MyCollectionsActivity to its layout by putting six views into fields. Four views
 * (tv_right, tv_delete, iv_back and ll_cheAll) all send clicks to the activity's single
 * onViewClicked, which receives the clicked view. tv_right and tv_delete are both a field and a
 * click source, so each is found once and then cast instead of being looked up twice. Constructing
 * with only the activity binds against its decor view. unbind clears the fields, detaches the four
 * listeners and throws if repeated.
 */
package com.jk724.health.view.my.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;
import com.kevin.ultimaterecyclerview.UltimateRecyclerView;

public class MyCollectionsActivity_ViewBinding implements Unbinder {
  private MyCollectionsActivity target;

  /**
   * One field per click source, in binding order, kept only so unbind can remove its listener.
   */
  private View view2131230186;

  private View view2131230187;

  private View view2131230188;

  private View view2131230189;

  @UiThread
  public MyCollectionsActivity_ViewBinding(MyCollectionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionsActivity_ViewBinding(final MyCollectionsActivity target, View source) {
    this.target = target;

    View view;
    // The description names both uses, so a missing tv_right is reported for the field and the
    // method together.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    // castView checks the type of the view already found, so a tv_right that is not a TextView
    // fails here.
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131230186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ultimateRecyclerView = Utils.findRequiredViewAsType(source, R.id.ultimateRecyclerView, "field 'ultimateRecyclerView'", UltimateRecyclerView.class);
    target.rlButtom = Utils.findRequiredViewAsType(source, R.id.rl_buttom, "field 'rlButtom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131230187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkboxAll = Utils.findRequiredViewAsType(source, R.id.checkbox_all, "field 'checkboxAll'", CheckBox.class);
    // iv_back and ll_cheAll are bound only for clicks and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cheAll, "method 'onViewClicked'");
    view2131230189 = view;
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
    // The guard makes a second unbind throw. The local target keeps the activity available for the
    // field clearing that follows.
    MyCollectionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.tvTitle = null;
    target.ultimateRecyclerView = null;
    target.rlButtom = null;
    target.tvDelete = null;
    target.checkboxAll = null;

    // Listeners are removed before the references are dropped, since each anonymous listener holds
    // the activity.
    view2131230186.setOnClickListener(null);
    view2131230186 = null;
    view2131230187.setOnClickListener(null);
    view2131230187 = null;
    view2131230188.setOnClickListener(null);
    view2131230188 = null;
    view2131230189.setOnClickListener(null);
    view2131230189 = null;
  }
}
