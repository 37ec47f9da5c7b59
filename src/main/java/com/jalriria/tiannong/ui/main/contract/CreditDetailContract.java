/*
 * MVP contract for credit detail: the presenter loads entries by type and id for a ListDataView.
 */
package com.jalriria.tiannong.ui.main.contract;

import com.base.contract.ListDataView;

public interface CreditDetailContract {

    interface View extends ListDataView {

    }

    interface Presenter {

        void getCreditDetail(int type, String id);
    }
}
