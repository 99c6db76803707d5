/*
 * Dagger factory that creates a new ProductListByCodeModel, with its own empty product list and
 * zero offset, on every get() call, using the NetApi from the provider.
 */
package com.jk724.health.data.home;

import com.jk724.health.common.net.NetApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductListByCodeModel_Factory implements Factory<ProductListByCodeModel> {
  private final Provider<NetApi> netApiProvider;

  public ProductListByCodeModel_Factory(Provider<NetApi> netApiProvider) {
    this.netApiProvider = netApiProvider;
  }

  @Override
  public ProductListByCodeModel get() {
    return new ProductListByCodeModel(netApiProvider.get());
  }

  public static ProductListByCodeModel_Factory create(Provider<NetApi> netApiProvider) {
    return new ProductListByCodeModel_Factory(netApiProvider);
  }
}
