/*
 * Finds the views with the pull_to_refresh_text and fl_head ids under the source and assigns them
 * to JkHeaderLayout's mHeaderText and flHead fields. unbind clears both fields again.
 */
package com.jk724.health.common.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk724.health.R;

public class JkHeaderLayout_ViewBinding implements Unbinder {
  private JkHeaderLayout target;

  @UiThread
  public JkHeaderLayout_ViewBinding(JkHeaderLayout target) {
    // Passes the target as the source, so the ids are looked up among its own descendants.
    this(target, target);
  }

  @UiThread
  public JkHeaderLayout_ViewBinding(JkHeaderLayout target, View source) {
    this.target = target;

    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_text, "field 'mHeaderText'", TextView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JkHeaderLayout target = this.target;
    // A second unbind throws here, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderText = null;
    target.flHead = null;
  }
}
