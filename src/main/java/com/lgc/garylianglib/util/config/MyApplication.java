package com.lgc.garylianglib.util.config;

import android.app.Application;
import android.content.Context;

/**
 * Base Application: keeps the application context for code that has none at hand.
 */
public class MyApplication extends Application {

    /**
     * Set once in onCreate; static helpers such as ResUtil and DensityUtil read it from here.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * The application context (null before the Application is created).
     */
    public static Context getContext() {
        return context;
    }
}
