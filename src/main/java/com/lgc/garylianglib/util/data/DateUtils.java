/*
 * Formats the current moment as a date string.
 */
package com.lgc.garylianglib.util.data;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers.
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDate() {
        // A fresh formatter is made on each call; the default locale and time zone decide the
        // date.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
