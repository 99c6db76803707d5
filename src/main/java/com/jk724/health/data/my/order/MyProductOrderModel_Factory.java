/*
 * Dagger factory for MyProductOrderModel: each get() builds a new model from the NetApi its
 * provider returns.
 */
package com.jk724.health.data.my.order;

import com.jk724.health.common.net.NetApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyProductOrderModel_Factory implements Factory<MyProductOrderModel> {
  private final Provider<NetApi> netApiProvider;

  public MyProductOrderModel_Factory(Provider<NetApi> netApiProvider) {
    this.netApiProvider = netApiProvider;
  }

  @Override
  public MyProductOrderModel get() {
    return new MyProductOrderModel(netApiProvider.get());
  }

  /**
   * Static entry point that wraps the given NetApi provider in a new factory.
   */
  public static MyProductOrderModel_Factory create(Provider<NetApi> netApiProvider) {
    return new MyProductOrderModel_Factory(netApiProvider);
  }
}
