/*
 * Manages the shopping cart. getShopCartList loads the cart, shopCartDelete removes one line and
 * then asks the view to reload, and shopCartUpdate changes one line's quantity. shopCartUpdate
 * returns the quantity, adapter and position so the view can update that row alone. The cart
 * arrives as one object holding two lists, consultCarts and commonCarts, and the empty state
 * depends on both together.
 */
package com.jalriria.tiannong.ui.main.presenter;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.FastJsonUtils;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.main.bean.ShopCartBean;
import com.jalriria.tiannong.ui.main.contract.ShopCartContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopCartPresenter extends BasePresenter<ShopCartContract.View>
        implements ShopCartContract.Presenter {

    @Override
    public void getShopCartList() {
        addObservable(getService(AppApiService.class)
                        .cartList(),
                new BaseListObserver<ShopCartBean>(new BaseObserveResponse<BaseResponse<ShopCartBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ShopCartBean> response) {
                        // The cart counts as empty only when both lists are empty. Then
                        // setListLoad gets page 1 and null, and initShopCartData is skipped. For
                        // example, a cart with 0 consult items and 2 common items takes the else
                        // branch.
                        if (response.data.consultCarts.isEmpty() && response.data.commonCarts.isEmpty()) {
                            UIUtil.setListLoad(getView(), 1, null);
                        } else {
                            // setListLoadAdapter is called before the cart data is handed to the
                            // view.
                            UIUtil.setListLoadAdapter(getView());
                            getView().initShopCartData(response.data);
                        }
                    }

                    @Override
                    public void onFault(BaseResponse<ShopCartBean> response) {

                    }
                }, getView()));
    }

    @Override
    public void shopCartDelete(String cartId) {
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        // The single id is wrapped in a one-element list and serialised with
        // FastJsonUtils.list2Json, so cartIds is always sent in list form, even for one cart line.
        List<String> list = new ArrayList<>();
        list.add(cartId);
        map.put("cartIds", FastJsonUtils.list2Json(list));
        addObservable(getService(AppApiService.class)
                        .cartDelete(map),
                new BaseObserver<String>(new BaseObserveResponse<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // A successful delete asks the view to load the cart again instead of
                        // removing the line locally.
                        getView().initLoadData();
                    }

                    @Override
                    public void onFault(BaseResponse<String> response) {

                    }
                }, getView()), true);
    }

    @Override
    public void shopCartUpdate(String id, final double quantity, final BaseQuickAdapter adapter, final int position) {
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        map.put("id", id);
        map.put("quantity", quantity);

        addObservable(getService(AppApiService.class)
                        .cartUpdate(map),
                new BaseObserver<String>(new BaseObserveResponse<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // The view gets back the quantity that was sent, not a value read from the
                        // response, whose data is only a string.
                        getView().initShopCartNumber(quantity, adapter, position);
                    }

                    @Override
                    public void onFault(BaseResponse<String> response) {

                    }
                }, getView()), true);
    }
}
