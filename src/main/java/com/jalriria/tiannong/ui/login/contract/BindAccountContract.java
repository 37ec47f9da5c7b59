/*
 * Empty View and Presenter pair; the View inherits only loading display from ShowLoadView.
 */
package com.jalriria.tiannong.ui.login.contract;

import com.base.contract.ShowLoadView;

/**
 * 绑定账号
 */
public interface BindAccountContract {

    interface View extends ShowLoadView {

    }

    interface Presenter {


    }
}
