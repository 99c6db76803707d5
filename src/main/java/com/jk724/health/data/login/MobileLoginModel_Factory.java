/*
 * Lets Dagger create a MobileLoginModel by taking a NetApi from its provider and passing it to the
 * injected constructor.
 */
package com.jk724.health.data.login;

import com.jk724.health.common.net.NetApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileLoginModel_Factory implements Factory<MobileLoginModel> {
  private final Provider<NetApi> netApiProvider;

  public MobileLoginModel_Factory(Provider<NetApi> netApiProvider) {
    this.netApiProvider = netApiProvider;
  }

  @Override
  public MobileLoginModel get() {
    // Each get call builds a new model and asks the provider for a NetApi again.
    return new MobileLoginModel(netApiProvider.get());
  }

  public static MobileLoginModel_Factory create(Provider<NetApi> netApiProvider) {
    return new MobileLoginModel_Factory(netApiProvider);
  }
}
