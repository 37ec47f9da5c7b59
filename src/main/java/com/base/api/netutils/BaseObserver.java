/*
 * Maps RxJava results for a plain loading view into messages and BaseObserveResponse callbacks. It
 * differs from the list observer in two ways: it never switches the view into an error state, and
 * it sends a wider set of codes, including 200 and 202, straight to onFault. Every error path
 * still ends by calling onFault with code "-10086" and a readable message.
 */
package com.base.api.netutils;

import android.util.Log;

import com.base.bean.BaseResponse;
import com.base.contract.ShowLoadView;
import com.base.util.UIUtil;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

/**
 * <p>
 * 基础观察者实现
 * <p>
 */

public class BaseObserver<T> extends DisposableObserver<BaseResponse> {
    private ShowLoadView mView;
    private BaseObserveResponse<BaseResponse> mBaseObserveResponse;

    /**
     * The raw BaseObserveResponse parameter is stored in a typed field. Neither argument is
     * checked for null.
     */
    public BaseObserver(BaseObserveResponse baseObserveResponse, ShowLoadView view) {
        this.mView = view;
        mBaseObserveResponse = baseObserveResponse;
    }

    @Override
    public void onStart() {

    }


    @Override
    public void onComplete() {
        // Loading is hidden here and in onError, so the indicator clears however the stream ends.
        mView.hideLoading();
    }


    @Override
    public void onError(Throwable e) {
        mView.hideLoading();
        BaseResponse baseResponse = new BaseResponse();
        baseResponse.code= "-10086";
        try {
            if (e instanceof SocketTimeoutException) {//请求超时
                mView.showErrorInfo("请求超时");
                baseResponse.msg="请求超时";
            } else if (e instanceof ConnectException) {//网络连接超时
                mView.showErrorInfo("网络连接超时");
                baseResponse.msg="网络连接超时";
            } else if (e instanceof SSLHandshakeException) {//安全证书异常
                mView.showErrorInfo("安全证书异常");
                baseResponse.msg="安全证书异常";
            } else if (e instanceof HttpException) {
                // HTTP 504 and 404 get specific messages, and every other status gets the generic
                // failure text.
                int code = ((HttpException) e).code();
                if (code == 504) {
                    mView.showErrorInfo("网络异常，请检查您的网络状态");
                    baseResponse.msg="网络异常，请检查您的网络状态";
                } else if (code == 404) {
                    mView.showErrorInfo("请求的地址不存在");
                    baseResponse.msg="请求的地址不存在";
                } else {
                    mView.showErrorInfo("请求失败");
                    baseResponse.msg="请求失败";
                }
            } else if (e instanceof UnknownHostException) {//域名解析失败
                mView.showErrorInfo("域名解析失败");
                baseResponse.msg="域名解析失败";
            } else {
                // The view shows the exception's own message, while onFault receives a generic
                // unknown-error text.
                mView.showErrorInfo(e.getMessage());
                baseResponse.msg="未知错误";
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            Log.e("BaseObserver", "error:" + e.getMessage());
        }
        // Reached even when a view call above threw, because the catch block swallows that
        // exception.
        mBaseObserveResponse.onFault(baseResponse);

    }


    @Override
    public void onNext(BaseResponse baseResponse) {
        // A null code would throw here, so the server must always send one.
        String code  =baseResponse.code;
        if (code.equals("0")) {
            mBaseObserveResponse.onSuccess(baseResponse);
        } else if(code.equals("506")||code.equals("401")){
            // Codes 506 and 401 only show the logout dialog, and no fault callback follows.
            UIUtil.showLogoutDialog(baseResponse.msg);
        }else if (code.equals("507")||code.equals("508")||code.equals("509")||code.equals("201")||code.equals("200")||code.equals("202")) {
            // These codes go to onFault without showing anything, which leaves the message to the
            // caller.
            mBaseObserveResponse.onFault(baseResponse);
        }  else{
            // Any unlisted code shows the server's message and also calls onFault.
            mView.showErrorInfo(baseResponse.msg);
            mBaseObserveResponse.onFault(baseResponse);
        }
    }
}
