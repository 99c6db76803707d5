/*
 * Unbinder for UpLoadProgressDialog. The constructor fills five view fields on the dialog from
 * source and attaches debounced listeners to tv_stop and iv_deleteVedio, both calling
 * onViewClicked. unbind nulls those fields and detaches the listeners. The dialog's fields are
 * assigned directly, so they must not be private.
 */
package com.jk724.health.common.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;

/**
 * Binds the progress labels and bar, and routes the delete icon and the pause label to
 * onViewClicked(View).
 */
public class UpLoadProgressDialog_ViewBinding implements Unbinder {
  private UpLoadProgressDialog target;

  private View view2131231363;

  private View view2131231070;

  @UiThread
  public UpLoadProgressDialog_ViewBinding(UpLoadProgressDialog target) {
    // Searches the window's decor view, so the dialog's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpLoadProgressDialog_ViewBinding(final UpLoadProgressDialog target, View source) {
    this.target = target;

    View view;
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    // tv_stop is both a field and a click target: it is found once, cast to TextView with castView
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_stop, "field 'tvStop' and method 'onViewClicked'");
    target.tvStop = Utils.castView(view, R.id.tv_stop, "field 'tvStop'", TextView.class);
    view2131231363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // iv_deleteVedio is bound only for its click and is not stored on the dialog.
    view = Utils.findRequiredView(source, R.id.iv_deleteVedio, "method 'onViewClicked'");
    view2131231070 = view;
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
    // Kept in a local because this.target is nulled before the dialog's fields are cleared.
    UpLoadProgressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so the dialog must not touch these views afterwards.
    target.tv_total = null;
    target.tvProgress = null;
    target.tvPercent = null;
    target.tvStop = null;
    target.progressBar = null;

    view2131231363.setOnClickListener(null);
    view2131231363 = null;
    view2131231070.setOnClickListener(null);
    view2131231070 = null;
  }
}
