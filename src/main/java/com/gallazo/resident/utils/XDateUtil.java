package com.gallazo.resident.utils;

import com.zentaria.androiddvllibrary.utils.DateUtils;

/**
 * 时间工具
 */
public class XDateUtil {

    /**
     * Same form as DateUtils.timeToString(String, String): millis as text, formatted by pattern.
     */
    public static String timeToString(String time, String pattern) {
        return DateUtils.timeToString(time, pattern);
    }

    /**
     * A countdown in millis as days and hours, e.g. 2 days 5 hours gives "2天5小时后可再次测试".
     */
    public static String timeToDayHour(long time) {
        long hours = (time + 3600000L - 1) / 3600000L;
        long day = hours / 24;
        long hour = hours % 24;
        if (day > 0) {
            return day + "天" + hour + "小时后可再次测试";
        }
        return hour + "小时后可再次测试";
    }
}
