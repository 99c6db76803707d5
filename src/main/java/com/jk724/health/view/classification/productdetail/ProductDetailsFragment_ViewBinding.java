/*
 * Wires a ProductDetailsFragment to a view tree. The constructor looks up every view by id, stores
 * it in the fragment's fields and sends clicks on the notice icon, tax row, spec row and brand
 * story row to onViewClicked. unbind clears those fields and detaches the listeners. A missing id
 * makes the lookup throw with the field or method named. Binding runs on the UI thread, and unbind
 * may run only once.
 */
package com.jk724.health.view.classification.productdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;
import com.jk724.health.common.ui.BannerLayout;

public class ProductDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private ProductDetailsFragment target;

  /**
   * These views are held only so unbind can detach their click listeners.
   */
  private View ivShowAttView;
  private View llTaxView;
  private View flSpecificationsView;
  private View llBrandStoryView;

  /**
   * There is no one-argument form; the caller must pass the view tree that contains these ids.
   */
  @UiThread
  public ProductDetailsFragment_ViewBinding(ProductDetailsFragment target, View source) {
    this.target = target;

    target.bl_product_banner = Utils.findRequiredViewAsType(source, R.id.bl_product_banner, "field 'bl_product_banner'", BannerLayout.class);
    target.tv_Name = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_name, "field 'tv_Name'", TextView.class);
    target.tv_Subtitle = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_Subtitle, "field 'tv_Subtitle'", TextView.class);
    target.tv_Price = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_price, "field 'tv_Price'", TextView.class);
    target.tv_Oldprice = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_oldprice, "field 'tv_Oldprice'", TextView.class);
    target.ll_vip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
    target.tv_vipprice = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_vipprice, "field 'tv_vipprice'", TextView.class);
    target.iv_vipprice = Utils.findRequiredViewAsType(source, R.id.iv_product_detail_vipprice, "field 'iv_vipprice'", ImageView.class);
    // One lookup serves both the ivShowAtt field and its handler. Clicks are debounced, so a tap
    // arriving before the previous one is handled is dropped.
    View view = Utils.findRequiredView(source, R.id.iv_showAtt, "field 'ivShowAtt' and method 'onViewClicked'");
    target.ivShowAtt = Utils.castView(view, R.id.iv_showAtt, "field 'ivShowAtt'", ImageView.class);
    ivShowAttView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_Postage = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_postage, "field 'tv_Postage'", TextView.class);
    // All four clickable views forward to the same onViewClicked, passing the clicked view so it
    // can dispatch on the id.
    view = Utils.findRequiredView(source, R.id.ll_tax, "field 'llTax' and method 'onViewClicked'");
    target.llTax = Utils.castView(view, R.id.ll_tax, "field 'llTax'", LinearLayout.class);
    llTaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_Tax = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_tax, "field 'tv_Tax'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_product_detail_specifications, "field 'fl_Specifications' and method 'onViewClicked'");
    target.fl_Specifications = Utils.castView(view, R.id.fl_product_detail_specifications, "field 'fl_Specifications'", FrameLayout.class);
    flSpecificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_Specifications = Utils.findRequiredViewAsType(source, R.id.tv_specifications, "field 'tv_Specifications'", TextView.class);
    target.ll_limit = Utils.findRequiredViewAsType(source, R.id.ll_limit, "field 'll_limit'", LinearLayout.class);
    // The brand story row gets only a click handler and no field, so llBrandStoryView is its only
    // reference here.
    view = Utils.findRequiredView(source, R.id.ll_brandStory, "method 'onViewClicked'");
    llBrandStoryView = view;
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
    ProductDetailsFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bl_product_banner = null;
    target.tv_Name = null;
    target.tv_Subtitle = null;
    target.tv_Price = null;
    target.tv_Oldprice = null;
    target.ll_vip = null;
    target.tv_vipprice = null;
    target.iv_vipprice = null;
    target.ivShowAtt = null;
    target.tv_Postage = null;
    target.llTax = null;
    target.tv_Tax = null;
    target.fl_Specifications = null;
    target.tv_Specifications = null;
    target.ll_limit = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which
    // reference the fragment.
    ivShowAttView.setOnClickListener(null);
    ivShowAttView = null;
    llTaxView.setOnClickListener(null);
    llTaxView = null;
    flSpecificationsView.setOnClickListener(null);
    flSpecificationsView = null;
    llBrandStoryView.setOnClickListener(null);
    llBrandStoryView = null;
  }
}
