/*
 * Reports device and app identity: the ANDROID_ID through the application from
 * JKApplication.getApp, the OS release string, and this package's version name and code from the
 * given Context.
 */
package com.jk724.health.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.jk724.health.data.JKApplication;

/**
 * 设备与应用版本信息
 */
public class DeviceUtil {

    //设备标识（ANDROID_ID）
    public static String getDeviceId() {
        return Settings.Secure.getString(JKApplication.getApp().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    //系统版本，如 "8.1.0"
    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getVersionName(Context context) {
        // A failed lookup gives null here, which becomes an empty name; getVersionCode turns it
        // into 0 instead.
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 asks only for the basic package fields; a NameNotFoundException is logged and
            // becomes null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
