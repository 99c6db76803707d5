/*
 * Fills thirteen view fields of SearchActivity from its layout and sets them back to null in
 * unbind. The activity keeps using these fields between the two calls.
 */
package com.jk724.health.view.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk724.health.R;
import com.jk724.health.common.ui.SearchEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the search screen's views. Its clicks are wired in code by SearchActivity, so nothing
 * here sets a listener.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which makes a second unbind throw.
   */
  private SearchActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set, or the
   * lookups fail.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has another type.
    target.ivBtnClassfiy = Utils.findRequiredViewAsType(source, R.id.iv_btnClassfiy, "field 'ivBtnClassfiy'", ImageView.class);
    target.ivSearchFlag = Utils.findRequiredViewAsType(source, R.id.iv_search_flag, "field 'ivSearchFlag'", ImageView.class);
    target.ivSearchX = Utils.findRequiredViewAsType(source, R.id.iv_search_x, "field 'ivSearchX'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", SearchEditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // The ids do not follow the field names: flowLayout1 holds the history tags and flowLayout2
    // holds the hot tags.
    target.flowLayout_history = Utils.findRequiredViewAsType(source, R.id.flowLayout1, "field 'flowLayout_history'", TagFlowLayout.class);
    target.flowLayout_hot = Utils.findRequiredViewAsType(source, R.id.flowLayout2, "field 'flowLayout_hot'", TagFlowLayout.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    target.ivHistoryDelete = Utils.findRequiredViewAsType(source, R.id.iv_history_delete, "field 'ivHistoryDelete'", ImageView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.rycKeywordhelper = Utils.findRequiredViewAsType(source, R.id.ryc_keywordhelper, "field 'rycKeywordhelper'", RecyclerView.class);
    target.historyListview = Utils.findRequiredViewAsType(source, R.id.history_listview, "field 'historyListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields are null, so any later use of them by the activity fails.
    target.ivBtnClassfiy = null;
    target.ivSearchFlag = null;
    target.ivSearchX = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.flowLayout_history = null;
    target.flowLayout_hot = null;
    target.llHot = null;
    target.ivHistoryDelete = null;
    target.llHistory = null;
    target.scrollView = null;
    target.rycKeywordhelper = null;
    target.historyListview = null;
  }
}
