// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), a small stand-in written for this
// project: only the parts the app uses that its own tree lacks.
package com.netease.nim.uikit.api.model.main;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

/**
 * Push text and payload of a message the user sends, applied before it is sent.
 */
public interface CustomPushContentProvider {
    String getPushContent(IMMessage message);

    Map<String, Object> getPushPayload(IMMessage message);
}
