/*
 * ButterKnife binder for ProductSettlementActivity. bind looks up six required views by id, casts
 * each into the activity field of the same name, and attaches debounced click listeners that call
 * goToMain and goToOrder. unbind clears those six fields again. findRequiredView throws when an id
 * is absent from the inflated layout, so the layout ids, these lookups and the activity's @Bind
 * annotations must stay in step.
 */
package com.jk724.health.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jk724.health.R;

public class ProductSettlementActivity$$ViewBinder<T extends ProductSettlementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_settle_title_1, "field 'tv_settle_title_1'");
    // castView casts the found view to the field's declared type, so a mismatch between the
    // layout's view type and the field shows up here during bind.
    target.tv_settle_title_1 = finder.castView(view, R.id.tv_settle_title_1, "field 'tv_settle_title_1'");
    view = finder.findRequiredView(source, R.id.tv_settle_all_count, "field 'tv_settle_all_count'");
    target.tv_settle_all_count = finder.castView(view, R.id.tv_settle_all_count, "field 'tv_settle_all_count'");
    view = finder.findRequiredView(source, R.id.tv_settle_all_price, "field 'tv_settle_all_price'");
    target.tv_settle_all_price = finder.castView(view, R.id.tv_settle_all_price, "field 'tv_settle_all_price'");
    view = finder.findRequiredView(source, R.id.tv_settle_remain_count, "field 'tv_settle_remain_count'");
    target.tv_settle_remain_count = finder.castView(view, R.id.tv_settle_remain_count, "field 'tv_settle_remain_count'");
    view = finder.findRequiredView(source, R.id.ryv_settle, "field 'ryv_settle'");
    target.ryv_settle = finder.castView(view, R.id.ryv_settle, "field 'ryv_settle'");
    view = finder.findRequiredView(source, R.id.iv_product_settle_icon, "field 'iv_product_settle_icon'");
    target.iv_product_settle_icon = finder.castView(view, R.id.iv_product_settle_icon, "field 'iv_product_settle_icon'");
    // The two pay containers have no fields, and only their clicks are bound. The debouncing
    // listener ignores a further click that arrives before the first one has been handled.
    view = finder.findRequiredView(source, R.id.ll_pay_main, "method 'goToMain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goToMain();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pay_orderlist, "method 'goToOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goToOrder();
      }
    });
  }

  /**
   * Only the view fields are nulled here. The click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tv_settle_title_1 = null;
    target.tv_settle_all_count = null;
    target.tv_settle_all_price = null;
    target.tv_settle_remain_count = null;
    target.ryv_settle = null;
    target.iv_product_settle_icon = null;
  }
}
