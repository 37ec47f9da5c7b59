/*
 * Declares a presenter that submits advice as a field map, and a view that shows loading, receives
 * uploads and is told submitSuccess.
 */
package com.jalriria.tiannong.ui.mine.contract;

import com.base.contract.BaseUploadSuccessView;
import com.base.contract.ShowLoadView;

import java.util.Map;

public interface MineAdviceContract {
    interface Presenter {
        void adviceAdd(Map map);
    }

    interface View extends ShowLoadView, BaseUploadSuccessView {
        void submitSuccess();
    }
}
