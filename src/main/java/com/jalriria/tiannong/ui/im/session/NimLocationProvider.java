/*
 * Plugs location into the IM UI kit. requestLocation fixes the device position with LocationUtils
 * and reports longitude, latitude and address to the callback. openMap shows a given point in
 * MapSelectAddressActivity.
 */
package com.jalriria.tiannong.ui.im.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.jalriria.tiannong.ui.mine.activity.MapSelectAddressActivity;
import com.jalriria.tiannong.util.LocationUtils;

/**
 * 云信位置：定位用高德（LocationUtils），查看位置用地图选址页。
 */
public class NimLocationProvider implements LocationProvider {

    /**
     * Locating needs an Activity for the permission request; a failure is not reported.
     */
    @Override
    public void requestLocation(Context context, Callback callback) {
        // A non-Activity context returns at once and the callback is never invoked.
        if (!(context instanceof Activity)) {
            return;
        }
        // Only the constructor is called here, so the request starts from it; no reference to the
        // LocationUtils object is kept.
        new LocationUtils((Activity) context, new LocationUtils.LocationListener() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                callback.onSuccess(aMapLocation.getLongitude(), aMapLocation.getLatitude(), aMapLocation.getAddress());
            }

            @Override
            public void onLocationFailed() {
            }
        });
    }

    @Override
    public void openMap(Context context, double longitude, double latitude, String address) {
        Intent intent = new Intent(context, MapSelectAddressActivity.class);
        intent.putExtra("name", address);
        intent.putExtra("lat", latitude);
        intent.putExtra("lon", longitude);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
