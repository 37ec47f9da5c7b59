// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), a small stand-in written for this project:
// only the members the app calls, backed by the in-memory core in com.netease.nimlib.
package com.netease.nimlib.sdk;

/**
 * Online status of the client, reported to AuthServiceObserver.observeOnlineStatus.
 */
public enum StatusCode {
    /** Not logged in, or logged out. */
    UNLOGIN,
    /** Logged in. */
    LOGINED,
    /** The same account logged in on another device and this one was put offline. */
    KICKOUT,
    /** Automatic login was refused: the saved token is wrong. */
    PWD_ERROR;

    /**
     * True for the states the SDK does not recover from by itself; the app has to log in again.
     */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == PWD_ERROR;
    }
}
