/*
 * Observes raw Retrofit bodies for list screens. onNext parses the BaseResponse envelope and hands
 * code "0" data to the listener as a JSON string; otherwise it shows msg on the view and reports
 * onFault. onError marks the view with showError(1), hides loading and maps the exception type to
 * a message, and onComplete hides loading.
 */
package com.base.api.netutils;

import android.text.TextUtils;
import android.util.Log;

import com.base.bean.BaseResponse;
import com.base.contract.ListDataView;
import com.base.util.FastJsonUtils;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class OnListSuccessAndFaultSub extends DisposableObserver<ResponseBody> {

    protected ListDataView mView;

    private OnSuccessAndFaultListener mOnSuccessAndFaultListener;

    public OnListSuccessAndFaultSub(OnSuccessAndFaultListener onSuccessAndFaultListener, ListDataView view) {
        this.mView = view;
        this.mOnSuccessAndFaultListener = onSuccessAndFaultListener;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onComplete() {
        // Rx calls either onError or onComplete, so loading is hidden on each path.
        mView.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        mView.showError(1);
        mView.hideLoading();
        try {
            // Timeouts show no text and skip onFault, leaving only showError and hideLoading
            // above.
            if (e instanceof SocketTimeoutException) {//请求超时
                //该异常在客户端和服务器端通讯的时候，如果客户端在指定的时间内没有收到服务端返回的信息，
                // 则抛出该异常（通讯双方是通过Socket（插座）进行通讯的，这就好像两部电话正在通讯一样）。
            } else if (e instanceof ConnectException) {
                //连接错误（服务器未启动）
                mView.showErrorInfo("网络连接超时");
            } else if (e instanceof SSLHandshakeException) {
                //安全证书异常
                mView.showErrorInfo("安全证书异常");
            } else if (e instanceof HttpException) {
                int code = ((HttpException) e).code();

                if (code == 504) {
                    mView.showErrorInfo("网络异常，请检查您的网络状态");
                } else if (code == 404) {
                    mView.showErrorInfo("请求的地址不存在");
                } else {
                    mView.showErrorInfo("请求失败");
                }
            } else if (e instanceof UnknownHostException) {
                mView.showErrorInfo("域名解析失败");
            } else {
                // Only unrecognised exceptions reach onFault; the mapped types only update the
                // view.
                mOnSuccessAndFaultListener.onFault("error:" + e.getMessage());
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            Log.e("OnSuccessAndFaultSub", "error:" + e.getMessage());
        }

    }

    @Override
    public void onNext(ResponseBody responseBody) {
        try {
            // string() consumes the body, so it can be read only once here.
            BaseResponse baseResponse = FastJsonUtils.json2Bean(responseBody.string(), BaseResponse.class);
            if (TextUtils.equals(baseResponse.code, "0")) {
                // String data passes through unchanged; any other data, lists included, is
                // reserialised with bean2Json.
                if (baseResponse.data instanceof String) {
                    mOnSuccessAndFaultListener.onSuccess(baseResponse.data.toString());
                } else {
                    mOnSuccessAndFaultListener.onSuccess(FastJsonUtils.bean2Json(baseResponse.data));
                }
            } else {
                String msg = baseResponse.msg;
                // A code other than "0" both shows msg and reports it to the listener.
                mView.showErrorInfo(msg);

                mOnSuccessAndFaultListener.onFault(baseResponse.msg);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A plain IOException matches none of the subclasses in onError, so it ends in
            // onFault("error:" + message) after showError and hideLoading.
            onError(e);
        }
    }
}
