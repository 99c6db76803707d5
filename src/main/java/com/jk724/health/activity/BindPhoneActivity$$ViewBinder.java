/*
 * Wires BindPhoneActivity's view fields and click handlers to its inflated layout. bind looks up
 * each required view by id, casts it into the matching target field and, for the two buttons,
 * attaches debounced listeners that forward to sendToSms and sendToBindPhone. unbind nulls every
 * field that bind set, so the activity must not touch them afterwards.
 */
package com.jk724.health.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jk724.health.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting this description, if the layout has no view with this id,
    // so a renamed id fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.et_bind_username, "field 'et_num'");
    target.et_num = finder.castView(view, R.id.et_bind_username, "field 'et_num'");
    view = finder.findRequiredView(source, R.id.et_bind_vcode, "field 'et_vcode'");
    target.et_vcode = finder.castView(view, R.id.et_bind_vcode, "field 'et_vcode'");
    view = finder.findRequiredView(source, R.id.bt_bind_send_sms, "field 'bt_send' and method 'sendToSms'");
    target.bt_send = finder.castView(view, R.id.bt_bind_send_sms, "field 'bt_send'");
    // The debouncing listener drops clicks that arrive in quick succession, which helps keep a
    // double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendToSms(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_bind_login, "field 'bt_login' and method 'sendToBindPhone'");
    target.bt_login = finder.castView(view, R.id.bt_bind_login, "field 'bt_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendToBindPhone(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_bind_password, "field 'et_bind_password'");
    target.et_bind_password = finder.castView(view, R.id.et_bind_password, "field 'et_bind_password'");
    view = finder.findRequiredView(source, R.id.et_bind_yaoqing, "field 'et_bind_yaoqing'");
    target.et_bind_yaoqing = finder.castView(view, R.id.et_bind_yaoqing, "field 'et_bind_yaoqing'");
  }

  @Override public void unbind(T target) {
    target.et_num = null;
    target.et_vcode = null;
    target.bt_send = null;
    target.bt_login = null;
    target.et_bind_password = null;
    target.et_bind_yaoqing = null;
  }
}
