/*
 * Formats epoch milliseconds as year-month-day hour:minute in 24-hour time, using the device's
 * default time zone.
 */
package com.zentaria.androiddvllibrary.utils.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtils {

    /**
     * @return yyyy-MM-dd HH:mm
     */
    public static String getTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
