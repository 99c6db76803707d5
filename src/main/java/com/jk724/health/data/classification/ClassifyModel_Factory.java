/*
 * Builds ClassifyModel instances for dependency injection: get() asks netApiProvider for a NetApi
 * and constructs a new model on each call, and create() only wraps a provider.
 */
package com.jk724.health.data.classification;

import com.jk724.health.common.net.NetApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClassifyModel_Factory implements Factory<ClassifyModel> {
  private final Provider<NetApi> netApiProvider;

  public ClassifyModel_Factory(Provider<NetApi> netApiProvider) {
    this.netApiProvider = netApiProvider;
  }

  @Override
  public ClassifyModel get() {
    return new ClassifyModel(netApiProvider.get());
  }

  public static ClassifyModel_Factory create(Provider<NetApi> netApiProvider) {
    return new ClassifyModel_Factory(netApiProvider);
  }
}
