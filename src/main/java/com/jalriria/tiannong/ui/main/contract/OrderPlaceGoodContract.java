/*
 * MVP contract for picking goods: a keyword search fills the list, and getGoodsStock passes its
 * index back through initGoodsStock along with the stock entries and a stock number.
 */
package com.jalriria.tiannong.ui.main.contract;

import com.base.contract.ListDataView;
import com.jalriria.tiannong.ui.goods.bean.StockListBean;

import java.util.List;

public interface OrderPlaceGoodContract {

    interface View extends ListDataView {
        void initGoodsStock(int index, List<StockListBean> list, int stockNumber);
    }

    interface Presenter {
        void getGoodsList(int index, String keyword);

        // 货位库存
        void getGoodsStock(String skuId, int status, int index);
    }
}
