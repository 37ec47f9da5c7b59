/*
 * Callbacks for list popups: sort value, class id, and a spec id that GoodsListSpecPop may send as
 * null.
 */
package com.jalriria.tiannong.ui.goods.pop;

public interface OnGoodsPopClickListener {
    void onGoodsSortClick(int sort);
    void onGoodsClassClick(String classId);
    void onGoodsSpecClick(String specId);
}
