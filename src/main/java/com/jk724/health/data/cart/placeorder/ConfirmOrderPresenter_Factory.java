/*
 * Supplies ConfirmOrderPresenter instances. Each get() calls the no-arg constructor and then sets
 * the inherited model field through BasePresenter_MembersInjector, using a model taken from the
 * provider on that call.
 */
package com.jk724.health.data.cart.placeorder;

import com.jk724.health.view.common.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmOrderPresenter_Factory implements Factory<ConfirmOrderPresenter> {
  private final Provider<ConfirmOrderModel> mModelProvider;

  public ConfirmOrderPresenter_Factory(Provider<ConfirmOrderModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  @Override
  public ConfirmOrderPresenter get() {
    ConfirmOrderPresenter instance = new ConfirmOrderPresenter();
    // The model is injected after construction, so the constructor cannot use mModel.
    BasePresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
    return instance;
  }

  public static ConfirmOrderPresenter_Factory create(Provider<ConfirmOrderModel> mModelProvider) {
    return new ConfirmOrderPresenter_Factory(mModelProvider);
  }

  /**
   * Creates a presenter without injection, so mModel is not set by this method.
   */
  public static ConfirmOrderPresenter newConfirmOrderPresenter() {
    return new ConfirmOrderPresenter();
  }
}
