package com.lgc.garylianglib.util.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The project's preference store; the app's own preference class extends this one.
 */
public class MySharedPreferencesUtil {

    private static final String SP_NAME = "smart_training_sp";

    /**
     * Protected so the app's preference class can extend it.
     */
    protected MySharedPreferencesUtil() {
    }

    public static SharedPreferences getProjectSP(Context context) {
        // MODE_PRIVATE: only this app can read the file.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Removes the values this class keeps; the app's own keys are left to the app.
     */
    public static boolean cleanSp(Context context) {
        // Both keys go in one edit; commit() writes at once and returns whether the write
        // succeeded.
        return getProjectSP(context).edit().remove("passWord").remove("userName").commit();
    }

    public static boolean setPassWord(Context context, String passWord) {
        // Each setter writes with commit(), so it blocks until the value is on disk.
        return getProjectSP(context).edit().putString("passWord", passWord).commit();
    }

    public static boolean setUserName(Context context, String userName) {
        return getProjectSP(context).edit().putString("userName", userName).commit();
    }
}
