package com.TalriRo.TalriRoTz.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Parts of a "yyyy-M-d" day string (the form CommonUtils.getStrTime gives).
 */
public class DateUtils {

    private static final String PATTERN = "yyyy-M-d";
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * "周一" .. "周日" for the day.
     */
    public static String getWeekOfDate(String date) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(date));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so minus 1 indexes WEEK_DAYS, which
        // starts at 周日.
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Day of the month, 0 when the string cannot be read.
     */
    public static int getDay(String date) {
        Calendar calendar = toCalendar(date);
        return calendar == null ? 0 : calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Month 1..12, 0 when the string cannot be read.
     */
    public static int getMonth(String date) {
        Calendar calendar = toCalendar(date);
        // Calendar.MONTH is 0-based.
        return calendar == null ? 0 : calendar.get(Calendar.MONTH) + 1;
    }

    private static Calendar toCalendar(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parse(date));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date parse(String date) throws ParseException {
        // SimpleDateFormat parses leniently by default, so an out-of-range day rolls into the next
        // month. Padded input such as "2024-03-05" is also accepted.
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(date);
    }
}
