/*
 * Loads images into an ImageView with Glide; an empty URL falls back to a fixed remote image, and
 * a placeholder is shown only below API level 23.
 */
package com.jk724.health.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLoadUtils {
    private static int ANDROID6 = 23;
    private static boolean isCanUseDefault = false;

    static {
        int number = MyUtils.getSDKVersionNumber();
        // Computed once when the class loads, so the platform check is not repeated for each
        // image.
        isCanUseDefault = number < ANDROID6;
    }
    public static void loadImage(Context context,@NonNull String url,int defaultID,ImageView imageView){
        // From API 23 on, the caller's placeholder is dropped: defaultID 5 on API 22 shows
        // placeholder 5, but on API 23 it becomes 0 and no placeholder is set.
        if(!isCanUseDefault){
            defaultID = 0;
        }
        if(defaultID == 0) {
            // SOURCE caches the original downloaded data rather than resized copies.
            Glide
                    .with(context)
                    .load(TextUtils.isEmpty(url)?"http://img.healthshop.example/Upload/ProductImage/201601201125333Fi7.jpg":url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .crossFade()
                    .into(imageView);
        }else {
            Glide
                    .with(context)
                    .load(TextUtils.isEmpty(url)?"http://img.healthshop.example/Upload/ProductImage/201601201125333Fi7.jpg":url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(defaultID)
                    .crossFade()
                    .into(imageView);
        }
    }
    public static void loadImage(Context context,int defaultID,ImageView imageView){
            Glide.with(context).load(defaultID).into(imageView) ;
    }
}
