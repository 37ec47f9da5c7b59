package com.base.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread from any thread.
 */
public class HandlerUtil {
    /**
     * Delay of the single-argument postDelayed, long enough for the current layout pass to end.
     */
    private static final long DEFAULT_DELAY = 300;

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        sHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable) {
        sHandler.postDelayed(runnable, DEFAULT_DELAY);
    }
}
