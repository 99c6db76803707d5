/*
 * Builds a new CartModel on each get call, taking a NetApi from the Provider at that moment;
 * create is a static shorthand for the constructor.
 */
package com.jk724.health.data.cart;

import com.jk724.health.common.net.NetApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartModel_Factory implements Factory<CartModel> {
  private final Provider<NetApi> netApiProvider;

  public CartModel_Factory(Provider<NetApi> netApiProvider) {
    this.netApiProvider = netApiProvider;
  }

  @Override
  public CartModel get() {
    return new CartModel(netApiProvider.get());
  }

  public static CartModel_Factory create(Provider<NetApi> netApiProvider) {
    return new CartModel_Factory(netApiProvider);
  }
}
