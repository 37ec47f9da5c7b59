package com.base.contract;

/**
 * State views of a list: error, empty, and back to content. Codes: 1 error, 2 empty, 3 loading,
 * 4 service error.
 */
public interface BaseErrorView {
    void showError(int errorCode);

    void showError(String msg, int errorCode);

    void showEmpty();

    void showEmpty(String msg, int res);

    void hideErrorLayout();
}
