/*
 * Single no-argument callback the implementing view receives on success.
 */
package com.jalriria.tiannong.ui.login.base.view;

public interface BaseGetCodeView {

    void getCodeSuccess();
}
