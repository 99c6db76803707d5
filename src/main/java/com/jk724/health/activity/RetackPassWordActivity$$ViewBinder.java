/*
 * Binds the password-reset screen's views to RetackPassWordActivity: bind looks up each view by
 * id, stores four of them in the activity's fields and wires three debounced click handlers, and
 * unbind clears those fields again.
 */
package com.jk724.health.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jk724.health.R;

public class RetackPassWordActivity$$ViewBinder<T extends RetackPassWordActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error naming the quoted description when the id is absent, so
    // every view listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.et_retake_num, "field 'et_retack_num'");
    target.et_retack_num = finder.castView(view, R.id.et_retake_num, "field 'et_retack_num'");
    view = finder.findRequiredView(source, R.id.bt_retake_send_sms, "field 'bt_retack_send' and method 'sendToSms'");
    target.bt_retack_send = finder.castView(view, R.id.bt_retake_send_sms, "field 'bt_retack_send'");
    // The debouncing listener collapses rapid repeat taps before they reach sendToSms.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendToSms(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_retake_captcha, "field 'et_retack_captcha'");
    target.et_retack_captcha = finder.castView(view, R.id.et_retake_captcha, "field 'et_retack_captcha'");
    view = finder.findRequiredView(source, R.id.et_retake_password, "field 'et_retack_password'");
    target.et_retack_password = finder.castView(view, R.id.et_retake_password, "field 'et_retack_password'");
    // The back and reset buttons get listeners only; no field keeps a reference to them.
    view = finder.findRequiredView(source, R.id.ll_finish, "method 'goFnish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goFnish(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_retake_login, "method 'sendToRetackLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendToRetackLogin(p0);
      }
    });
  }

  /**
   * Only the four fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.et_retack_num = null;
    target.bt_retack_send = null;
    target.et_retack_captcha = null;
    target.et_retack_password = null;
  }
}
