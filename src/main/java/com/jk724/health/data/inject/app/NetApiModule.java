/*
 * Dagger module that supplies the network stack: an OkHttpClient with two request interceptors, a
 * NetApi built from a client that Dagger obtains from provideOkHttpClient, and a plain Gson.
 */
package com.jk724.health.data.inject.app;

import com.google.gson.Gson;
import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.BasicParamsInterceptor;
import com.jk724.health.common.net.support.Logger;
import com.jk724.health.common.net.support.LoggingInterceptor;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

/**
 * 网络相关的依赖：OkHttpClient（带公共请求头和日志）、NetApi、Gson
 */
@Module
public class NetApiModule {

    @Provides
    public OkHttpClient provideOkHttpClient() {
        // OkHttp runs application interceptors in the order added, so the logging interceptor sees
        // each request after BasicParamsInterceptor has handled it.
        return new OkHttpClient.Builder()
                .addInterceptor(new BasicParamsInterceptor())
                .addInterceptor(new LoggingInterceptor(new Logger()))
                .build();
    }

    @Provides
    public NetApi provideBookService(OkHttpClient okHttpClient) {
        return NetApi.getInstance(okHttpClient);
    }

    @Provides
    public Gson provideGson() {
        return new Gson();
    }
}
