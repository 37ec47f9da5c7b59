package com.jalriria.tiannong.ui.login.base.other;

/**
 * Result callbacks for getHttp; both run on the main thread.
 */
public interface BaseOtherCallback {
    void onSuccess(String result);

    void onFailed();
}
