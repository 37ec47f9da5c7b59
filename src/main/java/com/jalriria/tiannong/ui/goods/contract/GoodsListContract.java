/*
 * Defines the goods list screen's contract: a paged goods query built from a loose parameter map,
 * plus class and spec lookups whose results come back through initClassSuccess and
 * initSpecSuccess. The view also takes collect and dictionary callbacks.
 */
package com.jalriria.tiannong.ui.goods.contract;

import com.base.contract.ListDataView;
import com.jalriria.tiannong.ui.goods.bean.category.GoodsClassBean;
import com.jalriria.tiannong.ui.goods.bean.spec.GoodsSpecBean;
import com.jalriria.tiannong.ui.login.base.view.BaseCollectView;
import com.jalriria.tiannong.ui.login.base.view.BaseDictView;

import java.util.List;
import java.util.Map;

public interface GoodsListContract {

    interface Presenter {
        void getGoodsList(Map params, int page);

        void getClassList();

        void getSpecList();
    }

    interface View extends ListDataView, BaseCollectView, BaseDictView {
        void initClassSuccess(List<GoodsClassBean> classList);

        void initSpecSuccess(List<GoodsSpecBean> specList);
    }
}
