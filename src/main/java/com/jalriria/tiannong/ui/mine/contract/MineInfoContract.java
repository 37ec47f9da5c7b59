/*
 * The presenter loads user info by mobile, sends an edit as an info string plus a control-way
 * string, and updates pictures from image paths and a picture type; the view receives a
 * UserInfoBean and editSuccess.
 */
package com.jalriria.tiannong.ui.mine.contract;

import com.base.bean.UserInfoBean;
import com.base.contract.BaseUploadSuccessView;
import com.base.contract.ShowLoadView;

public interface MineInfoContract {
    interface Presenter {
        void getUserInfo(String mobile);

        void userEdit(String infoMap, String controlWay);

        void userEditUpdate(String imgPaths, int pictureType);
    }

    interface View extends ShowLoadView, BaseUploadSuccessView {
        void initUserInfo(UserInfoBean userInfoBean);

        void editSuccess();
    }
}
