/*
 * MVP contract for the spec list: getSpecList takes no arguments and hands the full list to
 * initSpecList in one call, without paging.
 */
package com.jalriria.tiannong.ui.main.contract;

import com.base.contract.ShowLoadView;
import com.jalriria.tiannong.ui.main.bean.OrderPlaceSpecListBean;

import java.util.List;

/**
 * Describe:规格list
 */
public interface OrderPlaceSpecContract {

    interface View extends ShowLoadView {

        void initSpecList(List<OrderPlaceSpecListBean> orderPlaceSpecListBeanList);

    }

    interface Presenter {

        void getSpecList();
    }
}
