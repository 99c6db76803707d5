/*
 * Implements the component by delegating every getter to the NetApiModule provider proxies, with
 * nothing cached between calls. The builder supplies a default module when none was given, and the
 * app module is only null-checked, never stored.
 */
package com.jk724.health.data;

import com.google.gson.Gson;
import com.jk724.health.common.net.NetApi;
import com.jk724.health.data.inject.app.AppModule;
import com.jk724.health.data.inject.app.NetApiModule;
import com.jk724.health.data.inject.app.NetApiModule_ProvideBookServiceFactory;
import com.jk724.health.data.inject.app.NetApiModule_ProvideGsonFactory;
import com.jk724.health.data.inject.app.NetApiModule_ProvideOkHttpClientFactory;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
  private NetApiModule netApiModule;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Equivalent to builder().build(), so it always uses a freshly constructed NetApiModule.
   */
  public static AppComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.netApiModule = builder.netApiModule;
  }

  @Override
  public NetApi getNetApi() {
    // Each call first builds an OkHttpClient through getOkHttpClient and passes it to the module,
    // so two calls go through the providers twice rather than sharing one component-held instance.
    return NetApiModule_ProvideBookServiceFactory.proxyProvideBookService(netApiModule, getOkHttpClient());
  }

  /**
   * Left empty: the component has no members of JKApplication to inject.
   */
  @Override
  public void inject(JKApplication jkApplication) {
  }

  @Override
  public Gson getGson() {
    return NetApiModule_ProvideGsonFactory.proxyProvideGson(netApiModule);
  }

  @Override
  public OkHttpClient getOkHttpClient() {
    return NetApiModule_ProvideOkHttpClientFactory.proxyProvideOkHttpClient(netApiModule);
  }

  public static final class Builder {
    private NetApiModule netApiModule;

    private Builder() {}

    /**
     * A module passed through netApiModule wins; otherwise a default one is created here, so the
     * component's module is never null.
     */
    public AppComponent build() {
      if (netApiModule == null) {
        this.netApiModule = new NetApiModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder netApiModule(NetApiModule netApiModule) {
      this.netApiModule = Preconditions.checkNotNull(netApiModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
