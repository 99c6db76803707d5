/*
 * Builds today's date with a new SimpleDateFormat in the device's default locale on every call.
 */
package com.jk724.health.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    //今天的日期，格式 yyyy-MM-dd
    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
