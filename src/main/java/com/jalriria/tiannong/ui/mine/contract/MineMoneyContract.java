/*
 * Declares a presenter that loads a balance list for one mobile into a list view.
 */
package com.jalriria.tiannong.ui.mine.contract;

import com.base.contract.ListDataView;

public interface MineMoneyContract {
    interface Presenter {
        void getBalanceList(String mobile);
    }

    interface View extends ListDataView {
    }
}
