/*
 * Stores the application context in a static field at startup so helpers without a screen can
 * reach it; before onCreate runs, getContext returns null.
 */
package com.xbq.xbqcore.base;

import android.app.Application;
import android.content.Context;

/** Keeps the application context for the library's utilities. */
public class BaseApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
