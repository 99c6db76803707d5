/*
 * Wires a VideoDraftFragment.ContentAdapter.ViewHolder to the views of its row layout and later
 * undoes that wiring. The constructor looks up each view by ID, casts it to the field's type and
 * stores it in the holder. It also gives item_surface a click listener that forwards to
 * target.onViewClicked. unbind clears those fields and detaches the listener.
 */
package com.jk724.health.view.my.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;
import com.jk724.health.common.ui.LoaderImageView;

public class VideoDraftFragment$ContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoDraftFragment.ContentAdapter.ViewHolder target;

  private View view2131231042;

  @UiThread
  public VideoDraftFragment$ContentAdapter$ViewHolder_ViewBinding(
      final VideoDraftFragment.ContentAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView throw, quoting the given description, if the layout lacks the
    // view or it has another type, so a layout change fails at bind time.
    view = Utils.findRequiredView(source, R.id.item_surface, "field 'itemSurface' and method 'onViewClicked'");
    target.itemSurface = Utils.castView(view, R.id.item_surface, "field 'itemSurface'", LinearLayout.class);
    // The view is kept so that unbind can remove the listener it is given below.
    view2131231042 = view;
    // DebouncingOnClickListener ignores further taps until it re-enables itself on the main
    // thread, so a quick double tap toggles a row once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCk = Utils.findRequiredViewAsType(source, R.id.tv_ck, "field 'tvCk'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", LoaderImageView.class);
    target.flVideoIcon = Utils.findRequiredViewAsType(source, R.id.fl_videoIcon, "field 'flVideoIcon'", FrameLayout.class);
    target.flImg = Utils.findRequiredViewAsType(source, R.id.fl_img, "field 'flImg'", FrameLayout.class);
    target.tvArticalListTitle = Utils.findRequiredViewAsType(source, R.id.tv_artical_list_title, "field 'tvArticalListTitle'", TextView.class);
    target.tvArticalListTime = Utils.findRequiredViewAsType(source, R.id.tv_artical_list_time, "field 'tvArticalListTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDraftFragment.ContentAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws here; target is cleared first so this binding no longer
    // holds the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSurface = null;
    target.tvCk = null;
    target.ivImg = null;
    target.flVideoIcon = null;
    target.flImg = null;
    target.tvArticalListTitle = null;
    target.tvArticalListTime = null;

    // Removing the listener stops the row view from calling into the released holder.
    view2131231042.setOnClickListener(null);
    view2131231042 = null;
  }
}
