/*
 * Adds the same three headers to every outgoing OkHttp request before passing it down the chain:
 * the token, read on each call through UserConstant.getToken, the app's version name from
 * DeviceUtil, and a fixed platform code.
 */
package com.jk724.health.common.net.support;

import com.jk724.health.common.util.DeviceUtil;
import com.jk724.health.data.JKApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @desc :获取token并添加到header
 */
public class BasicParamsInterceptor implements Interceptor {
    public static final String AUTHORIZATION = "Authorization";
    public static final String CLIENTVERSION = "Abplus-ClientVersion";
    public static final String SYSCODE="Abplus-SysCode";
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();

        // header() replaces any value already set under the same name, so these values take
        // precedence over headers the caller set.
        Request request = oldRequest.newBuilder()
                .header(AUTHORIZATION, UserConstant.getToken())
                .header(CLIENTVERSION, DeviceUtil.getVersionName(JKApplication.getApp()))
                .header(SYSCODE,"Android")
                .build();

        return chain.proceed(request);
    }
}
