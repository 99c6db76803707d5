/*
 * Stand-in for the Aliyun VOD short-video upload SDK (com.alibaba.sdk.android.vod.upload): instead
 * of Aliyun VOD it uploads to the app's own server (the stand-in server serves the route).
 *
 * Request: POST URLConfig.URL_API_HOST + "/stub/vod/upload", multipart/form-data, parts
 *   video         the video file (required; a missing file fails with code "FileNotExist")
 *   image         the cover image file, only when that file exists
 *   title, desc, cateId       from the SvideoInfo, when set
 *   isTranscode   "true" / "false"
 *   accessKeyId, securityToken   the STS credentials in use, when set
 * Answer: 2xx with JSON {"videoId":"…","url":"…"} -> onUploadSucceed(videoId, url). Anything else
 * -> onUploadFailed(code, message): code is the HTTP status ("404"...), "InvalidResponse" for a
 * 2xx without a videoId, or "NetworkError" after the retries of VodHttpClientConfig are used up.
 *
 * The upload runs on a background thread; every callback is delivered on the main thread.
 * cancel() and pause() stop the request with no further callback; resume() after pause() starts
 * the same upload again from the beginning.
 */
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.jk724.health.common.net.support.URLConfig;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Sends one upload at a time as a single multipart POST on a single-thread executor, tagging each
 * run with a generation number so that a cancelled, paused or replaced run stays silent; retries
 * and timeouts come from VodHttpClientConfig. Unlike the Aliyun SDK, which uploads to Aliyun's
 * storage under the STS credentials and asks for fresh ones through onSTSTokenExpried, it posts
 * the key id and token as plain form fields and never calls onSTSTokenExpried.
 */
