/*
 * Two no-argument callbacks, one for an add success and one for a delete success.
 */
package com.jalriria.tiannong.ui.login.base.view;

public interface BaseCollectView {

    void addCollectSuccess();

    void deleteCollectSuccess();
}
