/*
 * Injects mModel into an existing ProductListPresenter: injectMembers asks mModelProvider for a
 * model on every call and passes it to BasePresenter_MembersInjector.injectMModel, the same step
 * ProductListPresenter_Factory.get() takes after constructing a presenter.
 */
package com.jk724.health.data.classification;

import com.jk724.health.view.common.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductListPresenter_MembersInjector implements MembersInjector<ProductListPresenter> {
  private final Provider<ProductListModel> mModelProvider;

  public ProductListPresenter_MembersInjector(Provider<ProductListModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<ProductListPresenter> create(
      Provider<ProductListModel> mModelProvider) {
    return new ProductListPresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(ProductListPresenter instance) {
    BasePresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
  }
}
