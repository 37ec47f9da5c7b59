/*
 * Shared order actions for order screens: cancel (after a confirmation dialog), urge, confirm,
 * force and delete each build a parameter map from HttpParamUtil's defaults plus the order id, and
 * send it through AppApiService with addObservable. The presenter's own callbacks act only on
 * success. Cancel, confirm, force and delete then post a REFRESH_ORDER event on EventBus so that
 * subscribed screens can reload, while urge shows a message on the view instead.
 */
package com.jalriria.tiannong.ui.order.base;

import android.content.Context;
import android.content.DialogInterface;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.contract.ShowLoadView;
import com.base.dialog.DialogBuilder;
import com.base.util.HttpParamUtil;
import com.base.util.ToastUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.bean.EventMsgBean;
import com.jalriria.tiannong.ui.login.base.BaseDictPresenter;
import com.jalriria.tiannong.ui.order.pop.ApplyCancellationPop;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Bound to ShowLoadView so that any order screen whose view extends it can reuse these actions;
 * BaseOrderContract.Presenter adds no methods.
 */
public class BaseOrderPresenter<V extends ShowLoadView> extends BaseDictPresenter<V> implements BaseOrderContract.Presenter {

    /**
     * Nothing is sent until the user taps the positive button. The negative button gets no
     * listener, so choosing it never reaches cancel. The context must be able to host a dialog.
     */
    public void orderCancel(String orderId, Context context) {
        DialogBuilder.create(context).setDialogType(false)
                .setMessage("确定取消订单吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The dialog is dismissed before the request starts, so it is gone whether
                        // or not the request later succeeds.
                        dialogInterface.dismiss();
                        cancel(orderId);
                    }
                }).build().show();
    }

    /**
     * Private, so the only route in is through the confirmation in orderCancel.
     */
    private void cancel(String orderId) {
        Map<String, Object> paramDeftMap = HttpParamUtil.getParamDeftMap();
        paramDeftMap.put("orderId", orderId);
        // The response body is never read; only a successful reply matters here.
        addObservable(getService(AppApiService.class).orderCancel(paramDeftMap), new BaseObserver<>(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> model) {
                // 10: refresh the order list
                EventBus.getDefault().post(new EventMsgBean(EventMsgBean.REFRESH_ORDER));
            }

            @Override
            public void onFault(BaseResponse<String> model) {
            }
        }, getView()), true);
    }

    public void orderUrge(String orderId) {
        Map<String, Object> paramDeftMap = HttpParamUtil.getParamDeftMap();
        paramDeftMap.put("orderId", orderId);
        addObservable(getService(AppApiService.class).orderUrge(paramDeftMap), new BaseObserver<>(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> model) {
                // The reminder text goes through the view's showErrorInfo, which is the only
                // direct view call in these success callbacks.
                getView().showErrorInfo("已提醒销售员报价啦~");
            }

            @Override
            public void onFault(BaseResponse<String> model) {
            }
        }, getView()), true);
    }

    /**
     * Same request shape as cancel, but it is sent at once with no confirmation dialog.
     */
    public void orderConfirm(String orderId) {
        Map<String, Object> paramDeftMap = HttpParamUtil.getParamDeftMap();
        paramDeftMap.put("orderId", orderId);
        addObservable(getService(AppApiService.class).orderConfirm(paramDeftMap), new BaseObserver<>(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> model) {
                EventBus.getDefault().post(new EventMsgBean(EventMsgBean.REFRESH_ORDER));
            }

            @Override
            public void onFault(BaseResponse<String> model) {
            }
        }, getView()), true);
    }

    /**
     * action is sent as given. For example, orderForce("A1", 1, "x") sends only orderId and
     * action, while an action of 0 also adds checkComment.
     */
    public void orderForce(String orderId, int action, String checkComment) {
        Map<String, Object> paramDeftMap = HttpParamUtil.getParamDeftMap();
        paramDeftMap.put("orderId", orderId);
        paramDeftMap.put("action", action);
        // the comment is only sent when action is 0
        if (action == 0) {
            paramDeftMap.put("checkComment", checkComment);
        }
        addObservable(getService(AppApiService.class).orderForce(paramDeftMap), new BaseObserver<>(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> model) {
                EventBus.getDefault().post(new EventMsgBean(EventMsgBean.REFRESH_ORDER));
            }

            @Override
            public void onFault(BaseResponse<String> model) {
            }
        }, getView()), true);
    }

    /**
     * reason is sent as given. mApplyCancellationPop may be null; when present, it is dismissed
     * only after a successful reply, so it stays open if the request fails.
     */
    public void orderDelete(String orderId, String reason, ApplyCancellationPop mApplyCancellationPop) {
        Map<String, Object> paramDeftMap = HttpParamUtil.getParamDeftMap();
        paramDeftMap.put("orderId", orderId);
        paramDeftMap.put("reason", reason);
        addObservable(getService(AppApiService.class).orderDelete(paramDeftMap), new BaseObserver<>(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> model) {
                ToastUtil.showToast("已提交作废申请");
                EventBus.getDefault().post(new EventMsgBean(EventMsgBean.REFRESH_ORDER));
                if (mApplyCancellationPop != null) mApplyCancellationPop.dismiss();
            }

            @Override
            public void onFault(BaseResponse<String> model) {
            }
        }, getView()), true);
    }
}
