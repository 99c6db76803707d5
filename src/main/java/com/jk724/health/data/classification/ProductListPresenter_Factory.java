/*
 * Supplies ProductListPresenter instances: get() calls the no-argument constructor and then
 * injects mModel through BasePresenter_MembersInjector, using a model from mModelProvider, so
 * every presenter from get() has its model set.
 */
package com.jk724.health.data.classification;

import com.jk724.health.view.common.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductListPresenter_Factory implements Factory<ProductListPresenter> {
  private final Provider<ProductListModel> mModelProvider;

  public ProductListPresenter_Factory(Provider<ProductListModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  @Override
  public ProductListPresenter get() {
    ProductListPresenter instance = new ProductListPresenter();
    BasePresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
    return instance;
  }

  public static ProductListPresenter_Factory create(Provider<ProductListModel> mModelProvider) {
    return new ProductListPresenter_Factory(mModelProvider);
  }

  /**
   * Builds a presenter without a model; mModel must be injected before init or any other method
   * uses it.
   */
  public static ProductListPresenter newProductListPresenter() {
    return new ProductListPresenter();
  }
}
