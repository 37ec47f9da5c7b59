/*
 * MVP contract for a credit list: the presenter loads entries by index into a ListDataView.
 */
package com.jalriria.tiannong.ui.main.contract;

import com.base.contract.ListDataView;

public interface CreditContract {

    interface View extends ListDataView {

    }

    interface Presenter {

        void getCreditList(int index);
    }
}
