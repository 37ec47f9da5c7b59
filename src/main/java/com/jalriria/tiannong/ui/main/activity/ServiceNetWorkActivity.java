/*
 * Shows nearby service outlets on a map and starts driving navigation to the one the user picks.
 * init prepares the map and then requests location and storage permissions. Once they are granted,
 * the activity registers itself as the map's location source, so the map calls activate, which
 * starts a single high-accuracy location request. A successful fix goes to the map and to the
 * presenter, whose outlet list comes back through initNearbyNetwork and becomes markers that each
 * carry their outlet bean. Tapping a marker fills the bottom panel and stores the outlet's
 * coordinates and name for addressClick, and the activity's lifecycle callbacks are forwarded to
 * the MapView.
 */
package com.jalriria.tiannong.ui.main.activity;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.base.BaseApp;
import com.base.activity.BaseLoadActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.bean.ServiceNetWorkBean;
import com.jalriria.tiannong.ui.main.contract.ServiceNetWorkContract;
import com.jalriria.tiannong.ui.main.presenter.ServiceNetWorkPresenter;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * describe: 附近网点
 */
public class ServiceNetWorkActivity extends BaseLoadActivity<ServiceNetWorkPresenter> implements ServiceNetWorkContract.View, LocationSource, AMapLocationListener, AMap.OnMarkerClickListener {
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_address)
    TextView mTvAddress;

    private AMap mAMap;
    private UiSettings mUiSettings;
    private OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private double mCurrentLat, mCurrentLon;
    private double mAgentLat, mAgentLng;
    private String mAgentName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView must get its own lifecycle calls, starting with this one and the saved
        // state, before init reads its map.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // The map setup runs only while mAMap is unset, so zoom level 8 and the hidden zoom
        // buttons are applied once.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(8));
            mUiSettings = mAMap.getUiSettings();
            mUiSettings.setZoomControlsEnabled(false);
        }
        mAMap.setOnMarkerClickListener(this);
        RxPermissions rxPermission = new RxPermissions(this);
        // RxPermissions emits a single combined value here, which is true only if all three
        // permissions are granted; otherwise location is never started.
        rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                if (aBoolean) {
                    initMyLocation();
                } else {
                    showErrorInfo("请允许定位权限");
                }
            }
        });
    }

    @Override
    protected ServiceNetWorkPresenter createPresenter() {
        return new ServiceNetWorkPresenter();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers from addMarkersToMap carry a bean; a marker with no object hides the panel
        // instead.
        ServiceNetWorkBean bean = (ServiceNetWorkBean) marker.getObject();
        if (bean == null) {
            mLlBottom.setVisibility(View.GONE);
            // Returning true consumes the click, so the map's default marker behaviour does not
            // run.
            return true;
        }
        mLlBottom.setVisibility(View.VISIBLE);
        mTvName.setText(bean.userName);
        mTvAddress.setText(bean.areaInfo);
        // These fields feed addressClick; until a marker is tapped they stay 0.
        mAgentLat = bean.agentLat;
        mAgentLng = bean.agentLng;
        mAgentName = bean.userName;
        return true;
    }

    private void initMyLocation() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Fully transparent stroke and fill hide the accuracy circle around the user's position.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setLocationSource(this);
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);
        mAMap.setMyLocationEnabled(true);
    }

    private void addMarkersToMap(LatLng latLng, ServiceNetWorkBean bean) {
        // The later icon call replaces the defaultMarker(30) icon, so the marker shows the app's
        // resource image.
        MarkerOptions options = new MarkerOptions()
                .icon(BitmapDescriptorFactory.defaultMarker(30))
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_network_location))
                .draggable(false);
        Marker marker = mAMap.addMarker(options);
        marker.setObject(bean);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        // A client is built only when none exists; deactivate sets it to null, so the next
        // activate creates a fresh one.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            // One fix per activation: after the first result the client stops on its own.
            mLocationOption.setOnceLocation(true);
            mLocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(
                    AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Results that arrive after deactivate are ignored, because mListener is null then.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);
                mCurrentLat = aMapLocation.getLatitude();
                mCurrentLon = aMapLocation.getLongitude();
                // Each successful fix asks the presenter for outlets around that point, and the
                // answer comes back through initNearbyNetwork.
                mPresenter.getNearbyNetWork(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void initNearbyNetwork(List<ServiceNetWorkBean> list) {
        // A null list adds nothing, and markers already on the map stay.
        if (list == null) return;
        for (ServiceNetWorkBean bean : list) {
            LatLng latLng = new LatLng(bean.agentLat, bean.agentLng);
            addMarkersToMap(latLng, bean);
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        // Location stops when the screen leaves the foreground, and the location client is
        // released.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the activity's own teardown.
        mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * 导航到所选网点
     */
    @OnClick(R.id.tv_address)
    void addressClick() {
        // A latitude or longitude of 0 is taken to mean no outlet has been picked yet.
        if (mAgentLat == 0 || mAgentLng == 0) return;
        // Navigation takes the LatLng type from the com.amap.api.maps package rather than the
        // maps2d one used for markers, so the full name is written out.
        com.amap.api.maps.model.LatLng end = new com.amap.api.maps.model.LatLng(mAgentLat, mAgentLng);
        //起点、途经点传null，终点为所选网点
        AmapNaviParams params = new AmapNaviParams(null, null, new Poi(mAgentName, end, ""), AmapNaviType.DRIVER);
        //调起高德地图导航
        AmapNaviPage.getInstance().showRouteActivity(BaseApp.sContext, params, null);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_network_map;
    }
}
