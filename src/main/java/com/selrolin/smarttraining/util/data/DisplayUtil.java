package com.selrolin.smarttraining.util.data;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and density, read once from the first activity (SplashActivity).
 */
public class DisplayUtil {

    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    /** Keeps the screen's width, height (px) and density. */
    public static void initScreenInfo(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }

    /** dp to px, rounded; uses the system density before initScreenInfo ran. */
    public static int dpToPx(int dp) {
        float d = density > 0 ? density : Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * d + 0.5f);
    }
}
