/*
 * ButterKnife binder for RegisterActivity. bind finds five required views by id, casts them into
 * the activity's fields, and adds debounced click listeners that pass the clicked view to
 * sendToSms and sendToRegister. unbind nulls those five fields. Several field names differ from
 * their ids, for example et_num is bound to et_regist_num and et_invint to et_regist_yaoqing, so
 * the ids here must match the activity's @Bind annotations.
 */
package com.jk724.health.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jk724.health.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_regist_num, "field 'et_num'");
    target.et_num = finder.castView(view, R.id.et_regist_num, "field 'et_num'");
    // A single lookup serves both the button field and its click listener.
    view = finder.findRequiredView(source, R.id.bt_regist_send_sms, "field 'bt_regist_send_sms' and method 'sendToSms'");
    target.bt_regist_send_sms = finder.castView(view, R.id.bt_regist_send_sms, "field 'bt_regist_send_sms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.sendToSms(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_regist_captcha, "field 'et_captcha'");
    target.et_captcha = finder.castView(view, R.id.et_regist_captcha, "field 'et_captcha'");
    view = finder.findRequiredView(source, R.id.et_regist_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_regist_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.et_regist_yaoqing, "field 'et_invint'");
    target.et_invint = finder.castView(view, R.id.et_regist_yaoqing, "field 'et_invint'");
    // The register button has no field, and only its click is wired.
    view = finder.findRequiredView(source, R.id.bt_regist_regist, "method 'sendToRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.sendToRegister(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_num = null;
    target.bt_regist_send_sms = null;
    target.et_captcha = null;
    target.et_password = null;
    target.et_invint = null;
  }
}
