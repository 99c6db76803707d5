/*
 * Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk.api): the image part of a Weibo share.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

    private Bitmap bitmap;

    public void setImageObject(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
