/*
 * MVP contract for soil diagnosis reports: loading by index, plus deletion of a single report by
 * id.
 */
package com.jalriria.tiannong.ui.main.contract;

import com.base.contract.ListDataView;

/**
 * Describe:土肥诊断
 */
public interface TestReportContract {

    interface View extends ListDataView {

    }

    interface Presenter {

        void getReportList(int index);

        void deleteReport(String id);
    }
}
