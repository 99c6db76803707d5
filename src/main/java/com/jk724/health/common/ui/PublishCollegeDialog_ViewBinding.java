/*
 * Unbinder for PublishCollegeDialog. The constructor looks up the tv_publish_video,
 * tv_publish_column and iv_close views in source, keeps each in a field and gives it a debounced
 * listener that calls the dialog's onViewClicked. unbind detaches the listeners again.
 */
package com.jk724.health.common.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;

/**
 * Binds the three click targets of the publish sheet to onViewClicked(View); no fields are bound.
 */
public class PublishCollegeDialog_ViewBinding implements Unbinder {
  private PublishCollegeDialog target;

  /**
   * These views are kept only so unbind can remove their listeners.
   */
  private View view2131231320;

  private View view2131231319;

  private View view2131231058;

  @UiThread
  public PublishCollegeDialog_ViewBinding(PublishCollegeDialog target) {
    // The one-argument form searches the dialog window's decor view, so the content view must
    // already be set, and findRequiredView throws if an id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCollegeDialog_ViewBinding(final PublishCollegeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_publish_video, "method 'onViewClicked'");
    view2131231320 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its re-enable post runs, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_column, "method 'onViewClicked'");
    view2131231319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131231058 = view;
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
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231320.setOnClickListener(null);
    view2131231320 = null;
    view2131231319.setOnClickListener(null);
    view2131231319 = null;
    view2131231058.setOnClickListener(null);
    view2131231058 = null;
  }
}
