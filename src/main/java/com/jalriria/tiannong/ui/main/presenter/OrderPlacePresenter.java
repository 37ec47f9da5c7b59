/*
 * Submits an order quote. submitPrice sends the caller's map unchanged to orderQuote and calls
 * UIUtil.setAlphaAllView on the given TextView: with false before the request, then with true in
 * both callbacks. On success it passes the returned string to submitPriceSuccess.
 */
package com.jalriria.tiannong.ui.main.presenter;

import android.widget.TextView;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.util.UIUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.login.base.BaseDictPresenter;
import com.jalriria.tiannong.ui.main.contract.OrderPlaceContract;

import java.util.Map;

public class OrderPlacePresenter extends BaseDictPresenter<OrderPlaceContract.View> implements
        OrderPlaceContract.Presenter{


    @Override
    public void submitPrice(Map map, final TextView view) {
        // This is called before the request starts, so the false state is in place while the quote
        // is pending.
        UIUtil.setAlphaAllView(view,false);
        addObservable(getService(AppApiService.class)
                        .orderQuote(map),
                new BaseObserver<String>(new BaseObserveResponse<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // The TextView is restored before the view is told about the success.
                        UIUtil.setAlphaAllView(view,true);
                        (getView()).submitPriceSuccess(response.data);
                    }

                    @Override
                    public void onFault(BaseResponse<String> response) {
                        // The fault path restores the TextView too; without this, it would stay in
                        // the false state after a failed quote.
                        UIUtil.setAlphaAllView(view,true);
                    }
                }, getView()), true);
    }
}
