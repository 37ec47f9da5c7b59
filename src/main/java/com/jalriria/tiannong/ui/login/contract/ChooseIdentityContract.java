/*
 * The View combines loading display with dictionary callbacks; the Presenter interface declares
 * nothing of its own.
 */
package com.jalriria.tiannong.ui.login.contract;

import com.base.contract.ShowLoadView;
import com.jalriria.tiannong.ui.login.base.view.BaseDictView;

/**
 * 选择身份
 */
public interface ChooseIdentityContract {

    interface View extends ShowLoadView, BaseDictView {

    }

    interface Presenter {


    }
}
