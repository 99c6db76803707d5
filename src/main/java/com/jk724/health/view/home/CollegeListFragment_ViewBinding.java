/*
 * Connects a CollegeListFragment's ultimateRecyclerView field to the view with that id inside the
 * given root view, and clears the field again on unbind.
 */
package com.jk724.health.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk724.health.R;
import com.kevin.ultimaterecyclerview.UltimateRecyclerView;

public class CollegeListFragment_ViewBinding implements Unbinder {
  private CollegeListFragment target;

  @UiThread
  public CollegeListFragment_ViewBinding(CollegeListFragment target, View source) {
    this.target = target;

    // Fails if the id is absent from source or if the view found is not an UltimateRecyclerView.
    target.ultimateRecyclerView = Utils.findRequiredViewAsType(source, R.id.ultimateRecyclerView, "field 'ultimateRecyclerView'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollegeListFragment target = this.target;
    // target is nulled below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ultimateRecyclerView = null;
  }
}
