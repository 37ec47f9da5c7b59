// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), a small stand-in written for this project:
// only the members the app calls, backed by the in-memory core in com.netease.nimlib.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/**
 * Attachment of a message; toJson is what travels to the other party.
 */
public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
