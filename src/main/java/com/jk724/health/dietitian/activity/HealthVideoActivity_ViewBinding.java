/*
 * Binds HealthVideoActivity's views and clicks: the constructor looks up each required view in the
 * given root, stores it in the activity's field, and gives clickable views a debouncing listener
 * that forwards to onViewClick or onViewClicked. The views that got listeners are also kept here
 * so unbind() can remove those listeners and null every field it set. unbind() works once; a
 * second call throws.
 */
package com.jk724.health.dietitian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;
import com.jk724.health.common.ui.LoaderImageView;

public class HealthVideoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private HealthVideoActivity target;

  /**
   * These fields hold the views that received click listeners, so unbind can remove the listeners
   * later.
   */
  private View view2131242114;

  private View view2131242115;

  private View view2131242116;

  private View view2131242117;

  private View view2131242118;

  private View view2131242119;

  private View view2131242120;

  @UiThread
  public HealthVideoActivity_ViewBinding(HealthVideoActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthVideoActivity_ViewBinding(final HealthVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_deleteVedio, "field 'ivDeleteVedio' and method 'onViewClick'");
    // castView checks that the view is an ImageView before it is assigned, and throws if it isn't.
    target.ivDeleteVedio = Utils.castView(view, R.id.iv_deleteVedio, "field 'ivDeleteVedio'", ImageView.class);
    view2131242114 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etVedioTitle = Utils.findRequiredViewAsType(source, R.id.et_vedioTitle, "field 'etVedioTitle'", EditText.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", LoaderImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_deleteCover, "field 'ivDeleteCover' and method 'onViewClick'");
    target.ivDeleteCover = Utils.castView(view, R.id.iv_deleteCover, "field 'ivDeleteCover'", ImageView.class);
    view2131242115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etVedioTag = Utils.findRequiredViewAsType(source, R.id.et_vedioTag, "field 'etVedioTag'", EditText.class);
    // The add-cover and add-video views go to onViewClicked; every other clickable view calls
    // onViewClick.
    view = Utils.findRequiredView(source, R.id.tv_addCover, "field 'tvAddCover' and method 'onViewClicked'");
    target.tvAddCover = Utils.castView(view, R.id.tv_addCover, "field 'tvAddCover'", TextView.class);
    view2131242116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.richEdit = Utils.findRequiredViewAsType(source, R.id.rich_edit, "field 'richEdit'", EditText.class);
    target.llItems = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'llItems'", LinearLayout.class);
    target.tvWifiState = Utils.findRequiredViewAsType(source, R.id.tv_wifiState, "field 'tvWifiState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view2131242117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addVedio, "field 'tvAddVedio' and method 'onViewClicked'");
    target.tvAddVedio = Utils.castView(view, R.id.tv_addVedio, "field 'tvAddVedio'", TextView.class);
    view2131242118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVideoBtn = Utils.findRequiredViewAsType(source, R.id.iv_videoBtn, "field 'ivVideoBtn'", ImageView.class);
    target.ivVedioShow = Utils.findRequiredViewAsType(source, R.id.iv_vedioShow, "field 'ivVedioShow'", LoaderImageView.class);
    // The back and product-selection views have no activity field; they are bound only for clicks,
    // so unbind clears just their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view2131242119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selProduct, "method 'onViewClick'");
    view2131242120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Clears the target reference first, then every bound field, then the click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    HealthVideoActivity target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeleteVedio = null;
    target.tvTitle = null;
    target.etVedioTitle = null;
    target.ivPhoto = null;
    target.ivDeleteCover = null;
    target.etVedioTag = null;
    target.tvAddCover = null;
    target.richEdit = null;
    target.llItems = null;
    target.tvWifiState = null;
    target.tvSend = null;
    target.tvAddVedio = null;
    target.ivVideoBtn = null;
    target.ivVedioShow = null;

    // Each anonymous listener refers to the activity, so removing the listeners drops those
    // references.
    view2131242114.setOnClickListener(null);
    view2131242114 = null;
    view2131242115.setOnClickListener(null);
    view2131242115 = null;
    view2131242116.setOnClickListener(null);
    view2131242116 = null;
    view2131242117.setOnClickListener(null);
    view2131242117 = null;
    view2131242118.setOnClickListener(null);
    view2131242118 = null;
    view2131242119.setOnClickListener(null);
    view2131242119 = null;
    view2131242120.setOnClickListener(null);
    view2131242120 = null;
  }
}
