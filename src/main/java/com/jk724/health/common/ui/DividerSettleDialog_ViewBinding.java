/*
 * Wires DividerSettleDialog's close icon to its onViewClicked method through a debouncing click
 * listener. unbind removes that listener and throws IllegalStateException if it is called a second
 * time.
 */
package com.jk724.health.common.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;

public class DividerSettleDialog_ViewBinding implements Unbinder {
  private DividerSettleDialog target;

  /**
   * Holds the close icon so unbind can detach its listener.
   */
  private View view2131231058;

  @UiThread
  public DividerSettleDialog_ViewBinding(DividerSettleDialog target) {
    // A dialog is not a view, so the window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DividerSettleDialog_ViewBinding(final DividerSettleDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131231058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no View argument, so the clicked view is dropped here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231058.setOnClickListener(null);
    view2131231058 = null;
  }
}
