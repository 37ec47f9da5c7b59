/*
 * MVP contract for the shopping cart: getShopCartList feeds initShopCartData, and shopCartDelete
 * removes an item by id.
 */
package com.jalriria.tiannong.ui.main.contract;

import com.base.contract.ListDataView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.ui.main.bean.ShopCartBean;

/**
 * Describe:购物车
 */
public interface ShopCartContract {

    interface View extends ListDataView {

        void initShopCartNumber(double number, BaseQuickAdapter adapter, int position);

        void initShopCartData(ShopCartBean shopCartBean);

    }

    interface Presenter {

        /**
         * Carries the adapter and row position so that initShopCartNumber can apply the new
         * quantity to that exact row.
         */
        void shopCartUpdate(String id, double number, BaseQuickAdapter adapter, int position);

        void shopCartDelete(String id);

        void getShopCartList();
    }
}
