package com.lgc.garylianglib.util;

import android.util.Log;

/**
 * Log shortcuts.
 */
public class L {

    private static final String DEFAULT_TAG = "L";

    private L() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
