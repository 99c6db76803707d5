/*
 * Stand-in for Matisse's PicassoEngine (com.zhihu.matisse.engine.impl): decodes the thumbnail
 * itself (BitmapFactory for images, MediaMetadataRetriever for a video frame) instead of through
 * Picasso.
 */
package com.zhihu.matisse.engine.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.ImageView;

import com.zhihu.matisse.engine.ImageEngine;

import java.io.InputStream;

public class PicassoEngine implements ImageEngine {

    public PicassoEngine() {
    }

    /**
     * Matisse's PicassoEngine hands the uri to Picasso, which loads it off the main thread and
     * center-crops it to resize by resize; this stub decodes on the calling thread, only
     * subsamples by powers of two and never crops.
     */
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        imageView.setImageDrawable(placeholder);
        if (uri == null) {
            return;
        }
        Bitmap bitmap = decodeImage(context, resize, uri);
        if (bitmap == null) {
            bitmap = videoFrame(context, uri);
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    private static Bitmap decodeImage(Context context, int resize, Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                BitmapFactory.decodeStream(in, null, bounds);
            } finally {
                in.close();
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (resize > 0 && bounds.outWidth / (options.inSampleSize * 2) >= resize) {
                options.inSampleSize *= 2;
            }
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static Bitmap videoFrame(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }
}
