// Stand-in for QMUI 1.x: screen size and density helpers.
package com.qmuiteam.qmui.util;

import android.content.Context;

public class QMUIDisplayHelper {

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** Pixels for dp on this screen, rounded. */
    public static int dp2px(Context context, int dp) {
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
