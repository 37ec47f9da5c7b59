/*
 * Logs every uncaught exception with its thread name and stack trace, then forwards it to whatever
 * default handler was installed before, so that handler's usual behaviour still follows.
 */
package com.jalriria.tiannong.ui.im.crash;

import android.content.Context;
import android.util.Log;

/**
 * 崩溃日志。Logs an uncaught exception, then hands it to the handler installed before.
 */
public class AppCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "AppCrashHandler";

    private static AppCrashHandler instance;

    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    private AppCrashHandler() {
        // Read before replacing; reading afterwards would save this object and make forwarding
        // call itself forever.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Installs the handler on the first call only.
     */
    public static synchronized AppCrashHandler getInstance(Context context) {
        if (instance == null) {
            // synchronized keeps two threads from installing the handler twice.
            instance = new AppCrashHandler();
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
