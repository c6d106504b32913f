/*
 * Formats the current moment as a 14-digit yyyyMMddHHmmss string in the fixed GMT+8 zone, whatever
 * the device's own zone is.
 */
package com.ralmelin.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

    private static final String STDTIMEFORMAT = "yyyyMMddHHmmss";
    private static final TimeZone TIMEZONE = TimeZone.getTimeZone("GMT+8:00");

    public static String getCurrentTime() {
        Date nowDate = new Date();
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat simplesdf = new SimpleDateFormat(STDTIMEFORMAT);
        simplesdf.setTimeZone(TIMEZONE);
        return simplesdf.format(nowDate);
    }

}
