/*
 * Fills the inherited model field of an existing ConfirmOrderPresenter. It delegates to
 * BasePresenter_MembersInjector and takes a model from the provider on each injectMembers call.
 */
package com.jk724.health.data.cart.placeorder;

import com.jk724.health.view.common.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmOrderPresenter_MembersInjector
    implements MembersInjector<ConfirmOrderPresenter> {
  private final Provider<ConfirmOrderModel> mModelProvider;

  public ConfirmOrderPresenter_MembersInjector(Provider<ConfirmOrderModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<ConfirmOrderPresenter> create(
      Provider<ConfirmOrderModel> mModelProvider) {
    return new ConfirmOrderPresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(ConfirmOrderPresenter instance) {
    // Calling this again replaces the model with whatever the provider returns at that time.
    BasePresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
  }
}
