package com.lgc.garylianglib.util.data;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.lgc.garylianglib.util.config.MyApplication;

/**
 * Converts density-independent sizes to pixels.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    /**
     * dp to pixels.
     */
    public static int dp2px(int dp) {
        // Adding 0.5 rounds to nearest: 10 dp at density 1.5 is 15 px, 3 dp is 4.5 and gives 5.
        return (int) (dp * metrics().density + 0.5f);
    }

    /**
     * A text size in sp to pixels (for text sizes given in pixels).
     */
    public static int dpToSp(int sp) {
        // scaledDensity includes the user's font-size setting.
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    private static DisplayMetrics metrics() {
        Context context = MyApplication.getContext();
        // Before the Application is created, the system display metrics are used instead.
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics();
    }
}
