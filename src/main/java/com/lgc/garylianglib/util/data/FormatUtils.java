package com.lgc.garylianglib.util.data;

import java.util.Locale;

/**
 * String.format over a format string or a string resource.
 */
public class FormatUtils {

    private FormatUtils() {
    }

    public static String format(int formatRes, Object... args) {
        // Resource id 0 gives an empty format string and so an empty result.
        return format(ResUtil.getString(formatRes), args);
    }

    public static String format(String format, Object... args) {
        // The default locale decides digits and decimal separators.
        return String.format(Locale.getDefault(), format, args);
    }
}
