/*
 * Wires the views of one draft-list row onto its ViewHolder, and later clears them. The
 * constructor looks up each required view by id in the row's root view, checks it against the
 * expected widget type and stores it on the holder. It also puts a click listener on the row
 * surface that calls the holder's onViewClicked. unbind may run once after construction: it nulls
 * every holder field, detaches the click listener and drops the surface reference.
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

public class ArticleDraftFragment$ContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArticleDraftFragment.ContentAdapter.ViewHolder target;

  /**
   * Kept apart from target.itemSurface so unbind can still detach the click listener after the
   * holder's field has been nulled.
   */
  private View itemSurfaceView;

  @UiThread
  public ArticleDraftFragment$ContentAdapter$ViewHolder_ViewBinding(
      final ArticleDraftFragment.ContentAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the row, and the message names both the
    // field and the click method tied to that view.
    view = Utils.findRequiredView(source, R.id.item_surface, "field 'itemSurface' and method 'onViewClicked'");
    target.itemSurface = Utils.castView(view, R.id.item_surface, "field 'itemSurface'", LinearLayout.class);
    itemSurfaceView = view;
    // A DebouncingOnClickListener collapses rapid repeated taps into one, so a double tap toggles
    // or opens a draft only once.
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
    ArticleDraftFragment.ContentAdapter.ViewHolder target = this.target;
    // target is null once unbind has run, so a second call fails here instead of touching the
    // cleared fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSurface = null;
    target.tvCk = null;
    target.ivImg = null;
    target.flVideoIcon = null;
    target.flImg = null;
    target.tvArticalListTitle = null;
    target.tvArticalListTime = null;

    itemSurfaceView.setOnClickListener(null);
    itemSurfaceView = null;
  }
}
