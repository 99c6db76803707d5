/*
 * Dagger Factory for ProductDetailsModel: each get() builds a new model and asks the provider for
 * a NetApi at that moment rather than at construction.
 */
package com.jk724.health.data.classification.productdetail;

import com.jk724.health.common.net.NetApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDetailsModel_Factory implements Factory<ProductDetailsModel> {

    private final Provider<NetApi> netApiProvider;

    public ProductDetailsModel_Factory(Provider<NetApi> netApiProvider) {
        this.netApiProvider = netApiProvider;
    }

    @Override
    public ProductDetailsModel get() {
        // A new instance on every call; no model is cached here.
        return new ProductDetailsModel(netApiProvider.get());
    }

    public static ProductDetailsModel_Factory create(Provider<NetApi> netApiProvider) {
        return new ProductDetailsModel_Factory(netApiProvider);
    }
}
