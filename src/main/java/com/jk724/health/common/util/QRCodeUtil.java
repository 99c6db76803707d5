/*
 * Turns text into a QR code bitmap with zxing, optionally stamps a scaled logo in the middle, and
 * writes it as a JPEG file. The bit matrix is copied cell by cell into black and white pixels, and
 * any zxing or file error comes back as false rather than an exception.
 */
package com.jk724.health.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成（zxing）
 */
public class QRCodeUtil {

    /**
     * 生成二维码图片并存为 JPEG 文件；logoBm 不为空时画在中间（边长为二维码的1/5）
     *
     * @return 文件是否写成功
     */
    public static boolean createQRImage(String content, int widthPix, int heightPix, Bitmap logoBm, String filePath) {
        if (content == null || content.length() == 0) {
            return false;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 带 logo 时用最高容错，遮住中间也能识别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // MARGIN sets the width of the blank quiet zone around the symbol, counted in modules.
            hints.put(EncodeHintType.MARGIN, 2);
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            // Row-major packing: cell (x, y) goes to index y*widthPix+x, so in a 200-wide image
            // (3, 2) lands at 403.
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    pixels[y * widthPix + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            if (logoBm != null) {
                bitmap = addLogo(bitmap, logoBm);
            }
            FileOutputStream out = new FileOutputStream(filePath);
            try {
                // compress reports whether the write worked; finally closes the file either way,
                // and a close failure is caught below and returns false.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (WriterException | IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static Bitmap addLogo(Bitmap src, Bitmap logo) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // A zero-sized logo would make the scale divide by zero, so the code comes back without a
        // logo.
        if (logoWidth == 0 || logoHeight == 0) {
            return src;
        }
        // Makes the logo one fifth of the code's width: a 400-wide code and a 100-wide logo give
        // 400/5/100 = 0.8.
        float scaleFactor = srcWidth * 1.0f / 5 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);
        // Scaling about the center and then drawing the logo centered in unscaled coordinates
        // keeps it centered after scaling.
        canvas.scale(scaleFactor, scaleFactor, srcWidth / 2f, srcHeight / 2f);
        canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2f, (srcHeight - logoHeight) / 2f, null);
        return bitmap;
    }
}
