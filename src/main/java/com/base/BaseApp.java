package com.base;

import android.app.Application;
import android.content.Context;

/**
 * Application base: keeps the application context for code that has no other context at hand.
 */
public class BaseApp extends Application {
    public static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }
}
