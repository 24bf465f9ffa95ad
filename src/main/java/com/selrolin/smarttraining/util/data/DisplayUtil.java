package com.selrolin.smarttraining.util.data;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.lgc.garylianglib.util.data.DensityUtil;

/**
 * Screen size and density, read once from the first activity (SplashActivity).
 */
public class DisplayUtil {

    /**
     * These fields are 0 until initScreenInfo has run.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    /** Keeps the screen's width, height (px) and density. */
    public static void initScreenInfo(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Pixels per dp, e.g. 2.0 means a 100 dp view is 200 px.
        density = metrics.density;
    }

    /** dp to px, rounded. */
    public static int dpToPx(int dp) {
        return DensityUtil.dp2px(dp);
    }
}
