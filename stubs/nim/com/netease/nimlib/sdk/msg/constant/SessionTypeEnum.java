// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), a small stand-in written for this project:
// only the members the app calls, backed by the in-memory core in com.netease.nimlib.
package com.netease.nimlib.sdk.msg.constant;

/**
 * Session kinds: None only goes with MsgService.MSG_CHATTING_ACCOUNT_NONE; P2P is a one-to-one chat.
 */
public enum SessionTypeEnum {
    None,
    P2P
}
