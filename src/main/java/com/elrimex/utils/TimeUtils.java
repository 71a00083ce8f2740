/*
 * Formats the current time as year-month-day hours:minutes:seconds on a 24-hour clock.
 */
package com.elrimex.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String getCurrentTimeInString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
