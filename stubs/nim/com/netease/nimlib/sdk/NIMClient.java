// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), a small stand-in written for this project:
// only the members the app calls, backed by the in-memory core in com.netease.nimlib.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * Entry point of the SDK. init starts a fresh client for this process (one per JVM); a non-null
 * LoginInfo logs in automatically.
 */
public class NIMClient {

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimCore.init(context, info, options);
    }

    /**
     * AuthService, AuthServiceObserver, MsgService and MsgServiceObserve; any other class throws.
     */
    public static <T> T getService(Class<T> clazz) {
        return NimCore.get().service(clazz);
    }

    public static void toggleNotification(boolean on) {
        NimCore.get().setNotification(on);
    }

    public static void toggleRevokeMessageNotification(boolean on) {
        NimCore.get().setRevokeMessageNotification(on);
    }
}
