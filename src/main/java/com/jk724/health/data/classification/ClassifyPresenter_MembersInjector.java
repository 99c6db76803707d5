/*
 * Sets mModel on an already constructed ClassifyPresenter. injectMembers asks mModelProvider for a
 * model on every call and passes it to BasePresenter_MembersInjector.injectMModel, so a second
 * call replaces the model with whatever the provider returns next.
 */
package com.jk724.health.data.classification;

import com.jk724.health.view.common.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassifyPresenter_MembersInjector implements MembersInjector<ClassifyPresenter> {
  private final Provider<ClassifyModel> mModelProvider;

  public ClassifyPresenter_MembersInjector(Provider<ClassifyModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<ClassifyPresenter> create(Provider<ClassifyModel> mModelProvider) {
    return new ClassifyPresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(ClassifyPresenter instance) {
    BasePresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
  }
}
