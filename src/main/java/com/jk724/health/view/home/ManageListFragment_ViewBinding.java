/*
 * Binds ManageListFragment's ultimateRecyclerView field to the view with that id in source, and
 * unbind clears it again, throwing if the bindings were already cleared.
 */
package com.jk724.health.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk724.health.R;
import com.kevin.ultimaterecyclerview.UltimateRecyclerView;

public class ManageListFragment_ViewBinding implements Unbinder {
  private ManageListFragment target;

  @UiThread
  public ManageListFragment_ViewBinding(ManageListFragment target, View source) {
    this.target = target;

    target.ultimateRecyclerView = Utils.findRequiredViewAsType(source, R.id.ultimateRecyclerView, "field 'ultimateRecyclerView'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageListFragment target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ultimateRecyclerView = null;
  }
}
