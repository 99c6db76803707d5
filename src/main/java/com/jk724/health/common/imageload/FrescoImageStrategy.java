/*
 * Image loading strategy backed by Fresco. Constructing an instance calls Fresco.initialize,
 * wiring the pipeline to the app component's OkHttpClient and a main disk cache in the external
 * cache directory, so JKApplication.getApp() and its component must be ready first. String URLs
 * pass through UrlFormater.formatImgUrl with a size qualifier, "230" unless the caller supplies
 * one, and the result is set on the LoaderImageView, which performs the fetch. Circle loads first
 * reset the view's settings with a CircleOptions. Failures are printed and swallowed, leaving the
 * view as it was.
 */
package com.jk724.health.common.imageload;

import android.content.Context;
import android.net.Uri;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.jk724.health.common.net.support.UrlFormater;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.data.JKApplication;

import okhttp3.OkHttpClient;

public class FrescoImageStrategy implements BaseImageLoaderStrategy {

    public FrescoImageStrategy(){
        initLoader();
    }


    public void initLoader() {
        initFresco();
    }

    /**
     * Each call re-runs Fresco.initialize; the pipeline reuses the app component's OkHttpClient
     * rather than building its own, and disk-cached images go under getExternalCacheDir().
     */
    public void initFresco() {
        JKApplication application = JKApplication.getApp();
        OkHttpClient okHttpClient = application.getAppComponent().getOkHttpClient();
        Fresco.initialize(application,
                OkHttpImagePipelineConfigFactory
                        .newBuilder(application, okHttpClient)
                        .setMainDiskCacheConfig(DiskCacheConfig.newBuilder(application)
                                .setBaseDirectoryPath(application.getExternalCacheDir()).build()).build());
    }

    /**
     * specific is the qualifier given to formatImgUrl; any exception from formatting, Uri.parse or
     * the view is printed and the load is skipped.
     */
    @Override
    public void loadImage(String url, LoaderImageView imageView, String specific) {
        try {
            imageView.setImageURI(Uri.parse(UrlFormater
                    .formatImgUrl(url,specific)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed qualifier: loadImage(u, v) behaves like loadImage(u, v, "230").
     */
    @Override
    public void loadImage(String url, LoaderImageView imageView) {
        try {
            imageView.setImageURI(Uri.parse(UrlFormater
                    .formatImgUrl(url, "230")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Uri is used as given, so no size qualifier is applied.
     */
    @Override
    public void loadImage(Uri url, LoaderImageView imageView) {
        try {
            imageView.setImageURI(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadImageWithAppCxt(String url, LoaderImageView imageView) {

    }

    @Override
    public void loadImage(String url, int errorres, LoaderImageView imageView) {

    }

    @Override
    public void loadImage(String url, LoaderImageView imageView, int errorres) {
        try {
            imageView.setImageURI(Uri.parse(UrlFormater
                    .formatImgUrl(url, "230")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadImage(Context context, String url, int errorres, LoaderImageView loaderImageView) {

    }

    /**
     * resetSetting runs before setImageURI so the circle option is in place when the image
     * arrives; here the formatted string is passed without Uri.parse.
     */
    @Override
    public void loadCircleImage(String url, int errorres, LoaderImageView imageView) {
        try {
            imageView.resetSetting(new CircleOptions(true));
            imageView.setImageURI(UrlFormater
                    .formatImgUrl(url, "230"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadCircleImage(Uri uri, int errorres, LoaderImageView imageView) {
        try {
            imageView.resetSetting(new CircleOptions(true));
            imageView.setImageURI(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadCircleBorderImage(String url, int errorImage, LoaderImageView imageView, float borderWidth, int borderColor) {

    }

    @Override
    public void loadCircleBorderImage(String url, int errorImage, LoaderImageView imageView, float borderWidth, int borderColor, int height, int width) {

    }

    @Override
    public void loadGifImage(String url, int errorres, LoaderImageView imageView) {

    }


    @Override
    public void clearImageDiskCache(Context context) {

    }

    @Override
    public void clearImageMemoryCache(Context context) {

    }

    @Override
    public void trimMemory(Context context, int level) {

    }

    @Override
    public String getCacheSize(Context context) {
        return null;
    }
}
