/*
 * Drives the goods detail screen. On success, getGoodsDetail fetches one SKU and fans out into
 * follow-up requests for consult entries, evaluations, stock and articles, each delivering to its
 * own view callback. The spec flow is a separate two-step chain, getGoodsSpec then
 * getSpuSpecTreeList, whose results reach the view together. addShopCart posts a cart entry and
 * reports success. The current area code from SPUtils is added to the detail, consult and tree
 * requests only when it is non-empty, and every onFault here is empty.
 */
package com.jalriria.tiannong.ui.goods.presenter;

import android.text.TextUtils;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseListResponse;
import com.base.bean.BaseResponse;
import com.base.util.HttpParamUtil;
import com.base.util.SPUtils;
import com.base.util.UIUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.api.ContentApiService;
import com.jalriria.tiannong.ui.goods.bean.GoodsArticleListBean;
import com.jalriria.tiannong.ui.goods.bean.GoodsDetailBean;
import com.jalriria.tiannong.ui.goods.bean.GoodsDetailConsultBean;
import com.jalriria.tiannong.ui.goods.bean.GoodsDetailSpecBean;
import com.jalriria.tiannong.ui.goods.bean.GoodsEvaluateListBean;
import com.jalriria.tiannong.ui.goods.bean.StockListBean;
import com.jalriria.tiannong.ui.goods.bean.spusepc.SpuSpecTreeListBean;
import com.jalriria.tiannong.ui.goods.contract.GoodsDetailContract;
import com.jalriria.tiannong.ui.login.base.BaseDictPresenter;

import java.util.List;
import java.util.Map;

