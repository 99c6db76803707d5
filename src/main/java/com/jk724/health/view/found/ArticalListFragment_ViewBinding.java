/*
 * Binds the fragment's ultimateRecyclerView field to its view by id and releases it again on
 * unbind.
 */
package com.jk724.health.view.found;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk724.health.R;
import com.kevin.ultimaterecyclerview.UltimateRecyclerView;

public class ArticalListFragment_ViewBinding implements Unbinder {
  private ArticalListFragment target;

  @UiThread
  public ArticalListFragment_ViewBinding(ArticalListFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not an UltimateRecyclerView.
    target.ultimateRecyclerView = Utils.findRequiredViewAsType(source, R.id.ultimateRecyclerView, "field 'ultimateRecyclerView'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticalListFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ultimateRecyclerView = null;
  }
}
