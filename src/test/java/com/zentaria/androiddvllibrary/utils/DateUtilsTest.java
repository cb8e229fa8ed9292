/*
 * Checks DateUtils conversions between milliseconds and text, morning and afternoon, month and
 * day, and age, plus its Monday-to-Sunday week dates. Expected values come from Calendar objects
 * in the default time zone, so they agree with DateUtils whatever zone the test runs in.
 */
package com.zentaria.androiddvllibrary.utils;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;

public class DateUtilsTest {

    @Test
    public void convertsBetweenMillisAndText() {
        // Calendar months are 0-based, so MARCH is 2. The time is midnight.
        long day = new GregorianCalendar(1985, Calendar.MARCH, 12).getTimeInMillis();
        long evening = new GregorianCalendar(1985, Calendar.MARCH, 12, 18, 5).getTimeInMillis();
        assertEquals("1985-03-12", DateUtils.timeToString(day));
        assertEquals(day, DateUtils.stringToTime("1985-03-12"));
        assertEquals("18:05", DateUtils.timeToString(String.valueOf(evening), "HH:mm"));
        assertEquals(evening, DateUtils.stringToTime("1985-03-12 18:05", "yyyy-MM-dd HH:mm"));
        // Text that is not a date is expected to give 0.
        assertEquals(0, DateUtils.stringToTime("点击选择生日"));
        // Midnight falls before noon, so it gives 上午. 18:05 gives 下午.
        assertEquals("上午", DateUtils.getAmOrPm(day));
        assertEquals("下午", DateUtils.getAmOrPm(evening));
        // DateUtils gives 1-based months: March is 3.
        assertEquals(3, DateUtils.getMonth(day));
        assertEquals(12, DateUtils.getDay(day));
    }

    @Test
    public void weekDaysRunFromMondayToSunday() {
        Calendar monday = Calendar.getInstance();
        monday.setTimeInMillis(DateUtils.stringToTime(DateUtils.getDayOfWeekTime(1)));
        assertEquals(Calendar.MONDAY, monday.get(Calendar.DAY_OF_WEEK));
        Calendar sunday = Calendar.getInstance();
        sunday.setTimeInMillis(DateUtils.stringToTime(DateUtils.getDayOfWeekTime(7)));
        assertEquals(Calendar.SUNDAY, sunday.get(Calendar.DAY_OF_WEEK));
        // One hour of tolerance covers a daylight-saving change within the week.
        assertEquals(6 * 24 * 3600 * 1000L, sunday.getTimeInMillis() - monday.getTimeInMillis(), 3600 * 1000L);
        monday.add(Calendar.DAY_OF_MONTH, 7);
        // Expected to equal the Monday one week later, formatted as yyyy-MM-dd text.
        assertEquals(DateUtils.timeToString(monday.getTimeInMillis()), DateUtils.getDayOfNextWeekTime(1, 7));
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -30);
        assertEquals(30, DateUtils.getAge(birth.getTime()));
        birth.add(Calendar.DAY_OF_MONTH, 1);
        // Moving the birth date one day later means this year's birthday is still ahead, so the
        // age drops from 30 to 29.
        assertEquals(29, DateUtils.getAge(birth.getTime()));
    }
}
