/*
 * Supplies ConfirmOrderActivity with a ConfirmOrderPresenter. create and the constructor only
 * store the provider. Each injectMembers call fetches a presenter and delegates the assignment to
 * BaseActivity_MembersInjector.injectMPresenter, so the presenter is set through the base
 * activity's injection path rather than here.
 */
package com.jk724.health.view.cart.placeorder;

import com.jk724.health.data.cart.placeorder.ConfirmOrderPresenter;
import com.jk724.health.view.common.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmOrderActivity_MembersInjector
    implements MembersInjector<ConfirmOrderActivity> {
  private final Provider<ConfirmOrderPresenter> mPresenterProvider;

  public ConfirmOrderActivity_MembersInjector(
      Provider<ConfirmOrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ConfirmOrderActivity> create(
      Provider<ConfirmOrderPresenter> mPresenterProvider) {
    return new ConfirmOrderActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ConfirmOrderActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
