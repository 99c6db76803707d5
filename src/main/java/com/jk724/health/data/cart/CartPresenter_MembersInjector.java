/*
 * Fills in an existing CartPresenter: injectMembers takes a CartModel from the Provider and passes
 * it to BasePresenter_MembersInjector.injectMModel, the same step CartPresenter_Factory.get
 * performs after construction. create wraps a Provider in a new injector.
 */
package com.jk724.health.data.cart;

import com.jk724.health.view.common.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartPresenter_MembersInjector implements MembersInjector<CartPresenter> {
  private final Provider<CartModel> mModelProvider;

  public CartPresenter_MembersInjector(Provider<CartModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<CartPresenter> create(Provider<CartModel> mModelProvider) {
    return new CartPresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(CartPresenter instance) {
    BasePresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
  }
}
