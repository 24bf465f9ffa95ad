/*
 * All lookups go through MyApplication.getContext(). getString, getColor and getDrawable return
 * early on 0 without touching the context.
 */
package com.lgc.garylianglib.util.data;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.lgc.garylianglib.util.config.MyApplication;

/**
 * Resources of the application context. An id of 0 stands for "none": an empty text, no colour, no drawable.
 */
public class ResUtil {

    private ResUtil() {
    }

    public static String getString(int resId) {
        if (resId == 0) {
            return "";
        }
        return MyApplication.getContext().getString(resId);
    }

    /**
     * No zero check here: args fill the resource's format specifiers through Context.getString.
     */
    public static String getFormatString(int resId, Object... args) {
        return MyApplication.getContext().getString(resId, args);
    }

    public static int getColor(int resId) {
        if (resId == 0) {
            return 0;
        }
        // ContextCompat picks the colour call that fits the running version and returns a packed
        // ARGB int.
        return ContextCompat.getColor(MyApplication.getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        if (resId == 0) {
            return null;
        }
        return ContextCompat.getDrawable(MyApplication.getContext(), resId);
    }
}
