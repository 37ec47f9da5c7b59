/*
 * Stores and reads the IM account and token under two SPUtils keys; both getters return an empty
 * string when nothing has been saved.
 */
package com.jalriria.tiannong.ui.im.preferences;

import com.base.util.SPUtils;

/**
 * 云信自动登录的账号和token。Kept with the user's data, so clearing it at logout also ends
 * automatic IM login.
 */
public class AuthPreferences {
    private static final String KEY_USER_ACCOUNT = "nim_account";
    private static final String KEY_USER_TOKEN = "nim_token";

    public static void saveUserAccount(String account) {
        SPUtils.getInstance().put(KEY_USER_ACCOUNT, account);
    }

    public static String getUserAccount() {
        // The cast assumes this key was only ever written with a String.
        return (String) SPUtils.getInstance().get(KEY_USER_ACCOUNT, "");
    }

    public static void saveUserToken(String token) {
        SPUtils.getInstance().put(KEY_USER_TOKEN, token);
    }

    public static String getUserToken() {
        return (String) SPUtils.getInstance().get(KEY_USER_TOKEN, "");
    }
}
