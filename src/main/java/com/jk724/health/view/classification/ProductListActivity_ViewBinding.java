/*
 * Wires a ProductListActivity to its layout. The constructor looks up each view by id, stores it
 * in the activity's fields and attaches debounced click listeners to the sort and back icons;
 * unbind reverses all of it. Utils.findRequiredView throws an exception that names the field or
 * method when an id is missing, so the layout must contain every id used here. Binding runs on the
 * UI thread after the content view is set, and unbind may run only once.
 */
package com.jk724.health.view.classification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;
import com.jk724.health.common.ui.SearchEditText;

public class ProductListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private ProductListActivity target;

  private View ivSortView;
  private View ivBackView;

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.ivSearchFlag = Utils.findRequiredViewAsType(source, R.id.iv_search_flag, "field 'ivSearchFlag'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", SearchEditText.class);
    target.ivSearchX = Utils.findRequiredViewAsType(source, R.id.iv_search_x, "field 'ivSearchX'", ImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.iv_btnClassfiy = Utils.findRequiredViewAsType(source, R.id.iv_btnClassfiy, "field 'iv_btnClassfiy'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.recyclerProducts = Utils.findRequiredViewAsType(source, R.id.recycler_products, "field 'recyclerProducts'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // One lookup serves both the ivSort field and its click handler. The raw View is kept so the
    // listener can be detached later.
    View view = Utils.findRequiredView(source, R.id.iv_sort, "field 'ivSort' and method 'onChange'");
    target.ivSort = Utils.castView(view, R.id.iv_sort, "field 'ivSort'", ImageView.class);
    ivSortView = view;
    // Debounced: a second tap that arrives before the first has been handled is dropped. The
    // clicked view is passed on to onChange.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChange(p0);
      }
    });
    // Bound as a plain View without a cast, so any view type is accepted for this id.
    target.serachTitle = Utils.findRequiredView(source, R.id.search_title, "field 'serachTitle'");
    // The back icon gets only a click handler and no field, so its View is held only in
    // ivBackView, for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlHead = null;
    target.ivSearchFlag = null;
    target.etSearch = null;
    target.ivSearchX = null;
    target.tvCancel = null;
    target.iv_btnClassfiy = null;
    target.appBarLayout = null;
    target.recyclerProducts = null;
    target.tabLayout = null;
    target.ivSort = null;
    target.serachTitle = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which
    // reference the activity.
    ivSortView.setOnClickListener(null);
    ivSortView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
