/*
 * Declares a single no-argument callback, onRefreshMoney, for implementers to act on when called.
 */
package com.jalriria.tiannong.ui.main.listener;

public interface OrderSellPriceListener {

    void onRefreshMoney();
}
