/*
 * Declares the address-edit presenter, which deletes an address by id or saves a field map, and a
 * loading view whose success callback is operaSuccess.
 */
package com.jalriria.tiannong.ui.mine.contract;

import android.widget.TextView;

import com.base.contract.ShowLoadView;

import java.util.Map;

public interface AddressEditContract {
    interface Presenter {
        void deleteAddress(String id);

        void saveAddress(Map map, TextView tvConfirm);
    }

    interface View extends ShowLoadView {
        void operaSuccess();
    }
}
