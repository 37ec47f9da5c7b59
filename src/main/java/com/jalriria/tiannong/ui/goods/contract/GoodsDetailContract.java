/*
 * Defines the goods detail screen's contract: the presenter requests for detail, articles,
 * consults, evaluations, spec, stock and the spu spec tree, plus adding to the cart, and the view
 * callbacks that receive those results. getSpuSpecTreeList takes the spec list as well as the spu
 * id, and initGoodsSpec receives both the spec list and the spu spec tree list together.
 * addShopCart reports back only through addShopCartSuccess. The view also extends the list-data
 * and collect views.
 */
package com.jalriria.tiannong.ui.goods.contract;

import com.base.contract.ListDataView;
import com.jalriria.tiannong.ui.goods.bean.GoodsArticleListBean;
import com.jalriria.tiannong.ui.goods.bean.GoodsDetailBean;
import com.jalriria.tiannong.ui.goods.bean.GoodsDetailConsultBean;
import com.jalriria.tiannong.ui.goods.bean.GoodsDetailSpecBean;
import com.jalriria.tiannong.ui.goods.bean.GoodsEvaluateListBean;
import com.jalriria.tiannong.ui.goods.bean.StockListBean;
import com.jalriria.tiannong.ui.goods.bean.spusepc.SpuSpecTreeListBean;
import com.jalriria.tiannong.ui.login.base.view.BaseCollectView;

import java.util.List;

public interface GoodsDetailContract {

    interface Presenter {
        /**
         * The view's intiGoodsDetail takes the same showLoading flag alongside the result.
         */
        void getGoodsDetail(String id, boolean showLoading);

        void getGoodsArticle(String id);

        void getGoodsDetailConsult();

        void getGoodsDetailEvaluate(String id);

        void addShopCart(String goodsId, String num);

        void getGoodsSpec(String id);

        /**
         * initGoodsStock takes a specId alongside the stock list, pairing with the goodsSpecId
         * given here.
         */
        void getGoodsStock(String goodsId, String goodsSpecId);

        //获取规格对应的spu
        void getSpuSpecTreeList(String spuId, List<GoodsDetailSpecBean> specBeans);
    }

    interface View extends ListDataView, BaseCollectView {
        void intiGoodsDetail(GoodsDetailBean result, boolean showLoading);

        void initGoodsArticle(List<GoodsArticleListBean> articleBeans);

        void initGoodsDetailConsult(List<GoodsDetailConsultBean> consultBeans);

        void initGoodsEvaluate(List<GoodsEvaluateListBean> evaluateBeans);

        void addShopCartSuccess();

        void initGoodsSpec(List<GoodsDetailSpecBean> sepcBeans, List<SpuSpecTreeListBean> spuSpecTreeListBeans);

        void initGoodsStock(List<StockListBean> stockBeans, String specId);
    }
}
