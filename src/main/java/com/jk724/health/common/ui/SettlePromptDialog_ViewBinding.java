/*
 * Wires the dialog's close icon to the dialog's onViewClicked through a debouncing click listener,
 * and undoes that wiring on unbind. The one-argument constructor binds against the dialog window's
 * decor view. Unbind may run only once, because a second call finds the target already cleared and
 * throws.
 */
package com.jk724.health.common.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;

public class SettlePromptDialog_ViewBinding implements Unbinder {
  private SettlePromptDialog target;

  private View ivCloseView;

  @UiThread
  public SettlePromptDialog_ViewBinding(SettlePromptDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlePromptDialog_ViewBinding(final SettlePromptDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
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
    SettlePromptDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before releasing the view makes any later unbind call fail at the check
    // above.
    this.target = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
