/*
 * Asks for the location and storage permissions on construction. Only if RxPermissions reports
 * them all granted does it start a single AMap location request. Control flows from the
 * constructor to the permission result, then to initMyLocation, then to onLocationChanged. The
 * outcome reaches the caller through LocationListener: a denial, a null result or a non-zero error
 * code all end in onLocationFailed with a toast.
 */
package com.jalriria.tiannong.util;

import android.Manifest;
import android.app.Activity;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.base.BaseApp;
import com.base.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 定位工具类
 */

public class LocationUtils implements AMapLocationListener {

    /**
     * These stay null until the permissions are granted and initMyLocation runs.
     */
    public AMapLocationClientOption mLocationOption;
    public AMapLocationClient mLocationClient;
    private LocationListener mLocationListener;

    public LocationUtils(Activity activity, LocationListener listener) {
        mLocationListener = listener;
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                              Manifest.permission.ACCESS_COARSE_LOCATION,
                              Manifest.permission.READ_EXTERNAL_STORAGE,
                              Manifest.permission.WRITE_EXTERNAL_STORAGE)
                     .subscribe(new Consumer<Boolean>() {
                         @Override
                         public void accept(Boolean aBoolean) {
                             if (aBoolean) {
                                 initMyLocation();
                             } else {
                                 if (mLocationListener != null) {
                                     mLocationListener.onLocationFailed();
                                 }
                                 ToastUtil.showToast("请允许定位权限");
                             }
                         }
                     });
    }

    private void initMyLocation() {
        // The client is built on BaseApp.sContext rather than on the activity passed to the
        // constructor.
        mLocationClient = new AMapLocationClient(BaseApp.sContext);
        mLocationOption = new AMapLocationClientOption();
        //设置高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置低功耗定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //启动定位
        mLocationClient.startLocation();
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // With no listener set, results are dropped, and no failure toast is shown either.
        if (mLocationListener == null) {
            return;
        }
        // An error code of 0 is AMap's success value. A null location or any other code counts as
        // failure, and when a location exists its code and info are logged.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            //定位成功回调信息，设置相关消息
            mLocationListener.onLocationSuccess(aMapLocation);
        } else {
            mLocationListener.onLocationFailed();
            ToastUtil.showToast("定位失败");
            //显示错误信息ErrCode是错误码，errInfo是错误信息
            if (aMapLocation != null) {
                Log.e("AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
            }
        }
    }

    public interface LocationListener {
        void onLocationSuccess(AMapLocation aMapLocation);

        void onLocationFailed();
    }
}
