// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), a small stand-in written for this project:
// only the members the app calls, backed by the in-memory core in com.netease.nimlib.
package com.netease.nimlib.sdk.msg.constant;

/**
 * Out: sent by the logged-in account; In: received by it.
 */
public enum MsgDirectionEnum {
    Out,
    In
}
