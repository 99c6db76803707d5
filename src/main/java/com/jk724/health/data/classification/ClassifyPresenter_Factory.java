/*
 * Supplies ClassifyPresenter instances: get() calls the no-argument constructor and then sets
 * mModel through BasePresenter_MembersInjector with a model from mModelProvider, so each returned
 * presenter already has its model.
 */
package com.jk724.health.data.classification;

import com.jk724.health.view.common.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClassifyPresenter_Factory implements Factory<ClassifyPresenter> {
  private final Provider<ClassifyModel> mModelProvider;

  public ClassifyPresenter_Factory(Provider<ClassifyModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  @Override
  public ClassifyPresenter get() {
    ClassifyPresenter instance = new ClassifyPresenter();
    BasePresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
    return instance;
  }

  public static ClassifyPresenter_Factory create(Provider<ClassifyModel> mModelProvider) {
    return new ClassifyPresenter_Factory(mModelProvider);
  }

  /**
   * Returns a presenter without setting mModel; the model has to be injected separately.
   */
  public static ClassifyPresenter newClassifyPresenter() {
    return new ClassifyPresenter();
  }
}
