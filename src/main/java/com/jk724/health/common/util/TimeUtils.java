package com.jk724.health.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    //按 pattern 格式化时间，如 dtFormat(new Date(), "yyyyMMddHHmmss")
    public static String dtFormat(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
