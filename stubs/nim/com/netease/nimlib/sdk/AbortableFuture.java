// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), a small stand-in written for this project:
// only the members the app calls, backed by the in-memory core in com.netease.nimlib.
package com.netease.nimlib.sdk;

/**
 * An InvocationFuture whose result can be dropped before it is delivered.
 */
public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
