package com.selrolin.smarttraining.util.config;

import com.lgc.garylianglib.util.config.MyApplication;

/**
 * The app's Application. The application context is reached through the inherited static
 * getContext().
 */
public class MyApp extends MyApplication {

    /**
     * Null until Application.onCreate has run.
     */
    private static MyApp instance;

    /**
     * Unread message count, set by the message tab.
     */
    public static int count;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApp getInstance() {
        return instance;
    }
}
