/*
 * Image helpers for sharing: getbitmap blocks on an HTTP fetch through one lazily made
 * OkHttpClient, comp shrinks a bitmap and re-encodes it until the JPEG fits a byte cap,
 * bmpToByteArray encodes PNG bytes, and getImageSaveFile builds a .png or .jpg path with its
 * folder made.
 */
package com.jk724.health.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jk724.health.common.net.support.UrlFormater;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片下载、压缩与保存
 */
public class ImageUtils {

    //微信分享缩略图不能超过32K
    private static final int THUMB_MAX_BYTES = 32 * 1024;
    /**
     * Longest side of a thumbnail in pixels, applied by comp before the quality loop.
     */
    private static final int THUMB_MAX_SIDE = 150;

    private static OkHttpClient client;

    /**
     * 同步下载网络图片，须在子线程调用；相对路径按图片服务器地址补全，失败返回 null
     */
    public static Bitmap getbitmap(String url) {
        if (url == null || url.trim().length() == 0) {
            return null;
        }
        if (client == null) {
            client = new OkHttpClient();
        }
        Request request = new Request.Builder().url(UrlFormater.formatImgUrl(url.trim(), null)).build();
        // Decoding runs inside the try, so the body is read before the response is closed; a
        // failed call or decode error yields null.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            InputStream in = response.body().byteStream();
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 压缩为分享缩略图：最长边不超过150px，JPEG 不超过32K
     */
    public static Bitmap comp(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The scale is capped at 1 so small images are not enlarged: 600x400 gives 150/600 = 0.25
        // and a 150x100 thumbnail.
        float scale = Math.min(1f, (float) THUMB_MAX_SIDE / Math.max(width, height));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops by 10 from 90 while the JPEG is over 32K and stops at 10, so a very
        // detailed image can still end above the cap.
        while (out.size() > THUMB_MAX_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        // The returned bitmap is decoded from the compressed bytes, so it carries the JPEG loss.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Recycling comes after compress because the pixels must still be readable while encoding.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 由不带扩展名的路径得到图片文件（isPng 为 false 时是 .jpg），并建好上级目录
     */
    public static File getImageSaveFile(String path, boolean isPng) {
        File file = new File(path + (isPng ? ".png" : ".jpg"));
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }
}
