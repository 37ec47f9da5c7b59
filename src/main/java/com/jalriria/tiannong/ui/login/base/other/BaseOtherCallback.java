package com.jalriria.tiannong.ui.login.base.other;

/**
 * Result callbacks for getHttp; both run on an OkHttp worker thread.
 */
public interface BaseOtherCallback {
    void onSuccess(String result);

    void onFailed();
}
