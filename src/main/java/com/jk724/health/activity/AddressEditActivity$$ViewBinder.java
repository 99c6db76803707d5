/*
 * Butter Knife view binder for AddressEditActivity. bind looks up each required view by its id in
 * the source and casts it into the matching package-private field of the target. unbind clears the
 * same six fields.
 */
package com.jk724.health.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jk724.health.R;

public class AddressEditActivity$$ViewBinder<T extends com.jk724.health.activity.AddressEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the layout, and its message names the field
   * by the description string given here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_shouhuoren, "field 'name'");
    target.name = finder.castView(view, R.id.et_shouhuoren, "field 'name'");
    view = finder.findRequiredView(source, R.id.et_lianxifangshi, "field 'phonenum'");
    target.phonenum = finder.castView(view, R.id.et_lianxifangshi, "field 'phonenum'");
    view = finder.findRequiredView(source, R.id.et_xiangxidizhi, "field 'detailAddress'");
    target.detailAddress = finder.castView(view, R.id.et_xiangxidizhi, "field 'detailAddress'");
    view = finder.findRequiredView(source, R.id.et_idcard, "field 'idcard'");
    target.idcard = finder.castView(view, R.id.et_idcard, "field 'idcard'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'address'");
    target.address = finder.castView(view, R.id.tv_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.bt_address_save, "field 'save'");
    target.save = finder.castView(view, R.id.bt_address_save, "field 'save'");
  }

  /**
   * Clearing the fields stops the activity from holding views after teardown; AddressEditActivity
   * triggers this from onDestroy.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.phonenum = null;
    target.detailAddress = null;
    target.idcard = null;
    target.address = null;
    target.save = null;
  }
}
