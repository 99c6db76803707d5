package com.jk724.health.common.imageload;

import android.content.Context;
import android.net.Uri;

import com.jk724.health.common.ui.LoaderImageView;

/**
 * Desc:图片加载策略,比如可以切换到Glide, Picasso
 */

public interface BaseImageLoaderStrategy {
    /**
     * 显示图片
     * @param url
     * @param specific 限定符
     * @param loaderImageView
     */
    void loadImage(String url, LoaderImageView loaderImageView, String specific);
    /**
     * Without specific, the implementation picks its own qualifier.
     */
    void loadImage(String url, LoaderImageView loaderImageView);
    void loadImage(Uri url, LoaderImageView loaderImageView);

    void loadImageWithAppCxt(String url, LoaderImageView loaderImageView);
    /**
     * Differs from the next overload only in where errorres sits; they are separate methods, so an
     * implementation can fill in one and not the other.
     */
    void loadImage(String url, int errorres, LoaderImageView loaderImageView);
    void loadImage(String url, LoaderImageView loaderImageView, int errorres);
    void loadImage(Context context, String url, int errorres, LoaderImageView loaderImageView);

    /**
     * 显示圆形图片
     * @param url
     * @param errorres
     * @param loaderImageView
     */
    void loadCircleImage(String url, int errorres, LoaderImageView loaderImageView);
    void loadCircleImage(Uri uri, int errorres, LoaderImageView loaderImageView);


    void loadCircleBorderImage(String url, int defaultImage, LoaderImageView loaderImageView, float borderWidth, int borderColor);



    /**
     * Takes height before width; passing them the other way round still compiles, so check the
     * order at each call.
     */
    void loadCircleBorderImage(String url, int defaultImage, LoaderImageView loaderImageView, float borderWidth, int borderColor, int height, int width);


    /**
     * 加载GIF
     * @param url
     * @param errorres
     * @param loaderImageView
     */
    void loadGifImage(String url, int errorres, LoaderImageView loaderImageView);

    /**
     * 清除图片磁盘缓存
     *
     * @param context
     */
    void clearImageDiskCache(Context context);

    /**
     * 清除图片内存缓存
     *
     * @param context
     */
    void clearImageMemoryCache(Context context);

    /**
     * 根据不同的内存状态做出对应的内存释放方案
     *
     * @param context
     * @param level
     */
    void trimMemory(Context context, int level);

    /**
     * 获取缓存的大小
     *
     * @param context
     * @return
     */
    String getCacheSize(Context context);
}
