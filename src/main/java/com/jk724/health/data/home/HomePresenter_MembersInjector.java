/*
 * Dagger members injector that fills the inherited mModel field of an existing HomePresenter from
 * the provider. It delegates to BasePresenter_MembersInjector, which does the same for get() in
 * HomePresenter_Factory.
 */
package com.jk724.health.data.home;

import com.jk724.health.view.common.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  private final Provider<HomeModel> mModelProvider;

  public HomePresenter_MembersInjector(Provider<HomeModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<HomePresenter> create(Provider<HomeModel> mModelProvider) {
    return new HomePresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    // Each injection pulls a model from the provider, so injecting twice may replace mModel with a
    // different instance.
    BasePresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
  }
}
