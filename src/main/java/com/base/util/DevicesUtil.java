package com.base.util;

import android.os.Looper;

/**
 * Device and thread helpers.
 */
public class DevicesUtil {

    /**
     * @return true when called on the main (UI) thread
     */
    public static boolean checkThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
