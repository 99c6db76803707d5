/*
 * Dagger members injector that sets mModel on an existing MyProductOrderPresenter, using a fresh
 * value from the provider on each injectMembers call.
 */
package com.jk724.health.data.my.order;

import com.jk724.health.view.common.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyProductOrderPresenter_MembersInjector
    implements MembersInjector<MyProductOrderPresenter> {
  private final Provider<MyProductOrderModel> mModelProvider;

  public MyProductOrderPresenter_MembersInjector(Provider<MyProductOrderModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<MyProductOrderPresenter> create(
      Provider<MyProductOrderModel> mModelProvider) {
    return new MyProductOrderPresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(MyProductOrderPresenter instance) {
    // Delegates to the base presenter's injector, because mModel is declared in BasePresenter.
    BasePresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
  }
}
