/*
 * Loads the paged sell order list and the sell list for a MineSellOrderContract view. Before the
 * order records reach UIUtil.setListLoad, each record with status 2 gets a remaining time written
 * into useTime. That time is computed from the cached pay expiration and the order's start time.
 * Records with any other status keep whatever useTime they arrived with.
 */
package com.jalriria.tiannong.ui.mine.presenter;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseListResponse;
import com.base.bean.BaseResponse;
import com.base.util.DateUtil;
import com.base.util.NumberUtil;
import com.base.util.SPUtils;
import com.base.util.UIUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.mine.bean.OrderListBean;
import com.jalriria.tiannong.ui.mine.bean.SellListBean;
import com.jalriria.tiannong.ui.mine.contract.MineSellOrderContract;
import com.jalriria.tiannong.ui.order.base.BaseOrderPresenter;

import java.util.List;
import java.util.Map;

public class MineSellOrderPresenter extends BaseOrderPresenter<MineSellOrderContract.View> implements MineSellOrderContract.Presenter {

    @Override
    public void getOrderList(Map map, int page) {
        addObservable(getService(AppApiService.class).getSellOrderList(map), new BaseListObserver<>(new BaseObserveResponse<BaseResponse<BaseListResponse<OrderListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<BaseListResponse<OrderListBean>> response) {
                // now is the current time as a stamp. The division by 1000 below treats both
                // stamps as milliseconds, which turns the difference into seconds.
                long now = NumberUtil.stringToLong(DateUtil.dateToStamp(DateUtil.getCurrentTime(), "yyyy-MM-dd HH:mm:ss"));
                long payExpiration = SPUtils.getInstance().getPayExpiration();

                for (OrderListBean datum : response.data.records) {
                    if (datum.status == 2) {
                        // Remaining seconds equal payExpiration times 60 * 60, minus the elapsed
                        // seconds. Elapsed time is measured from createTime when orderSource is 0
                        // and from quoteTime otherwise. Example: a payExpiration of 2 gives 7200,
                        // and an order created 1800000 ms ago gives 1800 elapsed, so useTime is
                        // 5400. Once the window has passed, the value becomes negative.
                        long time = (payExpiration * 60 * 60) - ((now - (datum.orderSource == 0 ?
                                NumberUtil.stringToLong(DateUtil.dateToStamp(datum.createTime, "yyyy-MM-dd HH:mm:ss")) :
                                NumberUtil.stringToLong(DateUtil.dateToStamp(datum.quoteTime, "yyyy-MM-dd HH:mm:ss")))) / 1000);
                        datum.useTime = time;
                    }
                }
                UIUtil.setListLoad(getView(), page, response.data.records);
            }

            @Override
            public void onFault(BaseResponse<BaseListResponse<OrderListBean>> response) {

            }
        }, getView()));
    }

    @Override
    public void getSellList() {
        // The sell list is shown exactly as received. Unlike getOrderList, this call passes true
        // as the trailing flag.
        addObservable(getService(AppApiService.class).getSellList(), new BaseObserver<>(new BaseObserveResponse<BaseResponse<List<SellListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<SellListBean>> response) {
                getView().initSellList(response.data);
            }

            @Override
            public void onFault(BaseResponse<List<SellListBean>> response) {

            }
        }, getView()), true);
    }
}
