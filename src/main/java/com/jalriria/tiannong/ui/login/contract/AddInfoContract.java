/*
 * Pairs a presenter taking a raw parameter map with a view that shows loading, reports upload
 * results and learns of registration success.
 */
package com.jalriria.tiannong.ui.login.contract;

import com.base.contract.BaseUploadSuccessTypeView;
import com.base.contract.ShowLoadView;

import java.util.Map;

/**
 * 完善信息
 */
public interface AddInfoContract {

    interface View extends ShowLoadView, BaseUploadSuccessTypeView {

        void registerSuccess();
    }

    interface Presenter {

        /**
         * 注册
         *
         * @param params 参数
         */
        void register(Map params);
    }
}
