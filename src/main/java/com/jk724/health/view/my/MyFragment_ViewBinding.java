/*
 * Binds the views of the "my" fragment. Seventeen views are stored in the fragment's fields, and
 * twenty-three views get a click listener that passes the tapped view to the fragment's
 * onViewClicked(View). Four views are both fields and click targets. Each clickable view is also
 * kept in a holder field here so unbind can detach its listener. unbind clears the fragment's
 * fields first, then the listeners, and may run once per binding.
 */
package com.jk724.health.view.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;
import com.jk724.health.common.ui.A_Badge;
import com.jk724.health.common.ui.LoaderImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. The listeners reach it through the final constructor parameter, and unbind
   * nulls this field to mark the binding cleared.
   */
  private MyFragment target;

  /**
   * First of twenty-three holders, one per clickable view in constructor order. unbind needs them
   * because nineteen of those views have no field on the fragment.
   */
  private View view2131240095;

  private View view2131240096;

  private View view2131240097;

  private View view2131240098;

  private View view2131240099;

  private View view2131240100;

  private View view2131240101;

  private View view2131240102;

  private View view2131240103;

  private View view2131240104;

  private View view2131240105;

  private View view2131240106;

  private View view2131240107;

  private View view2131240108;

  private View view2131240109;

  private View view2131240110;

  private View view2131240111;

  private View view2131240112;

  private View view2131240113;

  private View view2131240114;

  private View view2131240115;

  private View view2131240116;

  private View view2131240117;

  /**
   * source is the fragment's inflated root. Lookups run in order, and a failure throws at once,
   * leaving the views found before it stored and their listeners attached.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // This one local is reused for each clickable view, so each holder must be assigned before the
    // next lookup overwrites it.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // A view that is both field and click target is found once and then cast, so the field and the
    // listener use the same instance. The string names both uses for the exception message.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view2131240095 = view;
    // Every listener passes the tapped view along, so onViewClicked has to tell the twenty-three
    // sources apart from that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to LoaderImageView; a view of another class in the layout throws here with the quoted
    // field name.
    view = Utils.findRequiredView(source, R.id.limg_user_icon, "field 'limgUserIcon' and method 'onViewClicked'");
    target.limgUserIcon = Utils.castView(view, R.id.limg_user_icon, "field 'limgUserIcon'", LoaderImageView.class);
    view2131240096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The plain fields from here to fl_draftInvisible get no listener, so unbind only has to null
    // them.
    target.tv_my_Name = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tv_my_Name'", TextView.class);
    target.tvvip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvvip'", TextView.class);
    target.ll_horner = Utils.findRequiredViewAsType(source, R.id.ll_horner, "field 'll_horner'", LinearLayout.class);
    target.ivvip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivvip'", ImageView.class);
    target.glvip = Utils.findRequiredViewAsType(source, R.id.gl_vip, "field 'glvip'", GridLayout.class);
    // The four badge fields are A_Badge views. Their ids keep the layout's mixed casing, which
    // must match exactly.
    target.wgt_waitPay = Utils.findRequiredViewAsType(source, R.id.wgt_waitPay, "field 'wgt_waitPay'", A_Badge.class);
    target.wgt_waitsend = Utils.findRequiredViewAsType(source, R.id.wgt_waitsend, "field 'wgt_waitsend'", A_Badge.class);
    target.wgt_waitRes = Utils.findRequiredViewAsType(source, R.id.wgt_waitRes, "field 'wgt_waitRes'", A_Badge.class);
    target.wgt_badge_coupon = Utils.findRequiredViewAsType(source, R.id.wgt_badge_coupon, "field 'wgt_badge_coupon'", A_Badge.class);
    target.fl_draftInvisible = Utils.findRequiredViewAsType(source, R.id.fl_draftInvisible, "field 'fl_draftInvisible'", FrameLayout.class);
    // my_draft is a FrameLayout that the fragment both keeps as a field and receives clicks for.
    view = Utils.findRequiredView(source, R.id.my_draft, "field 'my_draft' and method 'onViewClicked'");
    target.my_draft = Utils.castView(view, R.id.my_draft, "field 'my_draft'", FrameLayout.class);
    view2131240097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field and the id are spelled differently; the id must stay as written for the lookup to
    // find the view.
    view = Utils.findRequiredView(source, R.id.tv_myWorkHome, "field 'tvMyWorkHome' and method 'onViewClicked'");
    target.tvMyWorkHome = Utils.castView(view, R.id.tv_myWorkHome, "field 'tvMyWorkHome'", TextView.class);
    view2131240098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // scrollView is field-only; none of the clickable views after it has a fragment field.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // From here on each view is looked up only to attach a listener, and its holder is the only
    // reference this binding keeps to it.
    view = Utils.findRequiredView(source, R.id.fl_my_waitpay, "method 'onViewClicked'");
    view2131240099 = view;
    // Debouncing filters rapid repeated taps, so a double tap does not run the handler twice in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookups follow the holder order, and unbind walks the holders in the same order.
    view = Utils.findRequiredView(source, R.id.fl_my_waitsend, "method 'onViewClicked'");
    view2131240100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_my_waitreceived, "method 'onViewClicked'");
    view2131240101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This lookup is still required: removing the id from the layout makes construction throw even
    // though no field is bound to it.
    view = Utils.findRequiredView(source, R.id.fl_my_order, "method 'onViewClicked'");
    view2131240102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collection, "method 'onViewClicked'");
    view2131240103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_coupon, "method 'onViewClicked'");
    view2131240104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_follow, "method 'onViewClicked'");
    view2131240105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_healthFile, "method 'onViewClicked'");
    view2131240106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_my_upData, "method 'onViewClicked'");
    view2131240107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_my_vault, "method 'onViewClicked'");
    view2131240108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_my_invitation, "method 'onViewClicked'");
    view2131240109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_my_popularize, "method 'onViewClicked'");
    view2131240110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_my_tribe, "method 'onViewClicked'");
    view2131240111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_my_returned, "method 'onViewClicked'");
    view2131240112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_call, "method 'onViewClicked'");
    view2131240113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_my_contact, "method 'onViewClicked'");
    view2131240114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_my_guide, "method 'onViewClicked'");
    view2131240115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_my_achievement, "method 'onViewClicked'");
    view2131240116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last clickable view; its holder closes the set that unbind detaches.
    view = Utils.findRequiredView(source, R.id.my_video, "method 'onViewClicked'");
    view2131240117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Marked CallSuper, so an override must still call this to release the views and listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the fields be cleared after this.target is already null, and
    // a second call throws instead.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment let go of its views when it outlives them.
    target.tvTitle = null;
    target.ivBack = null;
    target.ivRight = null;
    target.limgUserIcon = null;
    target.tv_my_Name = null;
    target.tvvip = null;
    target.ll_horner = null;
    target.ivvip = null;
    target.glvip = null;
    target.wgt_waitPay = null;
    target.wgt_waitsend = null;
    target.wgt_waitRes = null;
    target.wgt_badge_coupon = null;
    target.fl_draftInvisible = null;
    target.my_draft = null;
    target.tvMyWorkHome = null;
    target.scrollView = null;

    // Each listener holds the fragment through the captured target, so the listener is removed
    // before the holder is dropped, and the view no longer keeps the fragment reachable.
    view2131240095.setOnClickListener(null);
    view2131240095 = null;
    view2131240096.setOnClickListener(null);
    view2131240096 = null;
    view2131240097.setOnClickListener(null);
    view2131240097 = null;
    view2131240098.setOnClickListener(null);
    view2131240098 = null;
    view2131240099.setOnClickListener(null);
    view2131240099 = null;
    view2131240100.setOnClickListener(null);
    view2131240100 = null;
    view2131240101.setOnClickListener(null);
    view2131240101 = null;
    view2131240102.setOnClickListener(null);
    view2131240102 = null;
    view2131240103.setOnClickListener(null);
    view2131240103 = null;
    view2131240104.setOnClickListener(null);
    view2131240104 = null;
    view2131240105.setOnClickListener(null);
    view2131240105 = null;
    view2131240106.setOnClickListener(null);
    view2131240106 = null;
    view2131240107.setOnClickListener(null);
    view2131240107 = null;
    view2131240108.setOnClickListener(null);
    view2131240108 = null;
    view2131240109.setOnClickListener(null);
    view2131240109 = null;
    view2131240110.setOnClickListener(null);
    view2131240110 = null;
    view2131240111.setOnClickListener(null);
    view2131240111 = null;
    view2131240112.setOnClickListener(null);
    view2131240112 = null;
    view2131240113.setOnClickListener(null);
    view2131240113 = null;
    view2131240114.setOnClickListener(null);
    view2131240114 = null;
    view2131240115.setOnClickListener(null);
    view2131240115 = null;
    view2131240116.setOnClickListener(null);
    view2131240116 = null;
    // The last holder. The constructor sets all twenty-three before it returns, so none is null
    // when this runs.
    view2131240117.setOnClickListener(null);
    view2131240117 = null;
  }
}
