/*
 * Caches the application's display metrics once and uses them for dp/px conversion and screen
 * size; every method after init needs init to have run first.
 */
package com.jk724.health.common.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与 dp/px 换算；JKApplication 启动时调用 init
 */
public class DisplayUtils {

    private static DisplayMetrics displayMetrics;

    public static void init(Context context) {
        displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.625 is
        // 26.25, plus 0.5 is 26.75, giving 26.
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / displayMetrics.density + 0.5f);
    }

    public static int getWidthPixels() {
        return displayMetrics.widthPixels;
    }

    public static int getHeightPixels() {
        return displayMetrics.heightPixels;
    }
}
