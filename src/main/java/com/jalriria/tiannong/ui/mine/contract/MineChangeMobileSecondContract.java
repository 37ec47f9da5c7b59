/*
 * Second step of a mobile change: the presenter sends the password, new mobile and code, and
 * phoneUpdateSuccess reports completion.
 */
package com.jalriria.tiannong.ui.mine.contract;

import com.base.contract.ShowLoadView;

public interface MineChangeMobileSecondContract {
    interface Presenter {
        void phoneUpdate(String passWord, String mobile, String code);
    }

    interface View extends ShowLoadView {
        void phoneUpdateSuccess();
    }
}
