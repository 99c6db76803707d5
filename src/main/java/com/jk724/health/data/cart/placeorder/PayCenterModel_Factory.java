/*
 * Builds a PayCenterModel for Dagger. It fetches a NetApi from the provider and creates a new
 * model on each get().
 */
package com.jk724.health.data.cart.placeorder;

import com.jk724.health.common.net.NetApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayCenterModel_Factory implements Factory<PayCenterModel> {
  private final Provider<NetApi> netApiProvider;

  public PayCenterModel_Factory(Provider<NetApi> netApiProvider) {
    this.netApiProvider = netApiProvider;
  }

  @Override
  public PayCenterModel get() {
    return new PayCenterModel(netApiProvider.get());
  }

  public static PayCenterModel_Factory create(Provider<NetApi> netApiProvider) {
    return new PayCenterModel_Factory(netApiProvider);
  }
}
