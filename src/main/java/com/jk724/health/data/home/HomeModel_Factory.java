/*
 * Dagger factory that builds a new HomeModel on each get() call, taking the NetApi from its
 * provider at that moment rather than when the factory is created.
 */
package com.jk724.health.data.home;

import com.jk724.health.common.net.NetApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeModel_Factory implements Factory<HomeModel> {
  private final Provider<NetApi> netApiProvider;

  public HomeModel_Factory(Provider<NetApi> netApiProvider) {
    this.netApiProvider = netApiProvider;
  }

  @Override
  public HomeModel get() {
    return new HomeModel(netApiProvider.get());
  }

  public static HomeModel_Factory create(Provider<NetApi> netApiProvider) {
    return new HomeModel_Factory(netApiProvider);
  }
}
