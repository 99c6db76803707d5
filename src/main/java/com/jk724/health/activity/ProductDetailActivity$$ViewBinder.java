/*
 * Connects ProductDetailActivity's layout to its view fields and click handlers. bind looks up
 * each view by resource ID in source, casts it to the field's type and stores it on the target.
 * For four views it also installs a DebouncingOnClickListener that forwards the click to an
 * activity method. unbind clears the same sixteen fields. The two views that only carry a click
 * handler have no field, so unbind does not touch them. Every lookup is required, so bind must run
 * after the layout containing all these IDs has been inflated.
 */
package com.jk724.health.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jk724.health.R;
import com.jk724.health.ui.AutoScrollViewPager;
import com.jk724.health.ui.ScrollViewContainer;

public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener reads its own view parameter, not this
    // variable.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_productinfo_name, "field 'mProductName'");
    target.mProductName = (TextView) finder.castView(view, R.id.tv_productinfo_name, "field 'mProductName'");
    view = (View) finder.findRequiredView(source, R.id.tv_productinfo_title, "field 'mProductTitle'");
    target.mProductTitle = (TextView) finder.castView(view, R.id.tv_productinfo_title, "field 'mProductTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_taxes_info, "field 'tv_taxes_info'");
    target.tv_taxes_info = (TextView) finder.castView(view, R.id.tv_taxes_info, "field 'tv_taxes_info'");
    // The cart layout is both a field and a click target, so its description names both the field
    // and toCartPager.
    view = (View) finder.findRequiredView(source, R.id.ll_cart_product_detail, "field 'll_cart_product_detail' and method 'toCartPager'");
    target.ll_cart_product_detail = (LinearLayout) finder.castView(view, R.id.ll_cart_product_detail, "field 'll_cart_product_detail'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap does not open the cart page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.toCartPager(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_cart_product_detail, "field 'rl_cart_product_detail'");
    target.rl_cart_product_detail = (RelativeLayout) finder.castView(view, R.id.rl_cart_product_detail, "field 'rl_cart_product_detail'");
    view = (View) finder.findRequiredView(source, R.id.tv_postage_info, "field 'tv_postage_info'");
    target.tv_postage_info = (TextView) finder.castView(view, R.id.tv_postage_info, "field 'tv_postage_info'");
    view = (View) finder.findRequiredView(source, R.id.tv_sendage_info, "field 'tv_sendage_info'");
    target.tv_sendage_info = (TextView) finder.castView(view, R.id.tv_sendage_info, "field 'tv_sendage_info'");
    view = (View) finder.findRequiredView(source, R.id.tv_productinfo_nowPrice, "field 'mNowPrice'");
    target.mNowPrice = (TextView) finder.castView(view, R.id.tv_productinfo_nowPrice, "field 'mNowPrice'");
    view = (View) finder.findRequiredView(source, R.id.tv_productinfo_prePrice, "field 'mProPrice'");
    target.mProPrice = (TextView) finder.castView(view, R.id.tv_productinfo_prePrice, "field 'mProPrice'");
    view = (View) finder.findRequiredView(source, R.id.auto_scroll_detail_point, "field 'mAuto_scroll_point'");
    target.mAuto_scroll_point = (LinearLayout) finder.castView(view, R.id.auto_scroll_detail_point, "field 'mAuto_scroll_point'");
    view = (View) finder.findRequiredView(source, R.id.product_auto_scroll_view, "field 'mAutoScrollView'");
    target.mAutoScrollView = (AutoScrollViewPager) finder.castView(view, R.id.product_auto_scroll_view, "field 'mAutoScrollView'");
    view = (View) finder.findRequiredView(source, R.id.wv, "field 'wv'");
    target.wv = (WebView) finder.castView(view, R.id.wv, "field 'wv'");
    view = (View) finder.findRequiredView(source, R.id.ll_storage_info, "field 'll_storage_info'");
    target.ll_storage_info = (LinearLayout) finder.castView(view, R.id.ll_storage_info, "field 'll_storage_info'");
    view = (View) finder.findRequiredView(source, R.id.ll_recommend_product_detail, "field 'll_recommend_product_detail'");
    target.ll_recommend_product_detail = (LinearLayout) finder.castView(view, R.id.ll_recommend_product_detail, "field 'll_recommend_product_detail'");
    view = (View) finder.findRequiredView(source, R.id.svc, "field 'svc'");
    target.svc = (ScrollViewContainer) finder.castView(view, R.id.svc, "field 'svc'");
    // The add-to-cart button is stored as a field because the activity changes its text, colour
    // and enabled state, and it also routes clicks to addToCart.
    view = (View) finder.findRequiredView(source, R.id.bt_add_cart, "field 'bt_add_cart' and method 'addToCart'");
    target.bt_add_cart = (Button) finder.castView(view, R.id.bt_add_cart, "field 'bt_add_cart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addToCart(view);
      }
    });
    // The feedback icon and the home layout below get only a click handler and are never stored on
    // the target.
    view = (View) finder.findRequiredView(source, R.id.iv_feedback, "method 'toMechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.toMechat(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_home_product_detail, "method 'toHomePager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.toHomePager(view);
      }
    });
  }

  /**
   * Only fields are cleared; the listeners stay attached to the views. Activity code that checks
   * these fields for null sees null after this runs.
   */
  @Override
  public void unbind(T target) {
    target.mProductName = null;
    target.mProductTitle = null;
    target.tv_taxes_info = null;
    target.ll_cart_product_detail = null;
    target.rl_cart_product_detail = null;
    target.tv_postage_info = null;
    target.tv_sendage_info = null;
    target.mNowPrice = null;
    target.mProPrice = null;
    target.mAuto_scroll_point = null;
    target.mAutoScrollView = null;
    target.wv = null;
    target.ll_storage_info = null;
    target.ll_recommend_product_detail = null;
    target.svc = null;
    target.bt_add_cart = null;
  }
}
