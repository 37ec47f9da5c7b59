/*
 * Declares the client detail contract: the presenter loads a client by userId and its orders by
 * identity and an int index. The view receives the detail together with a list of BalanceListBean
 * entries.
 */
package com.jalriria.tiannong.ui.client.contract;

import com.base.contract.ListDataView;
import com.jalriria.tiannong.ui.client.bean.ClientDetailBean;
import com.jalriria.tiannong.ui.mine.bean.BalanceListBean;

import java.util.List;

public interface ClientDetailContract {
    interface View extends ListDataView {
        void initClientDetail(ClientDetailBean bean, List<BalanceListBean> list);
    }

    interface Presenter {
        void getClientDetail(String userId);
        void getClientOrder(String identity ,int index);
    }
}
