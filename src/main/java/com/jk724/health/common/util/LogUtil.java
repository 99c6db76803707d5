/*
 * Writes debug-level lines under three fixed tags, for general messages, service calls and service
 * results, only while AppConstant.SHOWLOG is true.
 */
package com.jk724.health.common.util;

import android.util.Log;

import com.jk724.health.common.constant.AppConstant;

/**
 * 日志输出，只在 AppConstant.SHOWLOG 打开时打印
 */
public class LogUtil {

    private static final String TAG_MSG = "jk724_msg";
    private static final String TAG_SERVICE = "jk724_service";
    private static final String TAG_SERVICE_RESULT = "jk724_service_result";

    public static void log_msg(String msg) {
        if (AppConstant.SHOWLOG) {
            // String.valueOf logs a null message as the text null.
            Log.d(TAG_MSG, String.valueOf(msg));
        }
    }

    public static void log_service(String msg) {
        if (AppConstant.SHOWLOG) {
            Log.d(TAG_SERVICE, String.valueOf(msg));
        }
    }

    public static void log_service_result(String msg) {
        if (AppConstant.SHOWLOG) {
            Log.d(TAG_SERVICE_RESULT, String.valueOf(msg));
        }
    }
}
