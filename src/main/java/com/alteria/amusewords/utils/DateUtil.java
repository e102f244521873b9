/*
 * Date helpers built on Calendar and SimpleDateFormat in the device's default time zone. Locale.US
 * keeps the formatted digits ASCII on any device.
 */
package com.alteria.amusewords.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期计算与格式化。
 */
public class DateUtil {

    public static Date addDay(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries over month and year boundaries, and a negative days moves backward.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static String DateToString(Date date, DateStyle style) {
        // A new formatter per call, because SimpleDateFormat instances are not thread-safe.
        return new SimpleDateFormat(style.getValue(), Locale.US).format(date);
    }

    /**
     * 按日历日计算该日期到今天相隔的天数：今天为 0，昨天为 1。
     */
    public static int getIntervalTodayDays(Date date) {
        long day = 24L * 60 * 60 * 1000;
        // Both ends are truncated to midnight, and half a day is added before the division, so a
        // 23- or 25-hour day across a daylight-saving change still counts as one. For example,
        // yesterday 23:00 gives 86400000 plus 43200000, divided by 86400000, which is 1.
        return (int) ((startOfDay(new Date()) - startOfDay(date) + day / 2) / day);
    }

    /**
     * 一天中的时刻，"HH:mm"。
     */
    public static String getTime(Date date) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(date);
    }

    private static long startOfDay(Date date) {
        // Calendar.getInstance uses the default time zone, so "midnight" is local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
