/*
 * Formats dates for display with the default locale and time zone, including chat timestamps and
 * relative day labels. Comparisons with today go through daysBetween, which reduces both moments
 * to local midnight via toMillis, so results count calendar days rather than 24-hour spans.
 */
package com.brivaza.framework.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts in the device's time zone.
 */
public class DateFormatUtil {

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String format(Date date, String pattern) {
        // A new SimpleDateFormat is made per call, so no formatter instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String format(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    /** "yyyy-MM-dd". */
    public static String toDateString(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    /** "yyyy-MM-dd" for a date picker's year, zero-based month and day. */
    public static String formatDate(int year, int month, int day) {
        return toDateString(new Date(toMillis(year, month, day)));
    }

    /** Start of the given day (zero-based month) in milliseconds. */
    public static long toMillis(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time fields that getInstance filled in, so the result is
        // midnight of the given day.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }

    /** "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm". */
    public static String formatChatTime(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // Counts calendar days, so a message at 23:59 yesterday viewed at 00:01 gives 1. A future
        // date gives a negative count and falls through to the year checks.
        int days = daysBetween(then, now);
        if (days == 0) {
            return format(date, "HH:mm");
        } else if (days == 1) {
            return "昨天 " + format(date, "HH:mm");
        } else if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return format(date, "MM-dd HH:mm");
        }
        return format(date, "yyyy-MM-dd HH:mm");
    }

    /** "今天", "昨天", or else the year of the date. */
    public static String getRelativeDay(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        int days = daysBetween(then, now);
        if (days == 0) {
            return "今天";
        } else if (days == 1) {
            return "昨天";
        }
        // Dates two or more days back, and future dates, give only the year as text.
        return String.valueOf(then.get(Calendar.YEAR));
    }

    /** Today's day of the week, as "星期一". */
    public static String getWeekDay() {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting one indexes WEEK_DAYS,
        // which starts with Sunday.
        return WEEK_DAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** " 星期一" for a date picker's year, zero-based month and day. */
    public static String getDateSuffix(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(toMillis(year, month, day));
        return " " + WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static Countdown createCountdown(long millis) {
        return new Countdown(millis);
    }

    /** Calendar days from the day of first to the day of second. */
    private static int daysBetween(Calendar first, Calendar second) {
        long firstMillis = toMillis(first.get(Calendar.YEAR), first.get(Calendar.MONTH), first.get(Calendar.DAY_OF_MONTH));
        long secondMillis = toMillis(second.get(Calendar.YEAR), second.get(Calendar.MONTH), second.get(Calendar.DAY_OF_MONTH));
        // Rounding absorbs daylight-saving days: across a 23-hour day the difference is about 0.96
        // days, which rounds to 1.
        return (int) Math.round((secondMillis - firstMillis) / (24.0 * 60 * 60 * 1000));
    }
}
