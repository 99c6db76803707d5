package com.jk724.health.view.cart.placeorder;

import com.jk724.health.data.cart.placeorder.PayCenterPresenter;
import com.jk724.health.view.common.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayCenterActivity_MembersInjector
    implements MembersInjector<PayCenterActivity> {
  private final Provider<PayCenterPresenter> mPresenterProvider;

  public PayCenterActivity_MembersInjector(Provider<PayCenterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PayCenterActivity> create(
      Provider<PayCenterPresenter> mPresenterProvider) {
    return new PayCenterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PayCenterActivity instance) {
    // The presenter is stored through BaseActivity's injector, in the field PayCenterActivity
    // inherits.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
