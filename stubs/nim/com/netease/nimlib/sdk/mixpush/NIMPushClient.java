// Stand-in for the NetEase IM SDK push module (com.netease.nimlib.sdk.mixpush), a small stand-in
// written for this project: no push channel is reached; the app's handler and settings are only held.
package com.netease.nimlib.sdk.mixpush;

/**
 * Holds the app's push handler.
 */
public class NIMPushClient {
    private static MixPushMessageHandler handler;

    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
        handler = messageHandler;
    }
}
