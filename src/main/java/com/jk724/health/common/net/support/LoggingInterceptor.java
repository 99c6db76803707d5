/*
 * An OkHttp interceptor that logs one line with the request method and URL, then the request body
 * if its type is text. After the call it logs either the failure or a line with the status, URL
 * and elapsed milliseconds, followed by the response body if its type is text. The request goes on
 * unchanged and the response is returned as it came.
 */
package com.jk724.health.common.net.support;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * 把每个请求（方法、地址、请求体）和响应（状态码、耗时、响应体）逐行交给 Logger
 */
public class LoggingInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    //超过这个长度的响应体不打印
    private static final long MAX_BODY_LOG = 1024 * 1024;

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;

    public LoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logger.log("--> " + request.method() + " " + request.url());
        RequestBody requestBody = request.body();
        // The body is written into a scratch buffer so it can be read as a string. Bodies that are
        // not text, such as binary uploads, are skipped.
        if (requestBody != null && isText(requestBody.contentType())) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            logger.log(buffer.readString(charset(requestBody.contentType())));
        }

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log("<-- HTTP FAILED: " + e);
            throw e;
        }
        // The elapsed time covers only chain.proceed, not the request-body logging above it.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        logger.log("<-- " + response.code() + " " + response.request().url() + " (" + tookMs + "ms)");
        ResponseBody responseBody = response.body();
        if (responseBody != null && isText(responseBody.contentType())) {
            // peekBody copies at most MAX_BODY_LOG bytes, so the caller can still read the
            // original response body.
            logger.log(response.peekBody(MAX_BODY_LOG).string());
        }
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }

    private static Charset charset(MediaType type) {
        // Falls back to UTF-8 when the type is null or names no charset.
        return type == null ? UTF8 : type.charset(UTF8);
    }
}
