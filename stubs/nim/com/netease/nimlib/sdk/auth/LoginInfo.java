// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), a small stand-in written for this project:
// only the members the app calls, backed by the in-memory core in com.netease.nimlib.
package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

/**
 * IM account and token, as issued by the app's server.
 */
public class LoginInfo implements Serializable {
    private final String account;
    private final String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}
