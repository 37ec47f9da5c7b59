/*
 * MVP contract for the user's coupon list, fetched whole with no paging argument and shown through
 * ListDataView.
 */
package com.jalriria.tiannong.ui.main.contract;

import com.base.contract.ListDataView;

/**
 * Describe:我的优惠卷
 */
public interface DiscountContract {

    interface View extends ListDataView {
    }

    interface Presenter {

        void getCouponList();
    }
}
