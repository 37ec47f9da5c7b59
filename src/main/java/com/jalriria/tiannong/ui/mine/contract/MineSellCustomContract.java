/*
 * Declares a presenter that loads one page of customers filtered by region ids, mobile, name and a
 * birthday range, shown in a list view.
 */
package com.jalriria.tiannong.ui.mine.contract;

import com.base.contract.ListDataView;

public interface MineSellCustomContract {
    interface Presenter {
        void getCustomer(int page, String provinceId, String cityId, String distId, String mobile,
                         String custName, String birthdayBeg, String birthdayEnd);
    }

    interface View extends ListDataView {
    }
}
