/*
 * Declares a presenter that pages through integral entries and fetches their total, which the view
 * receives as a string.
 */
package com.jalriria.tiannong.ui.mine.contract;

import com.base.contract.ListDataView;

public interface MineIntegerContract {
    interface Presenter {
        void getIntegralList(int page);

        void getIntegralCount();
    }

    interface View extends ListDataView {
        void initIntegralCount(String count);
    }
}
