/*
 * Stand-in for Matisse (com.zhihu.matisse.engine): loads picked media into image views.
 */
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    /**
     * Shows a thumbnail of uri (an image, or a frame of a video) about resize pixels wide, or the
     * placeholder when uri is null or cannot be read.
     */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
}
