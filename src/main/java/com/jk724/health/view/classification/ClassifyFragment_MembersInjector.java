/*
 * Fills ClassifyFragment's mPresenter field from a Dagger provider. create wraps the provider, and
 * each injectMembers call fetches one presenter and assigns it through the static
 * injectMPresenter.
 */
package com.jk724.health.view.classification;

import com.jk724.health.data.classification.ClassifyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassifyFragment_MembersInjector implements MembersInjector<ClassifyFragment> {
  private final Provider<ClassifyPresenter> mPresenterProvider;

  public ClassifyFragment_MembersInjector(Provider<ClassifyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ClassifyFragment> create(
      Provider<ClassifyPresenter> mPresenterProvider) {
    return new ClassifyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ClassifyFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      ClassifyFragment instance, ClassifyPresenter mPresenter) {
    // Writes the package-visible field directly, which works because the injector is in the
    // fragment's package.
    instance.mPresenter = mPresenter;
  }
}
