package com.base.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing with SimpleDateFormat patterns.
 */
public class DateUtil {
    private static final String PATTERN_DATE = "yyyy-MM-dd";
    private static final String PATTERN_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * The day of a picked date, as yyyy-MM-dd.
     */
    public static String getTime(Date date) {
        return format(date, PATTERN_DATE);
    }

    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Re-formats date text from srcPattern to dstPattern. Text that does not parse is returned as
     * it is ("" for null).
     */
    public static String formatTime(String time, String srcPattern, String dstPattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(srcPattern, Locale.CHINA).parse(time);
            return format(date, dstPattern);
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * @return the date text as epoch milliseconds, in decimal text; "" when it does not parse
     */
    public static String dateToStamp(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            return String.valueOf(date.getTime());
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Now, as yyyy-MM-dd HH:mm:ss.
     */
    public static String getCurrentTime() {
        return format(new Date(), PATTERN_TIME);
    }

    public static String getCurDate(String pattern) {
        return format(new Date(), pattern);
    }

    /**
     * The day distance days from today (negative = in the past), as yyyy-MM-dd.
     */
    public static String getOldDate(int distance) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, distance);
        return format(calendar.getTime(), PATTERN_DATE);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * @return the current month, 0-based as in Calendar (January = 0)
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
