/*
 * phoneLogin takes a raw parameter map; the view is told of success, handed a map and string list
 * via chooseIdentity, or given status, userType and clientType via loginAudit.
 */
package com.jalriria.tiannong.ui.login.contract;

import com.base.contract.ShowLoadView;

import java.util.List;
import java.util.Map;

/**
 * 登录
 */
public interface LoginContract {

    interface View extends ShowLoadView {

        void loginSuccess();

        void chooseIdentity(Map params, List<String> dictList);

        void loginAudit(String status, String userType, String clientType);
    }

    interface Presenter {

        /**
         * 登录
         *
         * @param params 参数
         */
        void phoneLogin(Map params);
    }
}
