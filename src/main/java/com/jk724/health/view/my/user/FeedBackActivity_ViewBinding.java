/*
 * Fills a FeedBackActivity's fields with its title, photo list, commit button, edit field and
 * limit label, and sends clicks on tv_backTop to the activity's onViewClicked. The one-argument
 * constructor binds against the window's decor view, so it must run after the content view is set
 * or every lookup fails. unbind clears the fields and the one listener, and it may run only once.
 */
package com.jk724.health.view.my.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;
import com.jk724.health.common.ui.SearchEditText;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Kept for unbind. tv_commit is bound as a field but gets no listener here; only tv_backTop
   * does.
   */
  private View view2131252308;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rycPhoto = Utils.findRequiredViewAsType(source, R.id.ryc_photos, "field 'rycPhoto'", RecyclerView.class);
    // tv_commit must be a Button in the layout, because the typed lookup throws for any other view
    // class.
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", Button.class);
    target.etEdit = Utils.findRequiredViewAsType(source, R.id.et_edit, "field 'etEdit'", SearchEditText.class);
    target.tvMaxLimit = Utils.findRequiredViewAsType(source, R.id.tv_max_limit, "field 'tvMaxLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_backTop, "method 'onViewClicked'");
    view2131252308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument, because only one view is routed to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rycPhoto = null;
    target.tvCommit = null;
    target.etEdit = null;
    target.tvMaxLimit = null;

    view2131252308.setOnClickListener(null);
    view2131252308 = null;
  }
}
