// Stand-in for the NetEase IM SDK push module (com.netease.nimlib.sdk.mixpush), a small stand-in
// written for this project: no push channel is reached; the app's handler and settings are only held.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import java.util.Map;

/**
 * The app's handling of third-party push notifications.
 */
public interface MixPushMessageHandler {
    /** A push notification was tapped; true when the app opened its own screen. */
    boolean onNotificationClicked(Context context, Map<String, String> payload);

    /** Removes the notifications of a push channel; true when the app did it. */
    boolean cleanMixPushNotifications(int pushType);
}
