// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), a small stand-in written for this project:
// only the members the app calls, backed by the in-memory core in com.netease.nimlib.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * Message events.
 */
public interface MsgServiceObserve {
    /** Messages received by the logged-in account (also those kept for it while it was offline). */
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);
}
