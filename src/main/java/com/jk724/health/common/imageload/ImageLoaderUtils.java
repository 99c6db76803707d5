/*
 * A single shared instance forwards every load request to one strategy object that it creates, so
 * callers never deal with the image library directly. URL loads can add a size qualifier, and Uri
 * loads take local resources built by getResourceUrl.
 */
package com.jk724.health.common.imageload;

import android.content.Context;
import android.net.Uri;

import com.facebook.common.util.UriUtil;
import com.jk724.health.common.ui.LoaderImageView;

/**
 * 图片加载入口（单例），具体加载交给图片策略（当前为 Fresco）
 */
public class ImageLoaderUtils {

    /**
     * volatile is needed for the double-checked locking in getInstance. Without it, another thread
     * could see the reference before the constructor has finished.
     */
    private static volatile ImageLoaderUtils instance;

    private final BaseImageLoaderStrategy mStrategy;

    private ImageLoaderUtils() {
        mStrategy = new FrescoImageStrategy();
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check, inside the
     * lock, stops two threads that both saw null from each building an instance.
     */
    public static ImageLoaderUtils getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderUtils.class) {
                if (instance == null) {
                    instance = new ImageLoaderUtils();
                }
            }
        }
        return instance;
    }

    //本地资源图片的地址：res:///resId
    public static Uri getResourceUrl(int resId) {
        // Only the numeric resource id goes into the path; no package name or resource name is
        // added.
        return new Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                .path(String.valueOf(resId))
                .build();
    }

    public void loadImage(String url, LoaderImageView imageView) {
        mStrategy.loadImage(url, imageView);
    }

    //specific 为图片样式限定符，如 "230"、"240_135"、"750_500"
    public void loadImage(String url, LoaderImageView imageView, String specific) {
        mStrategy.loadImage(url, imageView, specific);
    }

    public void loadCircleImage(String url, LoaderImageView imageView) {
        mStrategy.loadCircleImage(url, 0, imageView);
    }

    public void loadUriImage(Uri uri, LoaderImageView imageView) {
        mStrategy.loadImage(uri, imageView);
    }

    public void loadUriCircleImage(Uri uri, LoaderImageView imageView) {
        mStrategy.loadCircleImage(uri, 0, imageView);
    }

    public void clearImageMemoryCache(Context context) {
        mStrategy.clearImageMemoryCache(context);
    }
}
