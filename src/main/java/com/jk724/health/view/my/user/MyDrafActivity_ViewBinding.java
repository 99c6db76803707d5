/*
 * Fills a MyDrafActivity's fields with its tab strip, title and tv_right text, and sends clicks on
 * tv_right and iv_back to the activity's onViewClicked with the clicked view. The one-argument
 * constructor reads the activity's decor view, so the content view must be set first. unbind
 * clears the three fields and both listeners, and a second call throws.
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

public class MyDrafActivity_ViewBinding implements Unbinder {
  private MyDrafActivity target;

  private View view2131255134;

  private View view2131255135;

  @UiThread
  public MyDrafActivity_ViewBinding(MyDrafActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDrafActivity_ViewBinding(final MyDrafActivity target, View source) {
    this.target = target;

    View view;
    target.tabMyDraft = Utils.findRequiredViewAsType(source, R.id.tab_my_draft, "field 'tabMyDraft'", TabLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_right is found once for both its field and its click listener, then cast. A view of
    // another type fails here.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131255134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back has no field and is bound only so its clicks reach the handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131255135 = view;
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
    MyDrafActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabMyDraft = null;
    target.tvTitle = null;
    target.tvRight = null;

    // The listeners capture the activity, so they are removed before the view references are
    // dropped.
    view2131255134.setOnClickListener(null);
    view2131255134 = null;
    view2131255135.setOnClickListener(null);
    view2131255135 = null;
  }
}
