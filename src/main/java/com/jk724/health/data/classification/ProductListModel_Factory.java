/*
 * Provides ProductListModel instances for dependency injection: get() builds a new model around
 * the NetApi from netApiProvider on each call, and the static create() only wraps the given
 * provider in a factory.
 */
package com.jk724.health.data.classification;

import com.jk724.health.common.net.NetApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductListModel_Factory implements Factory<ProductListModel> {
  private final Provider<NetApi> netApiProvider;

  public ProductListModel_Factory(Provider<NetApi> netApiProvider) {
    this.netApiProvider = netApiProvider;
  }

  @Override
  public ProductListModel get() {
    return new ProductListModel(netApiProvider.get());
  }

  public static ProductListModel_Factory create(Provider<NetApi> netApiProvider) {
    return new ProductListModel_Factory(netApiProvider);
  }
}
