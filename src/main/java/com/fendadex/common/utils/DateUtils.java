/*
 * Converts date strings between dot, dash and Chinese patterns by parsing to epoch seconds and
 * formatting back, reads parts of the current date, and compares dash dates. Every formatter is
 * built per call with Locale.CHINA and the default time zone.
 */
package com.fendadex.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String DOT_DATE_FORMAT = "yyyy.MM.dd";
    public static String DASH_DATE_FORMAT = "yyyy-MM-dd";
    public static String CHINESE_DATE_FORMAT = "yyyy年MM月dd日";

    /**
     * Returns whole seconds since the epoch; null or empty input and unparseable text both give 0,
     * so the format methods then render second 0 instead of failing.
     */
    public static long parseSeconds(String format, String datetime) {
        if (TextUtils.isEmpty(datetime)) return 0;
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        Date date = null;
        try {
            date = sdf.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (date != null ? date.getTime() : 0) / 1000;
    }

    /**
     * Formats today's day as two digits and parses it back, so "05" yields 5.
     */
    public static int getDayOfMonth() {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("dd", Locale.CHINA);
        String day = sdf.format(d);
        return Integer.parseInt(day);
    }

    public static String dotDateToChinese(String dotDate) {
        return formatChineseDate(parseSeconds(DOT_DATE_FORMAT, dotDate));
    }

    /**
     * Round-trips a dash date through seconds, so the output always has a two-digit month and day
     * whatever padding the input had.
     */
    public static String normalizeDashDate(String dashDate) {
        return formatDashDate(parseSeconds(DASH_DATE_FORMAT, dashDate));
    }

    public static String dashDateToDot(String dashDate) {
        return formatDotDate(parseSeconds(DASH_DATE_FORMAT, dashDate));
    }

    /**
     * Month as 1 to 12, parsed from the two-digit "MM" text.
     */
    public static int getMonth() {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("MM", Locale.CHINA);
        String month = sdf.format(d);
        return Integer.parseInt(month);
    }


    public static String formatNow(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        String date = sdf.format(new Date(System.currentTimeMillis()));
        return date;
    }

    /**
     * Whole seconds, the same unit parseSeconds returns and the format methods expect.
     */
    public static long currentSeconds() {
        return System.currentTimeMillis() / 1000;
    }


    public static String today() {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String date = sdf.format(d);
        return date;
    }

    public static int getYear() {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.CHINA);
        String year = sdf.format(d);
        return Integer.parseInt(year);
    }

    /**
     * True only when left is strictly later than right; equal dates, earlier dates and text that
     * fails to parse, such as null, all give false.
     */
    public static boolean isDateAfter(String left, String right) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        boolean flag = false;
        try {
            Date d1 = df.parse(left);
            Date d2 = df.parse(right);
            if (d1.getTime() > d2.getTime()) {
                flag = true;
            } else if (d1.getTime() < d2.getTime()) {
                flag = false;
            } else if (d1.getTime() == d2.getTime()) {
                flag = false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return flag;
    }

    /**
     * Takes seconds, as parseSeconds returns, and multiplies by 1000 for Date; formatDashDate and
     * formatDotDate do the same with their own patterns.
     */
    public static String formatChineseDate(long datetime) {
        SimpleDateFormat sdf = new SimpleDateFormat(CHINESE_DATE_FORMAT, Locale.CHINA);
        String date = sdf.format(new Date(datetime * 1000));
        return date;
    }

    public static String formatDashDate(long datetime) {
        SimpleDateFormat sdf = new SimpleDateFormat(DASH_DATE_FORMAT, Locale.CHINA);
        String date = sdf.format(new Date(datetime * 1000));
        return date;
    }

    public static String formatDotDate(long datetime) {
        SimpleDateFormat sdf = new SimpleDateFormat(DOT_DATE_FORMAT, Locale.CHINA);
        String date = sdf.format(new Date(datetime * 1000));
        return date;
    }
}
