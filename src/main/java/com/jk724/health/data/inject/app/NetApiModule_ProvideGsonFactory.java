/*
 * Dagger factory that yields a Gson by calling provideGson on the NetApiModule it was created
 * with; each get() calls the module again.
 */
package com.jk724.health.data.inject.app;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetApiModule_ProvideGsonFactory implements Factory<Gson> {
    private final NetApiModule module;

    public NetApiModule_ProvideGsonFactory(NetApiModule module) {
        this.module = module;
    }

    @Override
    public Gson get() {
        return proxyProvideGson(module);
    }

    public static NetApiModule_ProvideGsonFactory create(NetApiModule module) {
        return new NetApiModule_ProvideGsonFactory(module);
    }

    public static Gson proxyProvideGson(NetApiModule instance) {
        // Throws with this message if provideGson returns null, so the non-@Nullable binding can
        // never hand out null.
        return Preconditions.checkNotNull(
                instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
