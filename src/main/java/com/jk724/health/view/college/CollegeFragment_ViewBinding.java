/*
 * Fills the eight view fields of a CollegeFragment from its root view and nulls them again on
 * unbind; no listeners are bound here, since the fragment sets its own click handlers in initView.
 */
package com.jk724.health.view.college;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jk724.health.R;
import com.jk724.health.common.ui.BannerLayout;

public class CollegeFragment_ViewBinding implements Unbinder {
  private CollegeFragment target;

  @UiThread
  public CollegeFragment_ViewBinding(CollegeFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when source has no view with that id or the
    // view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.bannerCollege = Utils.findRequiredViewAsType(source, R.id.banner_college, "field 'bannerCollege'", BannerLayout.class);
    target.llCollegeLive = Utils.findRequiredViewAsType(source, R.id.ll_college_live, "field 'llCollegeLive'", LinearLayout.class);
    target.llCollegeRecommand = Utils.findRequiredViewAsType(source, R.id.ll_college_recommand, "field 'llCollegeRecommand'", LinearLayout.class);
    target.llCollegeDealer = Utils.findRequiredViewAsType(source, R.id.ll_college_dealer, "field 'llCollegeDealer'", LinearLayout.class);
    target.tvCollegeMore = Utils.findRequiredViewAsType(source, R.id.tv_college_more, "field 'tvCollegeMore'", TextView.class);
    target.tvCollegeAll = Utils.findRequiredViewAsType(source, R.id.tv_college_all, "field 'tvCollegeAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollegeFragment target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop views that belong to a destroyed view hierarchy.
    target.tvTitle = null;
    target.ivBack = null;
    target.bannerCollege = null;
    target.llCollegeLive = null;
    target.llCollegeRecommand = null;
    target.llCollegeDealer = null;
    target.tvCollegeMore = null;
    target.tvCollegeAll = null;
  }
}
