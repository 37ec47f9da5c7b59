/*
 * Declares a presenter that loads a balance list filtered by a field map into a list view.
 */
package com.jalriria.tiannong.ui.mine.contract;

import com.base.contract.ListDataView;

import java.util.Map;

public interface MineMoneyDetailContract {
    interface Presenter {
        void getBalanceList(Map map);
    }

    interface View extends ListDataView {
    }
}
