/*
 * MVP contract for deposits: depositList loads entries by index, while depositDetail takes no
 * argument and delivers a summary through initDepositDetail.
 */
package com.jalriria.tiannong.ui.main.contract;

import com.base.contract.ListDataView;
import com.jalriria.tiannong.ui.main.bean.DepositMoneyBean;

public interface DepositContract {

    interface View extends ListDataView {

        void initDepositDetail(DepositMoneyBean depositMoneyBean);
    }

    interface Presenter {

        void depositList(int index);

        void depositDetail();
    }
}
