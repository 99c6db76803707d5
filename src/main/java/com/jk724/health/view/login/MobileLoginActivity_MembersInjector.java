/*
 * Dagger member injector for MobileLoginActivity. Each injectMembers call takes a
 * MobileLoginPresenter from the provider and stores it through the base activity's presenter
 * injector.
 */
package com.jk724.health.view.login;

import com.jk724.health.data.login.MobileLoginPresenter;
import com.jk724.health.view.common.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileLoginActivity_MembersInjector
    implements MembersInjector<MobileLoginActivity> {
  private final Provider<MobileLoginPresenter> mPresenterProvider;

  public MobileLoginActivity_MembersInjector(
      Provider<MobileLoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to calling the constructor with the same provider.
   */
  public static MembersInjector<MobileLoginActivity> create(
      Provider<MobileLoginPresenter> mPresenterProvider) {
    return new MobileLoginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MobileLoginActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }

}
