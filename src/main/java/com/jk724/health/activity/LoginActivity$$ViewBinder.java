/*
 * Connects LoginActivity's layout to its fields and click handlers. bind looks up each required
 * view by id in source and stores six of them in the target's fields, casting where the field type
 * needs it. It also attaches debouncing click listeners that forward clicks to the target's
 * methods. unbind clears those same six fields; the listeners stay on the views. ButterKnife's
 * findRequiredView throws if an id is missing, so bind only works once the layout containing all
 * these ids is set.
 */
package com.jk724.health.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jk724.health.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_login_username, "field 'et_username'");
    target.et_username = finder.castView(view, R.id.et_login_username, "field 'et_username'");
    view = finder.findRequiredView(source, R.id.et_user_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_user_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.ll_phone_login, "field 'll_phone_login'");
    target.ll_phone_login = finder.castView(view, R.id.ll_phone_login, "field 'll_phone_login'");
    view = finder.findRequiredView(source, R.id.ll_account_login, "field 'll_account_login'");
    target.ll_account_login = finder.castView(view, R.id.ll_account_login, "field 'll_account_login'");
    // This view is both stored in a field and given a click listener, so the description names
    // both uses and any lookup failure reports them together.
    view = finder.findRequiredView(source, R.id.tv_seccode_login, "field 'tv_seccode_login' and method 'sendToSms'");
    target.tv_seccode_login = finder.castView(view, R.id.tv_seccode_login, "field 'tv_seccode_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.sendToSms(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_password_show, "field 'iv_password_show' and method 'passwordShow'");
    // The field is declared as a plain View, so the view is assigned without a cast.
    target.iv_password_show = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.passwordShow(p0);
      }
    });
    // From here on, views are looked up only to attach listeners and no field keeps them, which is
    // why unbind does not touch them.
    view = finder.findRequiredView(source, R.id.bt_login_login, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.login(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_forget_password, "method 'startToRetackPassWord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.startToRetackPassWord(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_regin_login, "method 'startToRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.startToRegister(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close_login, "method 'goOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goOut(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_xieyi, "method 'onUserShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // onUserShow takes no parameter, so the clicked view p0 is not passed on.
        target.onUserShow();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wechat_login, "method 'wechatLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.wechatLogin(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields set in bind, so the activity no longer holds its view references
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.et_username = null;
    target.et_password = null;
    target.ll_phone_login = null;
    target.ll_account_login = null;
    target.tv_seccode_login = null;
    target.iv_password_show = null;
  }
}
