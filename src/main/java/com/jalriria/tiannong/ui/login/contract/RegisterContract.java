/*
 * preRegister takes a raw parameter map; the view may be told of success, sent to add info through
 * two startAddInfo overloads, with or without a UserInfoBean, or asked to choose an identity.
 */
package com.jalriria.tiannong.ui.login.contract;

import com.base.bean.UserInfoBean;
import com.base.contract.ShowLoadView;

import java.util.List;
import java.util.Map;

/**
 * 注册
 */
public interface RegisterContract {

    interface View extends ShowLoadView {

        void registerSuccess();

        void startAddInfo(Map params, UserInfoBean bean);

        void startAddInfo(Map params);

        void chooseIdentity(Map params, List<String> dictList);
    }

    interface Presenter {

        /**
         * 注册
         *
         * @param params 参数
         */
        void preRegister(Map params);
    }
}
