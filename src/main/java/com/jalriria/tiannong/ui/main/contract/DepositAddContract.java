/*
 * MVP contract for adding a deposit: the presenter submits a raw parameter map, and the view
 * reports the result through depositAddSuccess.
 */
package com.jalriria.tiannong.ui.main.contract;

import com.base.contract.BaseUploadSuccessView;
import com.base.contract.ShowLoadView;

import java.util.Map;

public interface DepositAddContract {

    interface View extends ShowLoadView, BaseUploadSuccessView {

        void depositAddSuccess();

    }

    interface Presenter {

        void depositAdd(Map params);
    }
}
