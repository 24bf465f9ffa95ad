package com.selrolin.smarttraining.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Small string helpers. A text counts as empty when it is null or has no characters.
 */
public class StringUtil {

    public static boolean isEmpty(CharSequence s) {
        // Whitespace counts as text, so " " is not empty.
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** True when none of the texts is empty. */
    public static boolean allNotEmpty(String... s) {
        // With no arguments the loop does not run and the result is true; passing a null array
        // throws.
        for (String item : s) {
            if (isEmpty(item)) {
                return false;
            }
        }
        return true;
    }

    /** Same as {@link #allNotEmpty}. */
    public static boolean areNotEmpty(String... s) {
        return allNotEmpty(s);
    }

    /** Same as {@link #allNotEmpty}. */
    public static boolean isAllNotEmpty(String... s) {
        return allNotEmpty(s);
    }

    /** The items joined with sep between them, e.g. ["3", "8"] and "," give "3,8". */
    public static String join(List<String> items, String sep) {
        return listToString(items, sep);
    }

    /** Each item's String.valueOf joined with sep between them; "" for an empty or null list. */
    public static String listToString(List<?> items, String sep) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (i > 0) {
                    // The separator goes only between items, so ["3"] gives "3".
                    sb.append(sep);
                }
                // A null item is appended as "null".
                sb.append(items.get(i));
            }
        }
        return sb.toString();
    }

    /** The time now in the given SimpleDateFormat pattern. */
    public static String getCurrentTime(String pattern) {
        // A new formatter on each call, so callers on different threads never share one; it uses
        // the default locale and time zone.
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
