/*
 * Handles taps on third-party push notifications and the clearing of them for the IM SDK. A tap
 * that has a payload reopens MainActivity with the payload's id and type extras. Clearing cancels
 * every notification the app has posted.
 */
package com.jalriria.tiannong.ui.im.mixpush;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.base.BaseApp;
import com.jalriria.tiannong.MainActivity;

import java.util.Map;

/**
 * 第三方推送点击处理
 */
public class MixPushMessageHandler implements com.netease.nimlib.sdk.mixpush.MixPushMessageHandler {

    /**
     * Opens MainActivity with the payload's "id" and "type" (Notice_CategoryN), which it routes to
     * the detail screen. Without a payload the SDK's default handling applies.
     */
    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        if (payload == null) {
            return false;
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("id", payload.get("id"));
        intent.putExtra("type", payload.get("type"));
        // NEW_TASK lets a non-activity context start it; CLEAR_TOP with SINGLE_TOP reuses an
        // existing MainActivity, which then gets the extras through onNewIntent instead of being
        // recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean cleanMixPushNotifications(int pushType) {
        NotificationManager manager = (NotificationManager) BaseApp.sContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
        return true;
    }
}
