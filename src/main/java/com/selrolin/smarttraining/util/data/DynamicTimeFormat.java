package com.selrolin.smarttraining.util.data;

import com.lgc.garylianglib.util.data.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates as "yyyy-MM-dd" text.
 */
public class DynamicTimeFormat {

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /** The day of a time in milliseconds, e.g. "2024-03-05". */
    public static String LongToString(long millis) {
        // A new formatter per call, in the default time zone, because SimpleDateFormat is not
        // thread-safe.
        return new SimpleDateFormat(DATE_PATTERN).format(new Date(millis));
    }

    /** Today. */
    public static String getTime() {
        return DateUtils.getCurrentDate();
    }

    /** The day of date. */
    public static String getTime(Date date) {
        return new SimpleDateFormat(DATE_PATTERN).format(date);
    }

    /** Today's place in its week, Monday 0 to Sunday 6. */
    public static int getPosition() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs Sunday 1 to Saturday 7. Monday 2 gives (2 + 5) % 7 = 0, and Sunday 1
        // gives 6.
        return (day + 5) % 7;
    }
}
