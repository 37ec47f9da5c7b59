package com.base.contract;

/**
 * Shows and hides a loading indicator.
 */
public interface BaseLoadView {
    void showLoading();

    void hideLoading();
}
