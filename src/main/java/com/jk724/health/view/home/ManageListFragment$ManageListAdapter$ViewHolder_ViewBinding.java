/*
 * Binds the row view fields of ManageListFragment.ManageListAdapter.ViewHolder to views found by
 * id inside source, and routes clicks on tv_attention to the holder's onViewClicked through a
 * debounced listener. The Utils lookups throw if a required id is missing or has the wrong type.
 * unbind clears every bound field, detaches that click listener, and throws if it is called a
 * second time.
 */
package com.jk724.health.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;
import com.jk724.health.common.ui.LoaderImageView;

public class ManageListFragment$ManageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ManageListFragment.ManageListAdapter.ViewHolder target;

  /**
   * Keeps the tv_attention view so unbind can remove its click listener after the holder's own
   * field has been cleared.
   */
  private View tvAttentionView;

  @UiThread
  public ManageListFragment$ManageListAdapter$ViewHolder_ViewBinding(final ManageListFragment.ManageListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", LoaderImageView.class);
    target.vip_icon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vip_icon'", ImageView.class);
    // A single lookup serves both the tvAttention field and the click binding, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    tvAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDec = Utils.findRequiredViewAsType(source, R.id.tv_dec, "field 'tvDec'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvAticle = Utils.findRequiredViewAsType(source, R.id.tv_aticle, "field 'tvAticle'", TextView.class);
    target.tvCollege = Utils.findRequiredViewAsType(source, R.id.tv_college, "field 'tvCollege'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageListFragment.ManageListAdapter.ViewHolder target = this.target;
    // target being null marks an earlier unbind, so a second call fails instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.vip_icon = null;
    target.tvAttention = null;
    target.tvName = null;
    target.tvDec = null;
    target.tvFans = null;
    target.tvAticle = null;
    target.tvCollege = null;

    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
  }
}
