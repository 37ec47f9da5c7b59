/*
 * Declares a presenter that deletes an address or loads one page of addresses, and a list view.
 */
package com.jalriria.tiannong.ui.mine.contract;

import com.base.contract.ListDataView;

public interface AddressListContract {
    interface Presenter {
        void deleteAddress(String id);

        void getAddressList(int page);
    }

    interface View extends ListDataView {
    }
}
