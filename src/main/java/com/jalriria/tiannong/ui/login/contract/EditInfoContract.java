/*
 * A presenter offering getUserInfo by user id and againRegister with a raw parameter map, matched
 * to a view that shows loading, takes upload results, receives a UserInfoBean and learns of
 * registration success.
 */
package com.jalriria.tiannong.ui.login.contract;

import com.base.bean.UserInfoBean;
import com.base.contract.BaseUploadSuccessTypeView;
import com.base.contract.ShowLoadView;

import java.util.Map;

/**
 * 修改信息
 */
public interface EditInfoContract {

    interface View extends ShowLoadView, BaseUploadSuccessTypeView {

        void initUserInfo(UserInfoBean bean);

        void registerSuccess();
    }

    interface Presenter {

        /**
         * 重新注册
         *
         * @param params 参数
         */
        void againRegister(Map params);

        /**
         * 获取信息
         *
         * @param userId
         */
        void getUserInfo(String userId);
    }
}
