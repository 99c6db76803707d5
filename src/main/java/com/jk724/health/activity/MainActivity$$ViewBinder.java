/*
 * Copies the five navigation tab views from the inflated layout into MainActivity's fields, and
 * clears them again. bind runs when the views are attached; unbind drops the references.
 */
package com.jk724.health.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jk724.health.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a layout missing one of these ids fails here instead of
   * leaving a null field. Note that the tv_navigation_special view is assigned to mHome.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_navigation_cart, "field 'mCart'");
    target.mCart = finder.castView(view, R.id.tv_navigation_cart, "field 'mCart'");
    view = finder.findRequiredView(source, R.id.tv_navigation_category, "field 'mCategory'");
    target.mCategory = finder.castView(view, R.id.tv_navigation_category, "field 'mCategory'");
    view = finder.findRequiredView(source, R.id.tv_navigation_dietician, "field 'mDietician'");
    target.mDietician = finder.castView(view, R.id.tv_navigation_dietician, "field 'mDietician'");
    view = finder.findRequiredView(source, R.id.tv_navigation_my, "field 'mMy'");
    target.mMy = finder.castView(view, R.id.tv_navigation_my, "field 'mMy'");
    view = finder.findRequiredView(source, R.id.tv_navigation_special, "field 'mHome'");
    target.mHome = finder.castView(view, R.id.tv_navigation_special, "field 'mHome'");
  }

  /**
   * Nulls every bound field so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.mCart = null;
    target.mCategory = null;
    target.mDietician = null;
    target.mMy = null;
    target.mHome = null;
  }
}
