/*
 * Declares two presenter list loads whose results go to a ListDataView.
 */
package com.jalriria.tiannong.ui.client.contract;

import com.base.contract.ListDataView;

public interface ClientUncheckContract {
    interface View extends ListDataView {
    }

    interface Presenter {
        void getUnPassClientList();
        void getUncheckClientList();
    }
}
