/*
 * Supplies CartFragment with its CartPresenter. Each injectMembers call takes one instance from
 * the provider and passes it to the static injectMPresenter. That method writes the fragment's
 * mPresenter field directly, so the field has to stay visible within the package.
 */
package com.jk724.health.view.cart;

import com.jk724.health.data.cart.CartPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartFragment_MembersInjector implements MembersInjector<CartFragment> {
  private final Provider<CartPresenter> mPresenterProvider;

  public CartFragment_MembersInjector(Provider<CartPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CartFragment> create(Provider<CartPresenter> mPresenterProvider) {
    return new CartFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CartFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CartFragment instance, CartPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
