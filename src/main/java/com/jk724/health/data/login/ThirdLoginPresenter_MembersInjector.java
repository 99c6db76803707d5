/*
 * Sets the model field on a ThirdLoginPresenter that already exists, using the same base injector
 * as ThirdLoginPresenter_Factory.
 */
package com.jk724.health.data.login;

import com.jk724.health.view.common.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThirdLoginPresenter_MembersInjector implements MembersInjector<ThirdLoginPresenter> {
  private final Provider<ThirdLoginModel> mModelProvider;

  public ThirdLoginPresenter_MembersInjector(Provider<ThirdLoginModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<ThirdLoginPresenter> create(
      Provider<ThirdLoginModel> mModelProvider) {
    return new ThirdLoginPresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(ThirdLoginPresenter instance) {
    // Asks the provider for a model on each call and delegates to the base injector, which sets
    // mModel.
    BasePresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
  }
}
