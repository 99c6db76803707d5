/*
 * Dagger factory for HomePresenter. It constructs the presenter with the no-argument constructor
 * and then sets its mModel field from a provider, so mModel is not available inside the
 * constructor.
 */
package com.jk724.health.data.home;

import com.jk724.health.view.common.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<HomeModel> mModelProvider;

  public HomePresenter_Factory(Provider<HomeModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  @Override
  public HomePresenter get() {
    HomePresenter instance = new HomePresenter();
    // The model is injected into the mModel field inherited from BasePresenter after construction.
    // init, which uses mModel, has to run after this.
    BasePresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
    return instance;
  }

  public static HomePresenter_Factory create(Provider<HomeModel> mModelProvider) {
    return new HomePresenter_Factory(mModelProvider);
  }

  /**
   * Returns a presenter whose mModel has not been set. The caller must inject it before calling
   * init.
   */
  public static HomePresenter newHomePresenter() {
    return new HomePresenter();
  }
}
