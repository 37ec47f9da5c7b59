/*
 * Supplies goods for placing an order. getGoodsList pages through goods with an optional
 * categorySecond filter, and getGoodsStock loads stock entries for one skuId. Both pass results
 * straight to the view. getGoodsStock also returns the caller's position and type unchanged, so
 * the view can match each answer to the row and case that asked for it.
 */
package com.jalriria.tiannong.ui.main.presenter;

import android.text.TextUtils;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseListResponse;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.goods.bean.StockListBean;
import com.jalriria.tiannong.ui.main.bean.OrderPlaceGoodListBean;
import com.jalriria.tiannong.ui.main.contract.OrderPlaceGoodContract;

import java.util.List;
import java.util.Map;

public class OrderPlaceGoodPresenter extends BasePresenter<OrderPlaceGoodContract.View>
        implements OrderPlaceGoodContract.Presenter {

    @Override
    public void getGoodsList(final int page, String categorySecond) {
        Map<String, Object> map = HttpParamUtil.getParamDeftListMap(page);
        // A null or empty categorySecond leaves the key out, so the request is sent with no
        // category filter.
        if (!TextUtils.isEmpty(categorySecond))
            map.put("categorySecond", categorySecond);
        addObservable(getService(AppApiService.class)
                        .replaceList(map),
                new BaseListObserver<OrderPlaceGoodListBean>(new BaseObserveResponse<BaseResponse<BaseListResponse<OrderPlaceGoodListBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseListResponse<OrderPlaceGoodListBean>> response) {
                        // Only the records field of the paged wrapper reaches setListLoad,
                        // together with the requested page.
                        UIUtil.setListLoad(getView(), page, response.data.records);
                    }

                    @Override
                    public void onFault(BaseResponse<BaseListResponse<OrderPlaceGoodListBean>> response) {
                    }
                }, getView()));
    }

    @Override
    public void getGoodsStock(String skuId, final int position, final int type) {
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        map.put("skuId", skuId);

        addObservable(getService(AppApiService.class)
                        .stockList(map),
                new BaseObserver<List<StockListBean>>(new BaseObserveResponse<BaseResponse<List<StockListBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<StockListBean>> response) {
                        // response.data goes to the view as returned, together with the caller's
                        // position and type.
                        getView().initGoodsStock(position, response.data, type);
                    }

                    @Override
                    public void onFault(BaseResponse<List<StockListBean>> response) {

                    }
                }, getView()), true);
    }

}
