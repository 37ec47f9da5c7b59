/*
 * The presenter takes a raw parameter map; the view is told of success, or is handed a parameter
 * map and a string list through chooseIdentity.
 */
package com.jalriria.tiannong.ui.login.contract;

import com.base.contract.ShowLoadView;

import java.util.List;
import java.util.Map;

/**
 * 忘记密码
 */
public interface ForgetPsdContract {

    interface View extends ShowLoadView {

        void forgetSuccess();

        void chooseIdentity(Map params, List<String> dictList);
    }

    interface Presenter {

        /**
         * 忘记密码
         *
         * @param params 参数
         */
        void forgetPsd(Map params);
    }
}
