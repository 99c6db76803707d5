/*
 * Sets the model field on a MobileLoginPresenter that already exists, using the same base injector
 * as MobileLoginPresenter_Factory.
 */
package com.jk724.health.data.login;

import com.jk724.health.view.common.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileLoginPresenter_MembersInjector implements MembersInjector<MobileLoginPresenter> {
  private final Provider<MobileLoginModel> mModelProvider;

  public MobileLoginPresenter_MembersInjector(Provider<MobileLoginModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<MobileLoginPresenter> create(
      Provider<MobileLoginModel> mModelProvider) {
    return new MobileLoginPresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(MobileLoginPresenter instance) {
    // Asks the provider for a model on each call and delegates to the base injector, which sets
    // mModel.
    BasePresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
  }
}
