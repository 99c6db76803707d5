/*
 * Sets the inherited model field of an existing PayCenterPresenter by delegating to
 * BasePresenter_MembersInjector. It takes a model from the provider on each injectMembers call.
 */
package com.jk724.health.data.cart.placeorder;

import com.jk724.health.view.common.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayCenterPresenter_MembersInjector
    implements MembersInjector<PayCenterPresenter> {
  private final Provider<PayCenterModel> mModelProvider;

  public PayCenterPresenter_MembersInjector(Provider<PayCenterModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<PayCenterPresenter> create(
      Provider<PayCenterModel> mModelProvider) {
    return new PayCenterPresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(PayCenterPresenter instance) {
    // A repeated call overwrites the earlier model.
    BasePresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
  }
}
