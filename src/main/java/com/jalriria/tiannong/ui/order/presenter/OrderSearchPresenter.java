/*
 * Searches orders by keyword through the same list endpoint as OrderPresenter, but with no status
 * filter. Each page goes through the same countdown step. For every status-2 order, useTime
 * becomes the seconds left in the payExpiration-hour window. The window counts from createTime
 * when orderSource is 0 and from quoteTime otherwise. The page is then handed to the view with its
 * page number.
 */
package com.jalriria.tiannong.ui.order.presenter;

import android.text.TextUtils;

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
import com.jalriria.tiannong.ui.order.contract.OrderSearchContract;

import java.util.Map;

public class OrderSearchPresenter extends BaseOrderPresenter<OrderSearchContract.View> implements OrderSearchContract.Presenter {

    @Override
    public void getOrderList(int pageNumber, String keyword) {

        Map<String, String> params = HttpParamUtil.getParamDeftListMap(pageNumber);
        // An empty keyword omits the key, so the request lists orders without a keyword filter.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }

        addObservable(getService(AppApiService.class).orderList(params), new BaseListObserver<>(new BaseObserveResponse<BaseResponse<BaseListResponse<OrderListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<BaseListResponse<OrderListBean>> response) {

                // The current time, as a stamp in the same format as the order times, is taken
                // once for the whole page.
                long now = NumberUtil.stringToLong(DateUtil.dateToStamp(DateUtil.getCurrentTime(), "yyyy-MM-dd HH:mm:ss"));

                long payExpiration = SPUtils.getInstance().getPayExpiration();

                for (OrderListBean bean : response.data.records) {

                    // Only status 2 gets a countdown; other orders are left unchanged.
                    if (bean.status == 2) {

                        //从创建时间算
                        if (bean.orderSource == 0) {

                            // orderSource 0 counts from when the order was created.
                            long time = NumberUtil.stringToLong(DateUtil.dateToStamp(bean.createTime, "yyyy-MM-dd HH:mm:ss"));

                            // With payExpiration 1 and quoteTime 30 minutes ago, usedTime is
                            // 1,800,000, so useTime is 3,600 − 1,800 = 1,800 seconds.
                            long usedTime = now - time;

                            //待支付时间
                            bean.useTime = payExpiration * 60 * 60 - usedTime / 1000;
                        } else { //从报价时间算
                            // Any other source counts from the quote time instead.
                            long time = NumberUtil.stringToLong(DateUtil.dateToStamp(bean.quoteTime, "yyyy-MM-dd HH:mm:ss"));

                            long usedTime = now - time;

                            //待支付时间
                            bean.useTime = payExpiration * 60 * 60 - usedTime / 1000;
                        }
                    }
                }

                // Passes pageNumber along with the adjusted records to the view.
                UIUtil.setListLoad(getView(), pageNumber, response.data.records);
            }

            @Override
            public void onFault(BaseResponse<BaseListResponse<OrderListBean>> response) {

            }
        }, getView()));
    }
}
