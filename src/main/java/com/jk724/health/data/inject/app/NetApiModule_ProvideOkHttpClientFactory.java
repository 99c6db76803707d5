/*
 * Dagger factory that yields an OkHttpClient by calling provideOkHttpClient on the NetApiModule it
 * holds; every get() builds the client through the module again.
 */
package com.jk724.health.data.inject.app;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetApiModule module;

    public NetApiModule_ProvideOkHttpClientFactory(NetApiModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient get() {
        return proxyProvideOkHttpClient(module);
    }

    public static NetApiModule_ProvideOkHttpClientFactory create(NetApiModule module) {
        return new NetApiModule_ProvideOkHttpClientFactory(module);
    }

    public static OkHttpClient proxyProvideOkHttpClient(NetApiModule instance) {
        // Throws with this message when provideOkHttpClient returns null, keeping null out of
        // every consumer of this non-@Nullable binding.
        return Preconditions.checkNotNull(
                instance.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
