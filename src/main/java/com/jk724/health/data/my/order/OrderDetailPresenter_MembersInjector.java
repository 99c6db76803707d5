/*
 * Dagger members injector that sets mModel on an existing OrderDetailPresenter, using a fresh
 * value from the provider on each injectMembers call.
 */
package com.jk724.health.data.my.order;

import com.jk724.health.view.common.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailPresenter_MembersInjector
    implements MembersInjector<OrderDetailPresenter> {
  private final Provider<OrderDetailModel> mModelProvider;

  public OrderDetailPresenter_MembersInjector(Provider<OrderDetailModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<OrderDetailPresenter> create(
      Provider<OrderDetailModel> mModelProvider) {
    return new OrderDetailPresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(OrderDetailPresenter instance) {
    // Delegates to BasePresenter's injector, which owns the mModel field.
    BasePresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
  }
}
