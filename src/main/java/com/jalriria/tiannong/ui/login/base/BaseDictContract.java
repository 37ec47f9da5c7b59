/*
 * Groups the view callbacks a dictionary-using screen must accept: loading display, verification
 * code, dictionary results and article results. The presenter side declares nothing.
 */
package com.jalriria.tiannong.ui.login.base;

import com.base.contract.ShowLoadView;
import com.jalriria.tiannong.ui.login.base.view.BaseArticleView;
import com.jalriria.tiannong.ui.login.base.view.BaseDictView;
import com.jalriria.tiannong.ui.login.base.view.BaseGetCodeView;

public interface BaseDictContract {
    interface View extends ShowLoadView, BaseGetCodeView, BaseDictView, BaseArticleView {

    }

    interface Presenter {

    }
}
