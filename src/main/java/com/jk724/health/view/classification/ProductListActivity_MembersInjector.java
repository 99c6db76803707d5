/*
 * Injects ProductListActivity by fetching one presenter from the provider on each injectMembers
 * call. It stores the presenter through BaseActivity_MembersInjector.injectMPresenter, so it lands
 * in the field that the base activity's injector sets rather than in a field declared by this
 * activity.
 */
package com.jk724.health.view.classification;

import com.jk724.health.data.classification.ProductListPresenter;
import com.jk724.health.view.common.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductListActivity_MembersInjector
    implements MembersInjector<ProductListActivity> {
  private final Provider<ProductListPresenter> mPresenterProvider;

  public ProductListActivity_MembersInjector(Provider<ProductListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProductListActivity> create(
      Provider<ProductListPresenter> mPresenterProvider) {
    return new ProductListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProductListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
