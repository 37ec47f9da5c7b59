/*
 * Declares a presenter that fetches statistics detail with no arguments, and a list view that
 * receives it as one SellStateBean.
 */
package com.jalriria.tiannong.ui.mine.contract;

import com.base.contract.ListDataView;
import com.jalriria.tiannong.ui.main.bean.SellStateBean;

public interface SellStateContract {
    interface Presenter {
        void getStatisticsDetail();
    }

    interface View extends ListDataView {
        void initStatisticsDetail(SellStateBean sellStateBean);
    }
}
