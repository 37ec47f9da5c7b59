/*
 * The presenter loads a user's info by mobile and re-registers with a field map; the view receives
 * a UserInfoBean, typed upload results and registerSuccess.
 */
package com.jalriria.tiannong.ui.mine.contract;

import com.base.bean.UserInfoBean;
import com.base.contract.BaseUploadSuccessTypeView;
import com.base.contract.ShowLoadView;

import java.util.Map;

public interface MineEditInfoContract {
    interface Presenter {
        void getUserInfo(String mobile);

        void againRegister(Map map);
    }

    interface View extends ShowLoadView, BaseUploadSuccessTypeView {
        void initUserInfo(UserInfoBean infoBean);

        void registerSuccess();
    }
}
