/*
 * Dagger factory for OrderDetailModel that builds a new model from the provided NetApi on every
 * get() call.
 */
package com.jk724.health.data.my.order;

import com.jk724.health.common.net.NetApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailModel_Factory implements Factory<OrderDetailModel> {
  private final Provider<NetApi> netApiProvider;

  public OrderDetailModel_Factory(Provider<NetApi> netApiProvider) {
    this.netApiProvider = netApiProvider;
  }

  @Override
  public OrderDetailModel get() {
    return new OrderDetailModel(netApiProvider.get());
  }

  /**
   * Static entry point that wraps the given NetApi provider in a new factory.
   */
  public static OrderDetailModel_Factory create(Provider<NetApi> netApiProvider) {
    return new OrderDetailModel_Factory(netApiProvider);
  }
}
