/*
 * Registers the app's custom IM messages once at startup. CustomAttachParser turns custom message
 * payloads into attachment objects, and each attachment class is mapped to the view holder that
 * draws it in a chat.
 */
package com.jalriria.tiannong.ui.im.session;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.attachment.CustomAttachParser;
import com.netease.nim.uikit.business.session.attachment.FastRescueAttachment;
import com.netease.nim.uikit.business.session.attachment.GoodsInfoAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderGoodsInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.jalriria.tiannong.ui.im.viewholder.FastRescueViewHolder;

/**
 * 会话定制：自定义消息的解析和显示
 */
public class SessionHelper {

    public static void init() {
        // 注册自定义消息附件解析器
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        // 注册自定义消息的显示
        NimUIKit.registerMsgItemViewHolder(GoodsInfoAttachment.class, MsgViewHolderGoodsInfo.class);
        // A custom attachment class without an entry here has no registered view holder of its
        // own.
        NimUIKit.registerMsgItemViewHolder(FastRescueAttachment.class, FastRescueViewHolder.class);
    }
}
