/*
 * Supplies a NetApi to Dagger by passing an OkHttpClient to NetApiModule.provideBookService and
 * refusing a null result. get takes a client from the provider on every call, while
 * proxyProvideBookService does the same with a client handed in directly.
 */
package com.jk724.health.data.inject.app;

import com.jk724.health.common.net.NetApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetApiModule_ProvideBookServiceFactory implements Factory<NetApi> {
    private final NetApiModule module;

    private final Provider<OkHttpClient> okHttpClientProvider;

    public NetApiModule_ProvideBookServiceFactory(NetApiModule module,
                                                  Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public NetApi get() {
        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // because the binding is not marked nullable.
        return Preconditions.checkNotNull(
                module.provideBookService(okHttpClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NetApiModule_ProvideBookServiceFactory create(NetApiModule module,
            Provider<OkHttpClient> okHttpClientProvider) {
        return new NetApiModule_ProvideBookServiceFactory(module, okHttpClientProvider);
    }

    /**
     * Lets callers skip the provider and pass both the module and the client themselves, with the
     * same null check as get.
     */
    public static NetApi proxyProvideBookService(NetApiModule instance,
            OkHttpClient okHttpClient) {
        return Preconditions.checkNotNull(
                instance.provideBookService(okHttpClient),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
