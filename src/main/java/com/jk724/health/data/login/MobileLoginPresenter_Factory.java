/*
 * Lets Dagger create a MobileLoginPresenter: the no-argument constructor builds it, then the model
 * from the provider is set through BasePresenter_MembersInjector.injectMModel.
 */
package com.jk724.health.data.login;

import com.jk724.health.view.common.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileLoginPresenter_Factory implements Factory<MobileLoginPresenter> {
  private final Provider<MobileLoginModel> mModelProvider;

  public MobileLoginPresenter_Factory(Provider<MobileLoginModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  @Override
  public MobileLoginPresenter get() {
    MobileLoginPresenter instance = new MobileLoginPresenter();
    // The model is set after construction, so the constructor must not use mModel; init has to
    // come after this step.
    BasePresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
    return instance;
  }

  public static MobileLoginPresenter_Factory create(Provider<MobileLoginModel> mModelProvider) {
    return new MobileLoginPresenter_Factory(mModelProvider);
  }

  /**
   * Returns a presenter with no model set; mModel must be injected before init or any request is
   * called.
   */
  public static MobileLoginPresenter newMobileLoginPresenter() {
    return new MobileLoginPresenter();
  }
}
