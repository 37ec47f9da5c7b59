/*
 * Loads one page of orders filtered by status and hands it to the view. Before that, it sets
 * useTime on every status-2 order to the seconds left to pay. The countdown starts at createTime
 * when orderSource is 0 and at quoteTime otherwise. The payment window is the stored
 * payExpiration, in hours.
 */
package com.jalriria.tiannong.ui.order.presenter;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.bean.BaseListResponse;
import com.base.bean.BaseResponse;
import com.base.util.DateUtil;
import com.base.util.HttpParamUtil;
import com.base.util.NumberUtil;
import com.base.util.SPUtils;
import com.base.util.UIUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.mine.bean.OrderListBean;
import com.jalriria.tiannong.ui.order.base.BaseOrderPresenter;
import com.jalriria.tiannong.ui.order.contract.OrderContract;

import java.util.Map;

public class OrderPresenter extends BaseOrderPresenter<OrderContract.View> implements OrderContract.Presenter {

    @Override
    public void getOrderList(int pageNumber, int status) {

        Map params = HttpParamUtil.getParamDeftListMap(pageNumber);
        // The raw Map type lets the int status go in alongside the string paging values.
        params.put("status", status);

        addObservable(getService(AppApiService.class).orderList(params), new BaseListObserver<>(new BaseObserveResponse<BaseResponse<BaseListResponse<OrderListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<BaseListResponse<OrderListBean>> response) {

                // The later division by 1000 treats this stamp and the order stamps as
                // milliseconds.
                long now = NumberUtil.stringToLong(DateUtil.dateToStamp(DateUtil.getCurrentTime(), "yyyy-MM-dd HH:mm:ss"));

                // Read once per page and applied to every order in it.
                long payExpiration = SPUtils.getInstance().getPayExpiration();

                // Orders in any other status keep useTime as delivered.
                for (OrderListBean bean : response.data.records) {

                    if (bean.status == 2) {

                        //从创建时间算
                        if (bean.orderSource == 0) {

                            long time = NumberUtil.stringToLong(DateUtil.dateToStamp(bean.createTime, "yyyy-MM-dd HH:mm:ss"));

                            // With payExpiration 24 and an order created 2 hours ago, usedTime is
                            // 7,200,000, so useTime is 86,400 − 7,200 = 79,200 seconds; past the
                            // window the value turns negative.
                            long usedTime = now - time;

                            //待支付时间
                            bean.useTime = payExpiration * 60 * 60 - usedTime / 1000;
                        } else { //从报价时间算
                            // Any non-zero orderSource counts from the quote time.
                            long time = NumberUtil.stringToLong(DateUtil.dateToStamp(bean.quoteTime, "yyyy-MM-dd HH:mm:ss"));

                            long usedTime = now - time;

                            //待支付时间
                            bean.useTime = payExpiration * 60 * 60 - usedTime / 1000;
                        }
                    }
                }

                // The page, countdowns included, goes to the view together with pageNumber.
                UIUtil.setListLoad(getView(), pageNumber, response.data.records);
            }

            @Override
            public void onFault(BaseResponse<BaseListResponse<OrderListBean>> response) {

            }
        }, getView()));
    }
}
