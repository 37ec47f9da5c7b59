/*
 * Fills the home screen: initHelper binds a HomeHelper, stores the area code on it and starts the
 * home requests together. Each request's success callback passes its data to a matching init
 * method on that helper. The requests run independently, so their callbacks can arrive in any
 * order and none waits for another. UIUtil.isSell() picks the set of requests: notices plus two
 * article lists in one branch, or notices, the sale entry, three four-item goods lists and one
 * article list in the other. Every fault callback is empty, so a failed section keeps whatever the
 * helper already showed.
 */
package com.jalriria.tiannong.ui.main.presenter;

import android.text.TextUtils;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.api.ContentApiService;
import com.jalriria.tiannong.ui.goods.bean.GoodsDetailConsultBean;
import com.jalriria.tiannong.ui.login.base.BaseDictPresenter;
import com.jalriria.tiannong.ui.main.bean.HomeGoodsListBean;
import com.jalriria.tiannong.ui.main.bean.HomeNoticeBean;
import com.jalriria.tiannong.ui.main.contract.HomeContract;
import com.jalriria.tiannong.ui.main.helper.HomeHelper;

import java.util.List;
import java.util.Map;

public class HomePresenter extends BaseDictPresenter<HomeContract.View> implements HomeContract.Presenter {


    /**
     * Receives every result from this presenter; it is set in initHelper and read by the success
     * callbacks.
     */
    private HomeHelper mHomeHelper;

    @Override
    public void initHelper(HomeHelper helper, String areaCode) {
        // Only the first helper is kept; a later call with a different helper still writes into
        // the first one.
        if (mHomeHelper == null)
            mHomeHelper = helper;

        // A null area code becomes "". The goods requests below then send the areaCode key with an
        // empty value, and getSaleList leaves the key out.
        if (TextUtils.isEmpty(areaCode)) {
            areaCode = "";
        }

        mHomeHelper.setAreaCode(areaCode);

        // Notices are requested in both branches, before the isSell choice.
        getNoticeList();
        // The sell branch returns early, so none of the goods or sale requests below run for it.
        if (UIUtil.isSell()) {
            getArticle("QYGG", 1);
            getArticle("XSJN", 1);
            return;
        }

        getSaleList(areaCode);
        getNewGoods(areaCode);
        getHotGoods(areaCode);
        getAreaGoods(areaCode);
        getArticle("LJSJNXZT", 1);
    }

    @Override
    public void getNoticeList() {
        addObservable(getService(ContentApiService.class)
                        .getNotice(),
                new BaseListObserver<HomeNoticeBean>(new BaseObserveResponse<BaseResponse<HomeNoticeBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<HomeNoticeBean> response) {
                        // This call comes before the null check, so it runs on every successful
                        // response, including one with no data.
                        UIUtil.setListLoadAdapter(getView());
                        if (response.data == null) return;
                        if (mHomeHelper != null) {
                            // The banner, notice and banner-article lists all come from the single
                            // notice response, so they are filled together or not at all.
                            mHomeHelper.initBannerData(response.data.bannerList);
                            mHomeHelper.initNoticeData(response.data.noticeList);
                            mHomeHelper.initBannerArticleData(response.data.articleList);
                        }
                    }

                    @Override
                    public void onFault(BaseResponse<HomeNoticeBean> response) {
                    }
                }, getView()));
    }

    /**
     * Asks for a fixed first page of four: current 1 and size 4 mean only items 1 to 4 are
     * requested, enough for a home preview. MoreGoodsListPresenter pages through the same
     * endpoint.
     */
    public void getNewGoods(String areaCode) {
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        map.put("areaCode", areaCode);
        map.put("current", 1);
        map.put("size", 4);

        addObservable((getService(ContentApiService.class)).getNewGoods(map),
                new BaseObserver<List<HomeGoodsListBean>>(new BaseObserveResponse<BaseResponse<List<HomeGoodsListBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<HomeGoodsListBean>> response) {
                        if (mHomeHelper != null && response.data != null) {
                            mHomeHelper.initNewGoodsData(response.data);
                        }
                    }

                    @Override
                    public void onFault(BaseResponse<List<HomeGoodsListBean>> response) {

                    }
                }, getView()));
    }

    /**
     * Same one-page, four-item request as getNewGoods, sent to the hot-goods endpoint.
     */
    public void getHotGoods(String areaCode) {
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        map.put("areaCode", areaCode);
        map.put("current", 1);
        map.put("size", 4);

        addObservable((getService(ContentApiService.class)).getHotGoods(map),
                new BaseObserver<List<HomeGoodsListBean>>(new BaseObserveResponse<BaseResponse<List<HomeGoodsListBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<HomeGoodsListBean>> response) {
                        if (mHomeHelper != null && response.data != null) {
                            mHomeHelper.initHotGoodsData(response.data);
                        }
                    }

                    @Override
                    public void onFault(BaseResponse<List<HomeGoodsListBean>> response) {

                    }
                }, getView()));
    }

    /**
     * Same one-page, four-item request, sent to the area-goods endpoint. For an area code of "",
     * the key is still sent with an empty value.
     */
    public void getAreaGoods(String areaCode) {
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        map.put("areaCode", areaCode);
        map.put("current", 1);
        map.put("size", 4);

        addObservable((getService(ContentApiService.class)).getAreaGoods(map),
                new BaseObserver<List<HomeGoodsListBean>>(new BaseObserveResponse<BaseResponse<List<HomeGoodsListBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<HomeGoodsListBean>> response) {
                        if (mHomeHelper != null && response.data != null) {
                            mHomeHelper.initAreaGoodsData(response.data);
                        }
                    }

                    @Override
                    public void onFault(BaseResponse<List<HomeGoodsListBean>> response) {

                    }
                }, getView()));
    }

    @Override
    public void getSaleList(String areaCode) {
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        if (!TextUtils.isEmpty(areaCode))
            map.put("areaCode", areaCode);

        addObservable(getService(AppApiService.class)
                        .saleList(map),
                new BaseObserver<List<GoodsDetailConsultBean>>(new BaseObserveResponse<BaseResponse<List<GoodsDetailConsultBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<GoodsDetailConsultBean>> response) {
                        // Only the first sale entry is used. A null or empty list passes null, so
                        // the helper gets an explicit empty state instead of keeping an older
                        // entry.
                        if (response.data != null && !response.data.isEmpty()) {
                            mHomeHelper.initSaleData(response.data.get(0));
                        } else {
                            mHomeHelper.initSaleData(null);
                        }
                    }

                    @Override
                    public void onFault(BaseResponse<List<GoodsDetailConsultBean>> response) {

                    }
                }, getView()));
    }
}
