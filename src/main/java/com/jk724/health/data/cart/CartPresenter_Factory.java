/*
 * Supplies CartPresenter instances: get calls the no-argument constructor, then sets its CartModel
 * through BasePresenter_MembersInjector, taking a fresh model from the Provider each time.
 * newCartPresenter returns an instance without that injection step.
 */
package com.jk724.health.data.cart;

import com.jk724.health.view.common.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartPresenter_Factory implements Factory<CartPresenter> {
  private final Provider<CartModel> mModelProvider;

  public CartPresenter_Factory(Provider<CartModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  @Override
  public CartPresenter get() {
    CartPresenter instance = new CartPresenter();
    BasePresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
    return instance;
  }

  public static CartPresenter_Factory create(Provider<CartModel> mModelProvider) {
    return new CartPresenter_Factory(mModelProvider);
  }

  public static CartPresenter newCartPresenter() {
    return new CartPresenter();
  }
}
