/*
 * Single no-argument callback the implementing view receives on failure.
 */
package com.jalriria.tiannong.ui.login.base.view;

public interface BaseDeliverFailView {

    void intDeliverFail();
}
