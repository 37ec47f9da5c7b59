/*
 * MVP contract for credit history with the same shape as the credit list: an index-driven load
 * shown through ListDataView.
 */
package com.jalriria.tiannong.ui.main.contract;

import com.base.contract.ListDataView;

public interface CreditHistoryContract {

    interface View extends ListDataView {

    }

    interface Presenter {

        void getCreditList(int index);
    }
}
