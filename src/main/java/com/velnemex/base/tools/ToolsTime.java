/*
 * Formats server timestamps, which arrive as second counts in strings, using the device's default
 * time zone and locale.
 */
package com.velnemex.base.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间，php 时间戳以秒计
 */
public class ToolsTime {

    public static long getTimeLongByPhp(String time) {
        // Converts seconds to milliseconds: "12" gives 12000. A null or non-numeric string throws
        // NumberFormatException.
        return Long.parseLong(time) * 1000;
    }

    public static String getTimeByPhp(String time) {
        return format("yyyy-MM-dd HH:mm", getTimeLongByPhp(time));
    }

    public static String getTime2Day_point(String time) {
        return format("yyyy.MM.dd", getTimeLongByPhp(time));
    }

    public static String getDateToString(long time) {
        return format("yyyy-MM-dd", time);
    }

    private static String format(String pattern, long time) {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat(pattern).format(new Date(time));
    }
}
