/*
 * Supplies PayCenterPresenter instances by calling the no-arg constructor and then injecting the
 * inherited model field through BasePresenter_MembersInjector. Each get() takes a model from the
 * provider.
 */
package com.jk724.health.data.cart.placeorder;

import com.jk724.health.view.common.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayCenterPresenter_Factory implements Factory<PayCenterPresenter> {
  private final Provider<PayCenterModel> mModelProvider;

  public PayCenterPresenter_Factory(Provider<PayCenterModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  @Override
  public PayCenterPresenter get() {
    PayCenterPresenter instance = new PayCenterPresenter();
    // The injection happens after construction, so mModel is unset while the constructor runs.
    BasePresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
    return instance;
  }

  public static PayCenterPresenter_Factory create(Provider<PayCenterModel> mModelProvider) {
    return new PayCenterPresenter_Factory(mModelProvider);
  }

  /**
   * Returns a presenter without injecting a model.
   */
  public static PayCenterPresenter newPayCenterPresenter() {
    return new PayCenterPresenter();
  }
}
