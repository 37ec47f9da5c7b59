/*
 * Declares the contract for reviewing one client: the presenter loads the detail by userId and
 * submits a check as a parameter map. The view receives the loaded detail and is told when the
 * check succeeds.
 */
package com.jalriria.tiannong.ui.client.contract;

import com.base.contract.ShowLoadView;
import com.jalriria.tiannong.ui.client.bean.ClientDetailBean;

import java.util.Map;

public interface ClientUncheckDetailContract {
    interface View extends ShowLoadView {
        void initClientDetail(ClientDetailBean bean);

        void checkClientDetailSuccess();
    }

    interface Presenter {
        void getClientDetail(String userId);

        void checkClientDetail(Map<String, Object> object);
    }
}
