/*
 * Callback taking the chosen SKU id and its quantity, both as strings.
 */
package com.jalriria.tiannong.ui.goods.pop;

public interface OnAddCartClickListener {
    void onAddCartClick(String skuId, String quantity);
}
