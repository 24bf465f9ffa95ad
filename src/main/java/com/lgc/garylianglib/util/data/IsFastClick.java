package com.lgc.garylianglib.util.data;

/**
 * Guards against double taps: a click counts only when enough time has passed since the last one.
 */
public class IsFastClick {

    /**
     * Milliseconds.
     */
    private static final long MIN_CLICK_INTERVAL = 500;

    /**
     * Time of the last accepted click; screens set it to 0 to accept the next click at once.
     */
    public static long lastClickTime;

    private IsFastClick() {
    }

    /**
     * True when the click may be handled (the previous accepted one was long enough ago); the
     * click is then recorded.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Rejected clicks leave lastClickTime alone, so the interval counts from the last accepted
        // click; a start value of 0 lets the first click through.
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
