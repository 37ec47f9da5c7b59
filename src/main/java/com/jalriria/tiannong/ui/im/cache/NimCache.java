package com.jalriria.tiannong.ui.im.cache;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * 云信当前账号
 */
public class NimCache {
    private static String account;

    /**
     * Also hands the account to the UIKit.
     */
    public static void setAccount(String account) {
        NimCache.account = account;
        NimUIKit.setAccount(account);
    }
}
