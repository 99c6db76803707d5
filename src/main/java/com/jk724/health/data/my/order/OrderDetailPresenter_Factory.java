/*
 * Dagger factory for OrderDetailPresenter. get() constructs the presenter and injects its mModel
 * from the provider before returning it. newOrderDetailPresenter builds one without that
 * injection.
 */
package com.jk724.health.data.my.order;

import com.jk724.health.view.common.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailPresenter_Factory implements Factory<OrderDetailPresenter> {
  private final Provider<OrderDetailModel> mModelProvider;

  public OrderDetailPresenter_Factory(Provider<OrderDetailModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  @Override
  public OrderDetailPresenter get() {
    OrderDetailPresenter instance = new OrderDetailPresenter();
    // mModel lives in BasePresenter, so the base presenter's member injector sets it.
    BasePresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
    return instance;
  }

  public static OrderDetailPresenter_Factory create(Provider<OrderDetailModel> mModelProvider) {
    return new OrderDetailPresenter_Factory(mModelProvider);
  }

  public static OrderDetailPresenter newOrderDetailPresenter() {
    return new OrderDetailPresenter();
  }
}