public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {

    private static final String UPLOAD_PATH = "/stub/vod/upload";

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService mExecutor;

    private VodSessionCreateInfo mInfo;
    private VODSVideoUploadCallback mCallback;
    private String mAccessKeyId;
    private String mSecurityToken;

    /**
     * Bumped by every start, cancel and pause; a running upload whose number is no longer current
     * reports nothing.
     */
    private volatile int mGeneration;
    private volatile Call mCall;
    private boolean mPaused;

    public VODSVideoUploadClientImpl(Context context) {
        mContext = context;
    }

    @Override
    public void init() {
        if (mExecutor == null) {
            mExecutor = Executors.newSingleThreadExecutor();
        }
    }

    @Override
    public void release() {
        stopCurrent();
        mPaused = false;
        mInfo = null;
        mCallback = null;
        if (mExecutor != null) {
            mExecutor.shutdown();
            mExecutor = null;
        }
    }

    @Override
    public void cancel() {
        stopCurrent();
        mPaused = false;
    }

    @Override
    public void pause() {
        if (mInfo != null && mCall != null) {
            stopCurrent();
            mPaused = true;
        }
    }

    @Override
    public void resume() {
        if (mPaused && mInfo != null) {
            mPaused = false;
            start();
        }
    }

    /**
     * New credentials for the uploads started from now on (including a resume).
     */
    @Override
    public void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken, String expriedTime) {
        // The secret and expiry time are dropped here, because nothing in this stub signs a
        // request or tracks expiry, so an expired token is never detected on this side. The Aliyun
        // SDK uses both to authorize its storage upload.
        mAccessKeyId = accessKeyId;
        mSecurityToken = securityToken;
    }

    @Override
    public void uploadWithVideoAndImg(VodSessionCreateInfo info, VODSVideoUploadCallback callback) {
        stopCurrent();
        mPaused = false;
        mInfo = info;
        mCallback = callback;
        // Only the key id and token are taken from the session; its access key secret, request id
        // and expiry time are never read in this stub.
        mAccessKeyId = info.getAccessKeyId();
        mSecurityToken = info.getSecurityToken();
        start();
    }

    private void stopCurrent() {
        mGeneration++;
        Call call = mCall;
        mCall = null;
        if (call != null) {
            call.cancel();
        }
    }

    private void start() {
        init();
        final int generation = ++mGeneration;
        final VodSessionCreateInfo info = mInfo;
        final VODSVideoUploadCallback callback = mCallback;
        final String accessKeyId = mAccessKeyId;
        final String securityToken = mSecurityToken;
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                upload(generation, info, callback, accessKeyId, securityToken);
            }
        });
    }

    private void upload(final int generation, VodSessionCreateInfo info, final VODSVideoUploadCallback callback,
                        String accessKeyId, String securityToken) {
        String videoPath = info.getVideoPath();
        final File video = videoPath == null ? null : new File(videoPath);
        if (video == null || !video.isFile()) {
            deliverFailure(generation, callback, "FileNotExist", "video file not found: " + videoPath);
            return;
        }

        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        body.addFormDataPart("video", video.getName(), RequestBody.create(mediaTypeOf(video), video));
        String imagePath = info.getImagePath();
        if (imagePath != null) {
            File image = new File(imagePath);
            if (image.isFile()) {
                body.addFormDataPart("image", image.getName(), RequestBody.create(mediaTypeOf(image), image));
            }
        }
        SvideoInfo svideoInfo = info.getSvideoInfo();
        if (svideoInfo != null) {
            if (svideoInfo.getTitle() != null) {
                body.addFormDataPart("title", svideoInfo.getTitle());
            }
            if (svideoInfo.getDesc() != null) {
                body.addFormDataPart("desc", svideoInfo.getDesc());
            }
            if (svideoInfo.getCateId() != null) {
                body.addFormDataPart("cateId", String.valueOf(svideoInfo.getCateId()));
            }
        }
        body.addFormDataPart("isTranscode", String.valueOf(info.isTranscode()));
        if (accessKeyId != null) {
            body.addFormDataPart("accessKeyId", accessKeyId);
        }
        if (securityToken != null) {
            body.addFormDataPart("securityToken", securityToken);
        }
        RequestBody requestBody = new ProgressBody(body.build(), new ProgressListener() {
            @Override
            public void onProgress(final long uploaded, final long total) {
                deliver(generation, new Runnable() {
                    @Override
                    public void run() {
                        callback.onUploadProgress(uploaded, total);
                    }
                });
            }
        });

        VodHttpClientConfig config = info.getVodHttpClientConfig();
        int retries = config == null ? 0 : Math.max(config.getMaxRetryCount(), 0);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        if (config != null) {
            clientBuilder.connectTimeout(config.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(config.getSocketTimeout(), TimeUnit.MILLISECONDS)
                    .writeTimeout(config.getSocketTimeout(), TimeUnit.MILLISECONDS);
        }
        OkHttpClient client = clientBuilder.build();
        Request request = new Request.Builder().url(uploadUrl()).post(requestBody).build();

        for (int attempt = 0; ; attempt++) {
            if (generation != mGeneration) {
                return;
            }
            Call call = client.newCall(request);
            mCall = call;
            try {
                Response response = call.execute();
                try {
                    String text = response.body() == null ? "" : response.body().string();
                    if (attempt > 0) {
                        deliver(generation, new Runnable() {
                            @Override
                            public void run() {
                                callback.onUploadRetryResume();
                            }
                        });
                    }
                    handleAnswer(generation, callback, response.code(), response.isSuccessful(), text);
                } finally {
                    response.close();
                }
                return;
            } catch (final IOException e) {
                if (generation != mGeneration) {
                    return;
                }
                if (attempt >= retries) {
                    deliverFailure(generation, callback, "NetworkError", String.valueOf(e.getMessage()));
                    return;
                }
                deliver(generation, new Runnable() {
                    @Override
                    public void run() {
                        callback.onUploadRetry("NetworkError", String.valueOf(e.getMessage()));
                    }
                });
            }
        }
    }

    private void handleAnswer(int generation, final VODSVideoUploadCallback callback, int status,
                              boolean successful, String text) {
        if (!successful) {
            deliverFailure(generation, callback, String.valueOf(status), text);
            return;
        }
        final String videoId;
        final String url;
        try {
            JSONObject json = new JSONObject(text);
            videoId = json.optString("videoId", "");
            url = json.optString("url", "");
        } catch (Exception e) {
            deliverFailure(generation, callback, "InvalidResponse", text);
            return;
        }
        if (videoId.isEmpty()) {
            deliverFailure(generation, callback, "InvalidResponse", text);
            return;
        }
        deliver(generation, new Runnable() {
            @Override
            public void run() {
                mCall = null;
                callback.onUploadSucceed(videoId, url);
            }
        });
    }

    private void deliverFailure(int generation, final VODSVideoUploadCallback callback, final String code,
                                final String message) {
        deliver(generation, new Runnable() {
            @Override
            public void run() {
                mCall = null;
                callback.onUploadFailed(code, message);
            }
        });
    }

    /**
     * Runs on the main thread unless the upload was cancelled or paused meanwhile.
     */
    private void deliver(final int generation, final Runnable event) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (generation == mGeneration) {
                    event.run();
                }
            }
        });
    }

    private static String uploadUrl() {
        String host = URLConfig.URL_API_HOST;
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host + UPLOAD_PATH;
    }

    private static MediaType mediaTypeOf(File file) {
        String name = file.getName().toLowerCase();
        if (name.endsWith(".mp4")) {
            return MediaType.parse("video/mp4");
        } else if (name.endsWith(".3gp")) {
            return MediaType.parse("video/3gpp");
        } else if (name.endsWith(".mov")) {
            return MediaType.parse("video/quicktime");
        } else if (name.endsWith(".png")) {
            return MediaType.parse("image/png");
        } else if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return MediaType.parse("image/jpeg");
        }
        return MediaType.parse("application/octet-stream");
    }

    private interface ProgressListener {
        void onProgress(long uploaded, long total);
    }

    /**
     * Counts the bytes written and reports each whole percent.
     */
    private static class ProgressBody extends RequestBody {
        private final RequestBody mDelegate;
        private final ProgressListener mListener;

        ProgressBody(RequestBody delegate, ProgressListener listener) {
            mDelegate = delegate;
            mListener = listener;
        }

        @Override
        public MediaType contentType() {
            return mDelegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mDelegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;
                private long lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long percent = total > 0 ? written * 100 / total : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        mListener.onProgress(written, total);
                    }
                }
            });
            mDelegate.writeTo(counting);
            counting.flush();
        }
    }
}
