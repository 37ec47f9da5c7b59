/*
 * Supplies the notification text for IM pushes by handing each message and the user name saved in
 * SPUtils to CustomMessageTip; no custom payload is attached.
 */
package com.jalriria.tiannong.ui.im.mixpush;

import com.base.util.SPUtils;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.wrapper.CustomMessageTip;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

/**
 * 推送文案：发送者名称加消息类型提示
 */
public class PushContentProvider implements CustomPushContentProvider {

    @Override
    public String getPushContent(IMMessage message) {
        return CustomMessageTip.getMsgTipContent(message, SPUtils.getInstance().getUserName());
    }

    @Override
    public Map<String, Object> getPushPayload(IMMessage message) {
        return null;
    }
}
