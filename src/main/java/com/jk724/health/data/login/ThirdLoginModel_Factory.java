/*
 * Lets Dagger create a ThirdLoginModel by taking a NetApi from its provider and passing it to the
 * injected constructor.
 */
package com.jk724.health.data.login;

import com.jk724.health.common.net.NetApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThirdLoginModel_Factory implements Factory<ThirdLoginModel> {
  private final Provider<NetApi> netApiProvider;

  public ThirdLoginModel_Factory(Provider<NetApi> netApiProvider) {
    this.netApiProvider = netApiProvider;
  }

  @Override
  public ThirdLoginModel get() {
    // Each get call builds a new model and asks the provider for a NetApi again.
    return new ThirdLoginModel(netApiProvider.get());
  }

  public static ThirdLoginModel_Factory create(Provider<NetApi> netApiProvider) {
    return new ThirdLoginModel_Factory(netApiProvider);
  }
}
