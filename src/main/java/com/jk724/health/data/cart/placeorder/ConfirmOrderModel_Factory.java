/*
 * Builds a ConfirmOrderModel for Dagger. It asks the NetApi provider for a value and constructs a
 * new model on every get().
 */
package com.jk724.health.data.cart.placeorder;

import com.jk724.health.common.net.NetApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmOrderModel_Factory implements Factory<ConfirmOrderModel> {
  private final Provider<NetApi> netApiProvider;

  public ConfirmOrderModel_Factory(Provider<NetApi> netApiProvider) {
    this.netApiProvider = netApiProvider;
  }

  @Override
  public ConfirmOrderModel get() {
    return new ConfirmOrderModel(netApiProvider.get());
  }

  /**
   * A static entry point that wraps the provider in a new factory.
   */
  public static ConfirmOrderModel_Factory create(Provider<NetApi> netApiProvider) {
    return new ConfirmOrderModel_Factory(netApiProvider);
  }
}
