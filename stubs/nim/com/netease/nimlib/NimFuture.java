// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), a small stand-in written for this
// project: the future of the in-memory core's calls.
package com.netease.nimlib;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

/**
 * A call already done when this is created: code 200 with its result, or a failure code. The
 * callback gets it on the main thread unless aborted first.
 */
class NimFuture<T> implements AbortableFuture<T> {
    static final int OK = 200;

    private final int code;
    private final T result;
    private boolean aborted;

    NimFuture(int code, T result) {
        this.code = code;
        this.result = result;
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        NimCore.post(() -> {
            if (aborted) {
                return;
            }
            if (code == OK) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(code);
            }
        });
    }

    @Override
    public boolean abort() {
        aborted = true;
        return true;
    }
}
