/*
 * MVP contract for paged goods lists in three variants that share one ListDataView: hot and new
 * goods filter by category, and area goods by area id.
 */
package com.jalriria.tiannong.ui.main.contract;

import com.base.contract.ListDataView;

/**
 * Describe:更多商品列表
 */
public interface MoreGoodsListContract {

    interface View extends ListDataView {

    }

    interface Presenter {

        // 本品热销：categoryId-商品类别
        void getHotGoods(int index, String categoryId);

        // 新品推荐：categoryId-商品类别
        void getNewGoods(int index, String categoryId);

        // 区域热销：areaId 地区id
        void getAreaGoods(int index, String areaId);
    }
}
