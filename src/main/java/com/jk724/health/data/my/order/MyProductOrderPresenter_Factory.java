/*
 * Dagger factory for MyProductOrderPresenter. get() constructs the presenter and then injects its
 * mModel from the provider, so the model is present before init runs. newMyProductOrderPresenter
 * builds one without that injection.
 */
package com.jk724.health.data.my.order;

import com.jk724.health.view.common.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyProductOrderPresenter_Factory implements Factory<MyProductOrderPresenter> {
  private final Provider<MyProductOrderModel> mModelProvider;

  public MyProductOrderPresenter_Factory(Provider<MyProductOrderModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  @Override
  public MyProductOrderPresenter get() {
    MyProductOrderPresenter instance = new MyProductOrderPresenter();
    // The presenter's constructor takes no arguments, so the model has to be set through the base
    // presenter's member injector.
    BasePresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
    return instance;
  }

  public static MyProductOrderPresenter_Factory create(
      Provider<MyProductOrderModel> mModelProvider) {
    return new MyProductOrderPresenter_Factory(mModelProvider);
  }

  public static MyProductOrderPresenter newMyProductOrderPresenter() {
    return new MyProductOrderPresenter();
  }
}
