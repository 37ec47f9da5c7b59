/*
 * MVP contract for a single deposit record: getDepositDetail fetches it by id and the result
 * reaches the view through initDepositDetail.
 */
package com.jalriria.tiannong.ui.main.contract;

import com.base.contract.ShowLoadView;
import com.jalriria.tiannong.ui.main.bean.DepositListDetailBean;

public interface DepositDetailContract {

    interface View extends ShowLoadView {

        void initDepositDetail(DepositListDetailBean depositListDetailBean);

    }

    interface Presenter {

        void getDepositDetail(String id);
    }
}
