/*
 * Declares the client overview screen's contract. Each of the five presenter fetch calls pairs
 * with one view callback: the list goes to initClientList and each count goes to its own init
 * method. Counts reach the view as Strings.
 */
package com.jalriria.tiannong.ui.client.contract;

import com.base.contract.ShowLoadView;
import com.jalriria.tiannong.ui.client.bean.ClientListBean;

import java.util.List;

public interface ClientContract {
    interface View extends ShowLoadView {

        void initClientList(List<ClientListBean> lstUsers);

        void initNewNumber(String newUserNum);

        void initServiceNumber(String serviceNum);

        void initUnPassNumber(String auditNum);

        void initUncheckNumber(String newUserNum);
    }

    interface Presenter {
        void getClientList();

        void getClientNewNumber();

        void getClientServiceNumber();

        void getClientUncheckListNumber();

        void getClientUnPassListNumber();
    }
}
