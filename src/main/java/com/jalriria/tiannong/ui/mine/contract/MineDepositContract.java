/*
 * The presenter queries transfer data for a department and submits a transfer as a field map; the
 * view gets dictionary callbacks, an OrderPayBean on submitSuccess, and a separate paySuccess.
 */
package com.jalriria.tiannong.ui.mine.contract;

import com.base.contract.ShowLoadView;
import com.jalriria.tiannong.ui.login.base.view.BaseDictView;
import com.jalriria.tiannong.ui.main.bean.OrderPayBean;

import java.util.Map;

public interface MineDepositContract {
    interface Presenter {
        void transferQuery(String deptId);

        void transferSubmit(Map map);
    }

    interface View extends ShowLoadView, BaseDictView {
        void submitSuccess(OrderPayBean orderPayBean);

        void paySuccess();
    }
}
