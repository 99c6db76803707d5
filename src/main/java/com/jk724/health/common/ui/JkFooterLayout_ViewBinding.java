/*
 * Finds the footer's text view and frame by id and stores them on JkFooterLayout's fields. On
 * unbind it nulls both fields; a second unbind throws IllegalStateException.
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

public class JkFooterLayout_ViewBinding implements Unbinder {
  private JkFooterLayout target;

  @UiThread
  public JkFooterLayout_ViewBinding(JkFooterLayout target) {
    // The footer is its own search root, because its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public JkFooterLayout_ViewBinding(JkFooterLayout target, View source) {
    this.target = target;

    // Fails if either id is missing or has another type, and names the field in the message.
    target.mFooterText = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_tv, "field 'mFooterText'", TextView.class);
    target.flFooter = Utils.findRequiredViewAsType(source, R.id.fl_footer, "field 'flFooter'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JkFooterLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFooterText = null;
    target.flFooter = null;
  }
}
