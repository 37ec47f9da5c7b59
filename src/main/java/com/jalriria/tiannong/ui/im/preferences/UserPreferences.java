/*
 * Reads the IM notification toggle from SPUtils, falling back to true when it was never stored.
 */
package com.jalriria.tiannong.ui.im.preferences;

import com.base.util.SPUtils;

/**
 * 云信用户设置
 */
public class UserPreferences {
    private static final String KEY_NOTIFICATION_TOGGLE = "nim_notification_toggle";

    /**
     * 通知栏提醒开关，默认开启
     */
    public static boolean getNotificationToggle() {
        return (Boolean) SPUtils.getInstance().get(KEY_NOTIFICATION_TOGGLE, true);
    }
}
