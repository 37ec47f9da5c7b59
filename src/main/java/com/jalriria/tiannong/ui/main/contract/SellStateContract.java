/*
 * Pairs the sales-statistics screen with its presenter: the presenter fetches the detail and the
 * view receives it through initStatisticsDetail.
 */
package com.jalriria.tiannong.ui.main.contract;

import com.base.contract.ListDataView;
import com.jalriria.tiannong.ui.main.bean.SellStateBean;

/**
 * 销售情况
 */
public interface SellStateContract {
    interface View extends ListDataView {
        void initStatisticsDetail(SellStateBean bean);
    }

    interface Presenter {
        void getStatisticsDetail();
    }
}
