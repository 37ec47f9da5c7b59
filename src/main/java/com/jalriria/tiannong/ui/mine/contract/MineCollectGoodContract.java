/*
 * Declares a presenter that pages through collected goods or deletes one; deleteCollect takes a
 * list position, and deleteSuccess receives one back.
 */
package com.jalriria.tiannong.ui.mine.contract;

import com.base.contract.ListDataView;

public interface MineCollectGoodContract {
    interface Presenter {
        void deleteCollect(String id, int position);

        void getCollectList(int page);
    }

    interface View extends ListDataView {
        void deleteSuccess(int position);
    }
}
