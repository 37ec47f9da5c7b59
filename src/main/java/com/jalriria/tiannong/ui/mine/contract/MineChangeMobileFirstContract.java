/*
 * First step of a mobile change: the presenter validates the password, and phoneValidSuccess
 * reports a pass.
 */
package com.jalriria.tiannong.ui.mine.contract;

import com.base.contract.ShowLoadView;

public interface MineChangeMobileFirstContract {
    interface Presenter {
        void phoneValid(String passWord);
    }

    interface View extends ShowLoadView {
        void phoneValidSuccess();
    }
}
