/*
 * Static date helpers built on SimpleDateFormat and Calendar, all using the default time zone and
 * a Chinese locale for formatting. Formatting and parsing go through short-lived formatter
 * objects. showTimePicker seeds a picker from a TextView's current text and writes the chosen
 * value back into it. The week helpers convert Calendar's Sunday-first numbering into a
 * Monday-first index and step from today.
 */
package com.zentaria.androiddvllibrary.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具。日期文字统一为 yyyy-MM-dd，时间为 HH:mm；一周从周一(1)到周日(7)
 */
public class DateUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String TIME_PATTERN = "HH:mm";

    /** showTimePicker的类型：3选时间，其他（1）选日期 */
    private static final int TYPE_TIME = 3;

    /**
     * A new formatter is made on every call, so no formatter instance is shared between threads.
     */
    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * @return yyyy-MM-dd
     */
    public static String timeToString(long millis) {
        return format(millis, DATE_PATTERN);
    }

    /**
     * @param millis 毫秒数的文字
     */
    public static String timeToString(String millis, String pattern) {
        // Surrounding spaces are trimmed before parsing, and text that is not a whole number
        // throws NumberFormatException.
        return format(Long.parseLong(millis.trim()), pattern);
    }

    /**
     * yyyy-MM-dd 转毫秒，格式不对返回0
     */
    public static long stringToTime(String date) {
        return stringToTime(date, DATE_PATTERN);
    }

    /**
     * 按pattern转毫秒，格式不对返回0
     */
    public static long stringToTime(String date, String pattern) {
        try {
            // This formatter is lenient by default, so a day past the month's end rolls into the
            // next month. That differs from the strict private parse used by showTimePicker.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static int getCurrenYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 弹出选择框，选中的值写入textView：type 1 日期写yyyy-MM-dd（不晚于maxYear年底），type 3 时间写HH:mm
     */
    public static void showTimePicker(Activity activity, int type, final TextView textView, int maxYear) {
        // c starts at the current moment and is used as-is whenever the TextView text does not
        // parse.
        final Calendar c = Calendar.getInstance();
        if (type == TYPE_TIME) {
            // Only the hour and minute are copied from the shown text, and the date part of c
            // stays today.
            Date shown = parse(textView.getText().toString(), TIME_PATTERN);
            if (shown != null) {
                Calendar t = Calendar.getInstance();
                t.setTime(shown);
                c.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
                c.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
            }
            new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    // The picker is 24-hour and both fields are zero-padded, so 9 and 5 are
                    // written as "09:05".
                    textView.setText(String.format(Locale.CHINA, "%02d:%02d", hourOfDay, minute));
                }
            }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
            return;
        }
        // Any type other than 3 takes this date path.
        Date shown = parse(textView.getText().toString(), DATE_PATTERN);
        if (shown != null) {
            c.setTime(shown);
        }
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based, hence the +1, so month 0 is written as "01".
                textView.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        Calendar max = Calendar.getInstance();
        // The limit is the last second of maxYear. The milliseconds field keeps whatever value
        // getInstance gave it.
        max.set(maxYear, Calendar.DECEMBER, 31, 23, 59, 59);
        dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        dialog.show();
    }

    private static Date parse(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Strict parsing rejects text such as "25:70" instead of rolling it over, so the picker
        // opens at the current time.
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 周岁
     */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        // The year difference is lowered by one when this year's birthday has not come yet. For
        // birth month 6, day 15 and today month 6, day 10, the month check ties and day 10 < 15,
        // so one is subtracted.
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * @return 上午 / 下午
     */
    public static String getAmOrPm(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        // Hours 0 to 11 give 上午 and hours 12 to 23 give 下午.
        return c.get(Calendar.HOUR_OF_DAY) < 12 ? "上午" : "下午";
    }

    /**
     * 当前时间按pattern格式化
     */
    public static String getCurrentData(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    /**
     * @return 今天 yyyy-MM-dd
     */
    public static String getCurrentTime() {
        return format(System.currentTimeMillis(), DATE_PATTERN);
    }

    /**
     * @return 几号
     */
    public static int getDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * @return 月份 1-12
     */
    public static int getMonth(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        // Calendar months run from 0 to 11, so the +1 gives 1 to 12.
        return c.get(Calendar.MONTH) + 1;
    }

    public static int getDayOfMonth(long millis) {
        return getDay(millis);
    }

    /**
     * 本周第day天（周一为1）往后offset天的日期
     */
    private static Calendar dayOfWeek(int day, int offset) {
        Calendar c = Calendar.getInstance();
        int today = c.get(Calendar.DAY_OF_WEEK);
        // Calendar里周日为1，换成周一为1、周日为7
        int todayIndex = today == Calendar.SUNDAY ? 7 : today - 1;
        // Calendar.add carries across month and year boundaries, so a Monday in the previous month
        // is handled.
        c.add(Calendar.DAY_OF_MONTH, day - todayIndex + offset);
        return c;
    }

    /**
     * @return 本周第day天的 yyyy-MM-dd
     */
    public static String getDayOfWeekTime(int day) {
        return format(dayOfWeek(day, 0).getTimeInMillis(), DATE_PATTERN);
    }

    /**
     * @return 本周第day天是几号
     */
    public static String getDayOfWeekTimeDay(int day) {
        return String.valueOf(dayOfWeek(day, 0).get(Calendar.DAY_OF_MONTH));
    }

    /**
     * @return 本周第day天往后offset天的 yyyy-MM-dd
     */
    public static String getDayOfNextWeekTime(int day, int offset) {
        return format(dayOfWeek(day, offset).getTimeInMillis(), DATE_PATTERN);
    }

    /**
     * @return 本周第day天往后offset天是几号
     */
    public static String getDayOfNextWeekTimeDay(int day, int offset) {
        return String.valueOf(dayOfWeek(day, offset).get(Calendar.DAY_OF_MONTH));
    }

    /**
     * @param offset 1为明天，-1为昨天
     */
    public static Calendar getTomorowOrYestoryCalender(int offset) {
        Calendar c = Calendar.getInstance();
        // Any int works, and for example 7 gives the same time of day one week ahead.
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c;
    }
}
