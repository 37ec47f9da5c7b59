// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), a small stand-in written for this project:
// only the members the app calls, backed by the in-memory core in com.netease.nimlib.
package com.netease.nimlib.sdk;

/**
 * Handle of an asynchronous call; the result goes to the callback set here.
 */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
