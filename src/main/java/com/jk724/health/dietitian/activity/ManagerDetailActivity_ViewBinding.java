/*
 * Wires ManagerDetailActivity's view fields to views found under a source view and routes clicks
 * on eight views to the activity's single onViewClicked(View), which must tell them apart by the
 * view it receives. The constructor does every lookup and listener assignment in one pass, and a
 * missing view or a view of the wrong type makes it fail at once rather than leaving a null field.
 * unbind undoes all of it: it clears the activity's fields, detaches each listener and drops the
 * stored views. A second unbind throws.
 */
package com.jk724.health.dietitian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;
import com.jk724.health.common.ui.LoaderImageView;

public class ManagerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null means the bindings were already cleared.
   */
  private ManagerDetailActivity target;

  /**
   * Each of the eight fields of this kind keeps one click-bound view so unbind can detach its
   * listener. Three of them (back, send message, publish) have no matching field on the activity,
   * so this is the only reference kept to them.
   */
  private View view2131237347;

  private View view2131237348;

  private View view2131237349;

  private View view2131237350;

  private View view2131237351;

  private View view2131237352;

  private View view2131237353;

  private View view2131237354;

  @UiThread
  public ManagerDetailActivity_ViewBinding(ManagerDetailActivity target) {
    // Uses the window's decor view as the search root, so this constructor only finds the views if
    // the activity has already set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerDetailActivity_ViewBinding(final ManagerDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the view is absent or is not
    // a LoaderImageView.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", LoaderImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDec = Utils.findRequiredViewAsType(source, R.id.tv_dec, "field 'tvDec'", TextView.class);
    // Found once and then used both as the tvFans field and as the click source, so the field and
    // the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_fans, "field 'tvFans' and method 'onViewClicked'");
    target.tvFans = Utils.castView(view, R.id.tv_fans, "field 'tvFans'", TextView.class);
    view2131237347 = view;
    // The debouncing listener drops a tap that arrives while an earlier tap on any debouncing view
    // is still being handled in the same frame, so a quick double tap calls onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through, so onViewClicked can switch on its id to tell the eight
        // views apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    view2131237348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbHealthColumn = Utils.findRequiredViewAsType(source, R.id.rb_healthColumn, "field 'rbHealthColumn'", RadioButton.class);
    target.rgProperty = Utils.findRequiredViewAsType(source, R.id.rg_property, "field 'rgProperty'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view2131237349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vipIcon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vipIcon'", ImageView.class);
    target.iv_managerBg = Utils.findRequiredViewAsType(source, R.id.iv_managerBg, "field 'iv_managerBg'", LoaderImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    view2131237350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leaveMsg, "field 'tvLeaveMsg' and method 'onViewClicked'");
    target.tvLeaveMsg = Utils.castView(view, R.id.tv_leaveMsg, "field 'tvLeaveMsg'", TextView.class);
    view2131237351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.fl_head = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'fl_head'", FrameLayout.class);
    target.rbVideo = Utils.findRequiredViewAsType(source, R.id.rb_video, "field 'rbVideo'", RadioButton.class);
    target.rbMessage = Utils.findRequiredViewAsType(source, R.id.rb_message, "field 'rbMessage'", RadioButton.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.llPublish = Utils.findRequiredViewAsType(source, R.id.ll_publish, "field 'llPublish'", LinearLayout.class);
    // Only a click target: the description names just the method, because no activity field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131237352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sendMsg, "method 'onViewClicked'");
    view2131237353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onViewClicked'");
    view2131237354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerDetailActivity target = this.target;
    // Refuses a second unbind. Without this check the listener removal below would dereference
    // fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a re-entrant or repeated call hits the check above instead of running the
    // teardown twice.
    this.target = null;

    // Nulling the view fields stops the activity from holding the view tree after unbind.
    target.ivPhoto = null;
    target.tvName = null;
    target.tvDec = null;
    target.tvFans = null;
    target.tvAttention = null;
    target.rbHealthColumn = null;
    target.rgProperty = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.vipIcon = null;
    target.iv_managerBg = null;
    target.ivScan = null;
    target.tvLeaveMsg = null;
    target.etInput = null;
    target.llInput = null;
    target.fl_head = null;
    target.rbVideo = null;
    target.rbMessage = null;
    target.coordinatorLayout = null;
    target.llPublish = null;

    // Each anonymous listener captures target, so removing them stops views that outlive the
    // binding from calling back into the activity.
    view2131237347.setOnClickListener(null);
    view2131237347 = null;
    view2131237348.setOnClickListener(null);
    view2131237348 = null;
    view2131237349.setOnClickListener(null);
    view2131237349 = null;
    view2131237350.setOnClickListener(null);
    view2131237350 = null;
    view2131237351.setOnClickListener(null);
    view2131237351 = null;
    view2131237352.setOnClickListener(null);
    view2131237352 = null;
    view2131237353.setOnClickListener(null);
    view2131237353 = null;
    view2131237354.setOnClickListener(null);
    view2131237354 = null;
  }
}
