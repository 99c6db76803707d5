/*
 * Dagger member injector for LoginActivity. injectMembers asks the provider for a
 * ThirdLoginPresenter on every call and passes it to the base activity's presenter injector.
 */
package com.jk724.health.view.login;

import com.jk724.health.data.login.ThirdLoginPresenter;
import com.jk724.health.view.common.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector
    implements MembersInjector<LoginActivity> {
  private final Provider<ThirdLoginPresenter> mPresenterProvider;

  public LoginActivity_MembersInjector(
      Provider<ThirdLoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<ThirdLoginPresenter> mPresenterProvider) {
    return new LoginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The presenter is stored through BaseActivity_MembersInjector, so the field belongs to the
    // base activity type rather than this subclass.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }

}
