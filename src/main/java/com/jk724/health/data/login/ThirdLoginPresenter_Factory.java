/*
 * Lets Dagger create a ThirdLoginPresenter: the no-argument constructor builds it, then the model
 * from the provider is set through BasePresenter_MembersInjector.injectMModel.
 */
package com.jk724.health.data.login;

import com.jk724.health.view.common.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThirdLoginPresenter_Factory implements Factory<ThirdLoginPresenter> {
  private final Provider<ThirdLoginModel> mModelProvider;

  public ThirdLoginPresenter_Factory(Provider<ThirdLoginModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  @Override
  public ThirdLoginPresenter get() {
    ThirdLoginPresenter instance = new ThirdLoginPresenter();
    // The model is set after construction, so init must come after this step.
    BasePresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
    return instance;
  }

  public static ThirdLoginPresenter_Factory create(Provider<ThirdLoginModel> mModelProvider) {
    return new ThirdLoginPresenter_Factory(mModelProvider);
  }

  /**
   * Returns a presenter with no model set; mModel must be injected before init or ThirdLogin is
   * called.
   */
  public static ThirdLoginPresenter newThirdLoginPresenter() {
    return new ThirdLoginPresenter();
  }
}
