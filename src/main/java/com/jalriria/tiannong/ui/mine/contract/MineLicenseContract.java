/*
 * Declares a presenter that saves image paths under a picture type, and a view that gets typed
 * upload results and editSuccess.
 */
package com.jalriria.tiannong.ui.mine.contract;

import com.base.contract.BaseUploadSuccessTypeView;
import com.base.contract.ShowLoadView;

public interface MineLicenseContract {
    interface Presenter {

        void userEditUpdate(String imgPaths, int pictureType);
    }

    interface View extends ShowLoadView, BaseUploadSuccessTypeView {
        void editSuccess();
    }
}
