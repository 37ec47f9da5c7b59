package com.base.util;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.base.BaseApp;

/**
 * Debug log. Messages are written only while the app is debuggable (or before the application
 * context exists).
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    private static boolean isDebug() {
        if (BaseApp.sContext == null) {
            return true;
        }
        return (BaseApp.sContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
