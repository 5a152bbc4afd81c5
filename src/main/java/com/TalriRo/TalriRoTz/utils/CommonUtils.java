package com.TalriRo.TalriRoTz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.WindowManager;

import com.TalriRo.TalriRoTz.ApplicationVar;
import com.TalriRo.TalriRoTz.Constant;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Account values of the logged-in user, time formatting and small window/package helpers.
 */
public class CommonUtils {

    /**
     * Saved user name, "" when nobody has logged in (never null: it is a SQLite bind argument).
     */
    public static String getUserName() {
        return getStored(Constant.USERNAME);
    }

    /**
     * Saved password, "" when logged out.
     */
    public static String getPassword() {
        return getStored(Constant.PASSWORD);
    }

    public static String getUserId() {
        return getStored(Constant.USERID);
    }

    private static String getStored(String key) {
        String value = ApplicationVar.getApplication().GetValue(key, "");
        // GetValue can still return null despite the default, so null is mapped to "".
        return value == null ? "" : value;
    }

    /**
     * Unix seconds to "yyyy-MM-dd HH:mm"; a value that is not a number is returned as is.
     */
    public static String stampToDate(String seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    /**
     * Unix seconds to "MM-dd HH:mm"; a value that is not a number is returned as is.
     */
    public static String stampToDate2(String seconds) {
        return format(seconds, "MM-dd HH:mm");
    }

    private static String format(String seconds, String pattern) {
        // null gives "" rather than the text "null".
        if (seconds == null) {
            return "";
        }
        try {
            // Seconds to milliseconds, e.g. "90" becomes 90000. trim() lets surrounding spaces
            // through.
            long millis = Long.parseLong(seconds.trim()) * 1000L;
            // A new SimpleDateFormat is made on each call because instances are not thread-safe.
            // It uses the default time zone and locale.
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    /**
     * The day dayOffset days from date as "yyyy-M-d" (no zero padding), the form CalendarActivity
     * returns, e.g. "2024-3-5".
     */
    public static String getStrTime(Date date, int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // add() rolls over month and year ends, e.g. the 31st plus 1 is the 1st of the next month.
        // Negative offsets go back.
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return new SimpleDateFormat("yyyy-M-d", Locale.getDefault()).format(calendar.getTime());
    }

    public static String getVersionName(Context context) {
        try {
            // This returns "" when the package cannot be found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A new file name from the current time, e.g. "20240305_142301123.jpg".
     */
    public static String getImageFileName() {
        // Names have millisecond resolution, so two calls in the same millisecond give the same
        // name.
        return new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(new Date()) + ".jpg";
    }

    /**
     * Dims (alpha &lt; 1) or restores (1) the activity's window behind a popup.
     */
    public static void backgroundAlpha(Activity activity, float alpha) {
        // setAttributes is what applies the changed alpha to the window.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
