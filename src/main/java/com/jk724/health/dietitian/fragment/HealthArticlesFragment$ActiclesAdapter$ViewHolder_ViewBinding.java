/*
 * Binds the article row holder to its views. The constructor looks up six views by id in the row
 * view and stores each one, cast to its expected type, in the holder's fields. unbind sets them
 * back to null. unbind works once per binding, because it drops its holder reference and rejects a
 * second call.
 */
package com.jk724.health.dietitian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk724.health.R;
import com.jk724.health.common.ui.LoaderImageView;

public class HealthArticlesFragment$ActiclesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HealthArticlesFragment.ActiclesAdapter.ViewHolder target;

  @UiThread
  public HealthArticlesFragment$ActiclesAdapter$ViewHolder_ViewBinding(HealthArticlesFragment.ActiclesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if source lacks the id or the view
    // has another type, so the row layout must contain all six ids.
    target.fl_img = Utils.findRequiredViewAsType(source, R.id.fl_img, "field 'fl_img'", FrameLayout.class);
    target.adoptIcon = Utils.findRequiredViewAsType(source, R.id.adopt_icon, "field 'adoptIcon'", ImageView.class);
    target.fl_adopt = Utils.findRequiredViewAsType(source, R.id.fl_adopt, "field 'fl_adopt'", FrameLayout.class);
    target.livArticalListImg = Utils.findRequiredViewAsType(source, R.id.liv_artical_list_img, "field 'livArticalListImg'", LoaderImageView.class);
    target.tvArticalListTitle = Utils.findRequiredViewAsType(source, R.id.tv_artical_list_title, "field 'tvArticalListTitle'", TextView.class);
    target.tvArticalListTime = Utils.findRequiredViewAsType(source, R.id.tv_artical_list_time, "field 'tvArticalListTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthArticlesFragment.ActiclesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind fails the check above instead of
    // clearing the fields again.
    this.target = null;

    target.fl_img = null;
    target.adoptIcon = null;
    target.fl_adopt = null;
    target.livArticalListImg = null;
    target.tvArticalListTitle = null;
    target.tvArticalListTime = null;
  }
}
