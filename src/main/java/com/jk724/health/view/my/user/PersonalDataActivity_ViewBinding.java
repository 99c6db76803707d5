/*
 * Fills eighteen fields of a PersonalDataActivity, from tv_title through tv_address, and sends
 * clicks on tv_right and iv_back to onViewClicked with the clicked view. The ll_ rows such as
 * ll_head and ll_sex are bound as plain fields with no listener in this binding. Constructing with
 * only the activity searches its decor view, so the content view must already be set. unbind nulls
 * every field and removes both listeners, and it throws if called again.
 */
package com.jk724.health.view.my.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;
import com.jk724.health.common.ui.LoaderImageView;

public class PersonalDataActivity_ViewBinding implements Unbinder {
  private PersonalDataActivity target;

  /**
   * Kept for tv_right, one of only two click sources, so unbind can remove its listener.
   */
  private View view2131244622;

  private View view2131244623;

  @UiThread
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", LoaderImageView.class);
    // tvName is typed EditText despite its prefix, so the view at tv_name must be an EditText or a
    // subclass. A plain TextView there fails the type check.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    // The field and id names differ here: ivQR is filled from liv_QRcode, which must be a
    // LoaderImageView.
    target.ivQR = Utils.findRequiredViewAsType(source, R.id.liv_QRcode, "field 'ivQR'", LoaderImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131244622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // These rows are required views, so each id must exist in the layout even though this binding
    // attaches no listener to them.
    target.llCertify = Utils.findRequiredViewAsType(source, R.id.ll_certify, "field 'llCertify'", LinearLayout.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.llNickName = Utils.findRequiredViewAsType(source, R.id.ll_nickName, "field 'llNickName'", LinearLayout.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    target.llBirth = Utils.findRequiredViewAsType(source, R.id.ll_birth, "field 'llBirth'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.llQR = Utils.findRequiredViewAsType(source, R.id.ll_QR, "field 'llQR'", LinearLayout.class);
    // llRootView is cast to RelativeLayout despite its ll prefix. The class passed here decides
    // the check, not the name.
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_rootView, "field 'llRootView'", RelativeLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131244623 = view;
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
    // target is nulled before the eighteen fields so that a repeated unbind hits the guard and
    // throws.
    PersonalDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.tv_phone = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.ivQR = null;
    target.tvRight = null;
    target.tvState = null;
    target.llCertify = null;
    target.llHead = null;
    target.llNickName = null;
    target.llSex = null;
    target.llBirth = null;
    target.llAddress = null;
    target.llQR = null;
    target.llRootView = null;
    target.tvAddress = null;

    // Only the two click sources held listeners, so only they are detached.
    view2131244622.setOnClickListener(null);
    view2131244622 = null;
    view2131244623.setOnClickListener(null);
    view2131244623 = null;
  }
}
