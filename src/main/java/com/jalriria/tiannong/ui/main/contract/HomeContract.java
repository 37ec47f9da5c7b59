/*
 * MVP contract for the home screen: the presenter is bound to a HomeHelper and an area, then loads
 * sale items by area and notices.
 */
package com.jalriria.tiannong.ui.main.contract;

import com.base.contract.ListDataView;
import com.jalriria.tiannong.ui.login.base.view.BaseArticleView;
import com.jalriria.tiannong.ui.login.base.view.BaseConfigView;
import com.jalriria.tiannong.ui.main.helper.HomeHelper;

/**
 * Describe:首页
 */
public interface HomeContract {

    interface View extends ListDataView, BaseArticleView, BaseConfigView {

    }

    interface Presenter {

        void initHelper(HomeHelper homeHelper, String areaId);

        void getSaleList(String areaId);

        void getNoticeList();

    }
}
