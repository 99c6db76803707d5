/*
 * Declares the Dagger component built from the network and app modules, exposing the shared Gson,
 * network API and OkHttp client to dependents, plus an injection entry point for the application
 * class.
 */
package com.jk724.health.data;

import com.google.gson.Gson;
import com.jk724.health.common.net.NetApi;
import com.jk724.health.data.inject.app.AppModule;
import com.jk724.health.data.inject.app.NetApiModule;

import dagger.Component;

import okhttp3.OkHttpClient;

@Component(modules = {NetApiModule.class, AppModule.class})
public interface AppComponent {

    // 这个exposed to sub-graphs提供哪些
    Gson getGson();
    NetApi getNetApi();
    OkHttpClient getOkHttpClient();
    // 用来inject哪些依赖类的类型
    void inject(JKApplication jkApplication);

}
