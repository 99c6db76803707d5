/*
 * Connects VideoDraftFragment to its layout. The constructor stores three views into the
 * fragment's fields and sends taps on the delete text and on the select-all row to
 * target.onViewClicked. unbind undoes all of this once, and a second call throws.
 */
package com.jk724.health.view.my.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;
import com.kevin.ultimaterecyclerview.UltimateRecyclerView;

public class VideoDraftFragment_ViewBinding implements Unbinder {
  private VideoDraftFragment target;

  /**
   * The delete view, kept so that unbind can remove its listener.
   */
  private View view2131234875;

  /**
   * The select-all row, kept so that unbind can remove its listener.
   */
  private View view2131234876;

  @UiThread
  public VideoDraftFragment_ViewBinding(final VideoDraftFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when source has no view with this id or the view has another
    // type.
    target.checkboxAll = Utils.findRequiredViewAsType(source, R.id.checkbox_all, "field 'checkboxAll'", CheckBox.class);
    target.rlButtom = Utils.findRequiredViewAsType(source, R.id.rl_buttom, "field 'rlButtom'", RelativeLayout.class);
    target.ultimateRecyclerView = Utils.findRequiredViewAsType(source, R.id.ultimateRecyclerView, "field 'ultimateRecyclerView'", UltimateRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    view2131234875 = view;
    // A DebouncingOnClickListener ignores any further tap until the main looper has run after the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cheAll, "method 'onViewClicked'");
    view2131234876 = view;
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
    VideoDraftFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkboxAll = null;
    target.rlButtom = null;
    target.ultimateRecyclerView = null;

    view2131234875.setOnClickListener(null);
    view2131234875 = null;
    view2131234876.setOnClickListener(null);
    view2131234876 = null;
  }
}
