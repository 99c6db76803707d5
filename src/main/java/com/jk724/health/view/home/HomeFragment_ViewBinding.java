/*
 * Binds the ten views of the home fragment's layout to the fragment's fields and releases them
 * again. The constructor finds each view under the given root by id, checks its class and stores
 * it on the fragment. unbind nulls all ten fields. No click listeners are set, so there are only
 * fields to clear, and unbind may run once per binding.
 */
package com.jk724.health.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jk724.health.R;
import com.jk724.health.common.ui.AutoRedTextView;
import com.jk724.health.common.ui.BannerLayout;
import com.jk724.health.common.ui.functionbutton.FunctionButtons;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, and a null here is how a second unbind call is
   * detected.
   */
  private HomeFragment target;

  /**
   * source is the root the fragment's layout was inflated into. A missing id or a view of another
   * class throws at once, with the quoted field name in the message, instead of leaving a null
   * field to fail later.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.bannerHome = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'bannerHome'", BannerLayout.class);
    target.fbHome = Utils.findRequiredViewAsType(source, R.id.fb_home, "field 'fbHome'", FunctionButtons.class);
    target.llHomeBriefing = Utils.findRequiredViewAsType(source, R.id.ll_home_briefing, "field 'llHomeBriefing'", LinearLayout.class);
    target.artvHomeBriefing = Utils.findRequiredViewAsType(source, R.id.artv_home_briefing, "field 'artvHomeBriefing'", AutoRedTextView.class);
    target.tvHomeSport = Utils.findRequiredViewAsType(source, R.id.tv_home_sport, "field 'tvHomeSport'", TextView.class);
    target.rlvHomeArtical = Utils.findRequiredViewAsType(source, R.id.rlv_home_artical, "field 'rlvHomeArtical'", RecyclerView.class);
    target.llHomeManagers = Utils.findRequiredViewAsType(source, R.id.ll_home_managers, "field 'llHomeManagers'", LinearLayout.class);
    target.llHomeCourses = Utils.findRequiredViewAsType(source, R.id.ll_home_courses, "field 'llHomeCourses'", LinearLayout.class);
    target.tlHomeProduct = Utils.findRequiredViewAsType(source, R.id.tl_home_product, "field 'tlHomeProduct'", TabLayout.class);
    target.vpHomeProduct = Utils.findRequiredViewAsType(source, R.id.vp_home_product, "field 'vpHomeProduct'", ViewPager.class);
  }

  /**
   * Copies target to a local before nulling the field, so the clearing below still reaches the
   * fragment. A second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerHome = null;
    target.fbHome = null;
    target.llHomeBriefing = null;
    target.artvHomeBriefing = null;
    target.tvHomeSport = null;
    target.rlvHomeArtical = null;
    target.llHomeManagers = null;
    target.llHomeCourses = null;
    target.tlHomeProduct = null;
    target.vpHomeProduct = null;
  }
}
