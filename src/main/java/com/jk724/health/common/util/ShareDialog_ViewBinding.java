package com.jk724.health.common.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;

/**
 * Routes taps on the eight share sheet buttons to ShareDialog.onViewClicked(View), which tells them
 * apart by id.
 */
public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View viewBtnCancel;

  private View viewLlWX;

  private View viewLlCopy;

  private View viewLlWXFriend;

  private View viewLlQRCode;

  private View viewLlQQ;

  private View viewLlSina;

  private View viewLlQQZone;

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWX, "method 'onViewClicked'");
    viewLlWX = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCopy, "method 'onViewClicked'");
    viewLlCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWXFriend, "method 'onViewClicked'");
    viewLlWXFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llQRCode, "method 'onViewClicked'");
    viewLlQRCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llQQ, "method 'onViewClicked'");
    viewLlQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSina, "method 'onViewClicked'");
    viewLlSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llQQZone, "method 'onViewClicked'");
    viewLlQQZone = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewLlWX.setOnClickListener(null);
    viewLlWX = null;
    viewLlCopy.setOnClickListener(null);
    viewLlCopy = null;
    viewLlWXFriend.setOnClickListener(null);
    viewLlWXFriend = null;
    viewLlQRCode.setOnClickListener(null);
    viewLlQRCode = null;
    viewLlQQ.setOnClickListener(null);
    viewLlQQ = null;
    viewLlSina.setOnClickListener(null);
    viewLlSina = null;
    viewLlQQZone.setOnClickListener(null);
    viewLlQQZone = null;
  }
}