public class GoodsDetailPresenter extends BaseDictPresenter<GoodsDetailContract.View> implements GoodsDetailContract.Presenter {
    /**
     * 获取商品详细
     *
     * @param skuId        商品id
     * @param isFirstLoad 是否是第一次加载
     */
    @Override
    public void getGoodsDetail(String skuId, boolean isFirstLoad) {
        Map<String, Object> params = HttpParamUtil.getParamDeftMap();
        String currentAreaCode = SPUtils.getInstance().getCurrentAreaCode();
        // An empty or null area code is left out of the request instead of being sent blank.
        if (!TextUtils.isEmpty(currentAreaCode)) {
            params.put("areaCode", currentAreaCode);
        }
        params.put("skuId", skuId);

        addObservable(getService(AppApiService.class).goodsInfo(params),
                new BaseListObserver<BaseResponse<GoodsDetailBean>>(new BaseObserveResponse<BaseResponse<GoodsDetailBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<GoodsDetailBean> response) {
                        UIUtil.setListLoadAdapter(getView());

                        // The view is filled with the detail before any follow-up request starts;
                        // the follow-up results may then arrive in any order.
                        getView().intiGoodsDetail(response.data, isFirstLoad);

                        // Consult and evaluation lists load only on the first load, while stock
                        // and articles reload each time. For example, a first load with isSell
                        // false starts consult, evaluation and article requests. A later reload
                        // with isSell true starts stock and article requests.
                        if (isFirstLoad) {

                            if (!UIUtil.isSell()) {
                                getGoodsDetailConsult();
                            }

                            // The evaluation request needs spuId, which only the detail response
                            // supplies, so it cannot start earlier.
                            getGoodsDetailEvaluate(response.data.goodsInfo.spuId);
                        }

                        if (UIUtil.isSell()) {
                            // quantity is null here, so initGoodsStock receives null and
                            // addObservable's extra flag is false.
                            getGoodsStock(skuId, null);
                        }

                        getGoodsArticle(skuId);
                    }

                    @Override
                    public void onFault(BaseResponse<GoodsDetailBean> response) {

                    }
                }, getView()), isFirstLoad);
    }

    /**
     * 获取商品详情-客服聊天-动态
     */
    @Override
    public void getGoodsDetailConsult() {
        // Sends only the default parameters plus the area code; this request does not depend on
        // the SKU.
        Map<String, Object> params = HttpParamUtil.getParamDeftMap();
        String currentAreaCode = SPUtils.getInstance().getCurrentAreaCode();
        if (!TextUtils.isEmpty(currentAreaCode)) {
            params.put("areaCode", currentAreaCode);
        }
        addObservable(getService(AppApiService.class).saleList(params),
                new BaseObserver<BaseResponse<List<GoodsDetailConsultBean>>>(new BaseObserveResponse<BaseResponse<List<GoodsDetailConsultBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<GoodsDetailConsultBean>> response) {
                        getView().initGoodsDetailConsult(response.data);
                    }

                    @Override
                    public void onFault(BaseResponse<List<GoodsDetailConsultBean>> response) {

                    }
                }, getView()));
    }

    /**
     * 获取商品详情-评价
     *
     * @param spuId 当前类目下的ID
     */
    @Override
    public void getGoodsDetailEvaluate(String spuId) {
        Map<String, Object> params = HttpParamUtil.getParamDeftMap();
        // Fixed to the first page of three records, unlike GoodsEvaluatePresenter, which pages
        // through evaluations by a caller-given page.
        params.put("current", 1);
        params.put("size", 3);
        params.put("spuId", spuId);

        addObservable(getService(AppApiService.class).evaluateList(params),
                new BaseObserver<BaseResponse<BaseListResponse<GoodsEvaluateListBean>>>(new BaseObserveResponse<BaseResponse<BaseListResponse<GoodsEvaluateListBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseListResponse<GoodsEvaluateListBean>> response) {
                        getView().initGoodsEvaluate(response.data.records);
                    }

                    @Override
                    public void onFault(BaseResponse<BaseListResponse<GoodsEvaluateListBean>> response) {

                    }
                }, getView()));
    }

    /**
     * 获取商品详情-文章
     *
     * @param skuId 商品id
     */
    @Override
    public void getGoodsArticle(String skuId) {
        Map<String, Object> params = HttpParamUtil.getParamDeftMap();
        // Only the first page of five records; GoodsArticleListPresenter is the paged counterpart.
        params.put("current", 1);
        params.put("size", 5);
        params.put("skuId", skuId);

        addObservable(getService(ContentApiService.class).goodsArticle(params),
                new BaseObserver<BaseResponse<BaseListResponse<GoodsArticleListBean>>>(new BaseObserveResponse<BaseResponse<BaseListResponse<GoodsArticleListBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseListResponse<GoodsArticleListBean>> response) {
                        getView().initGoodsArticle(response.data.records);
                    }

                    @Override
                    public void onFault(BaseResponse<BaseListResponse<GoodsArticleListBean>> response) {

                    }
                }, getView()));
    }

    /**
     * 获取商品详情-库存
     *
     * @param skuId    商品id
     * @param quantity 添加购物车的数量
     */
    @Override
    public void getGoodsStock(String skuId, String quantity) {
        // quantity is not part of the request; the callback captures it and hands it back with the
        // stock list.
        Map<String, Object> params = HttpParamUtil.getParamDeftMap();
        params.put("skuId", skuId);

        // The extra addObservable flag is true only when quantity is non-empty. getGoodsStock(id,
        // "2") passes true, while the call from getGoodsDetail with null passes false.
        addObservable(getService(AppApiService.class).stockList(params),
                new BaseObserver<BaseResponse<List<StockListBean>>>(new BaseObserveResponse<BaseResponse<List<StockListBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<StockListBean>> response) {
                        getView().initGoodsStock(response.data, quantity);
                    }

                    @Override
                    public void onFault(BaseResponse<List<StockListBean>> response) {

                    }
                }, getView()), !TextUtils.isEmpty(quantity));
    }

    /**
     * 获取规格
     *
     * @param spuId 详情返回的spuId
     */
    @Override
    public void getGoodsSpec(String spuId) {
        Map<String, Object> params = HttpParamUtil.getParamDeftMap();
        params.put("spuId", spuId);

        addObservable(getService(AppApiService.class).spuSpecList(params),
                new BaseObserver<BaseResponse<List<GoodsDetailSpecBean>>>(new BaseObserveResponse<BaseResponse<List<GoodsDetailSpecBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<GoodsDetailSpecBean>> response) {
                        // The tree request starts only after the spec list arrives, and it passes
                        // that list on so initGoodsSpec receives both. If the spec request fails,
                        // the tree is never fetched.
                        getSpuSpecTreeList(spuId, response.data);
                    }

                    @Override
                    public void onFault(BaseResponse<List<GoodsDetailSpecBean>> response) {

                    }
                }, getView()), true);
    }

    /**
     * 返回sku组合树结构
     *
     * @param spuId 商品id
     * @param list  商品规格属性
     */
    @Override
    public void getSpuSpecTreeList(String spuId, List<GoodsDetailSpecBean> list) {
        Map<String, Object> params = HttpParamUtil.getParamDeftMap();
        params.put("spuId", spuId);
        String currentAreaCode = SPUtils.getInstance().getCurrentAreaCode();
        if (!TextUtils.isEmpty(currentAreaCode)) {
            params.put("areaCode", currentAreaCode);
        }

        addObservable(getService(AppApiService.class).spuSpecTreeList(params),
                new BaseObserver<BaseResponse<List<SpuSpecTreeListBean>>>(new BaseObserveResponse<BaseResponse<List<SpuSpecTreeListBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<SpuSpecTreeListBean>> response) {
                        // list is the spec list captured from getGoodsSpec, passed unchanged next
                        // to the tree.
                        getView().initGoodsSpec(list, response.data);
                    }

                    @Override
                    public void onFault(BaseResponse<List<SpuSpecTreeListBean>> response) {

                    }
                }, getView()), true);
    }

    /**
     * 添加购物车
     *
     * @param skuId    商品ID
     * @param quantity 商品数量
     */
    @Override
    public void addShopCart(String skuId, String quantity) {
        Map<String, Object> params = HttpParamUtil.getParamDeftMap();
        params.put("skuId", skuId);
        // quantity goes out as the caller's string.
        params.put("quantity", quantity);

        addObservable(getService(AppApiService.class).cartAdd(params),
                new BaseObserver<BaseResponse<String>>(new BaseObserveResponse<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // Only success reaches the view; a failed add produces no callback.
                        getView().addShopCartSuccess();
                    }

                    @Override
                    public void onFault(BaseResponse<String> response) {

                    }
                }, getView()), true);
    }
}
