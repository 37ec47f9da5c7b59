/*
 * Declares a presenter that loads one page of transfers filtered by a field map, and a list view
 * with dictionary callbacks.
 */
package com.jalriria.tiannong.ui.mine.contract;

import com.base.contract.ListDataView;
import com.jalriria.tiannong.ui.login.base.view.BaseDictView;

import java.util.Map;

public interface MineDepositDetailContract {
    interface Presenter {
        void transferPage(Map map, int page);
    }

    interface View extends ListDataView, BaseDictView {
    }
}
