// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), a small stand-in written for this project:
// only the members the app calls, backed by the in-memory core in com.netease.nimlib.
package com.netease.nimlib.sdk;

import java.io.Serializable;

/**
 * Receives events of an observe* call. Events arrive on the main thread.
 */
public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
