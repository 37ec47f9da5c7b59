package com.base.contract;

/**
 * A view that shows loading, short error messages and the network error dialog.
 */
public interface ShowLoadView extends IView, BaseLoadView {
    void showErrorInfo(String info);

    /**
     * @param isEnd whether the screen closes once the dialog is confirmed
     */
    void showNetErrorDialog(boolean isEnd);
}
