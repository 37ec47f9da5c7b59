/*
 * Lets the user pick a place on an AMap 2D map and returns it to the caller as result extras.
 * Moving the camera keeps a marker on the map centre. When a move ends, a reverse-geocode query
 * for that point fills the list under the map (mMapAdapter). Typing a keyword runs a POI search
 * limited to mCityName, and its results show in a popup backed by mQueryAdapter. Both adapters
 * share onItemClick, which packs province, city, district, code, name and coordinates into the
 * result and finishes. A "name" extra starts the map at the caller's lat/lon; otherwise a one-shot
 * location fix, allowed only after the permission request, centres it.
 */
package com.jalriria.tiannong.ui.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.base.BaseApp;
import com.base.activity.BaseActivity;
import com.base.util.InputMethodUtil;
import com.base.view.SearchView;
import com.base.view.TitleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.adapter.SelectMapAddressAdapter;
import com.jalriria.tiannong.ui.mine.pop.QueryPop;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 高德地图添加地址
 */
public class MapSelectAddressActivity extends BaseActivity
    implements AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, SearchView.OnSearchValueListener, PoiSearch.OnPoiSearchListener, SearchView.SearchListener, BaseQuickAdapter.OnItemClickListener, LocationSource, AMapLocationListener {
    /**
     * Created once in init and used by getAddressByDrag; its answers arrive asynchronously in
     * onRegeocodeSearched.
     */
    private GeocodeSearch mGeocodeSearch = null;
    @BindView(R.id.titleView)
    TitleView mTitleView;
    @BindView(R.id.query)
    SearchView mSearch;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    // 当前地图服务中心
    private LatLng mCenter = new LatLng(31.830, 117.250);
    /**
     * City name used as the POI search area. It is replaced by the caller's "city" extra in init
     * and by the located city once a fix arrives.
     */
    private String mCityName = "合肥";// 合肥
    // 地图
    @BindView(R.id.mapView)
    MapView mMapView;
    /**
     * Fetched once in init; the null check there keeps the camera and geocode listeners from being
     * registered twice.
     */
    private AMap mAMap;
    private AMapLocationClient mLocationClient;//声明AMapLocationClient类对象
    private AMapLocationClientOption mLocationOption;//声明AMapLocationClientOption对象
    /**
     * Set by activate and cleared by deactivate; onLocationChanged ignores fixes while it is null.
     */
    private LocationSource.OnLocationChangedListener mListener;//定位监听器
    // 兴趣点查询
    private PoiSearch.Query mQuery;
    // 选择地址装配器
    private SelectMapAddressAdapter mMapAdapter, mQueryAdapter;
    // 搜索地址
    private QueryPop mQueryPop;
    // 地图中心标记
    private Marker mMarker;
    /**
     * Also acts as the "marker already added" flag: addMarkersToMap adds a marker only while this
     * is null, and afterwards it only moves mMarker.
     */
    private MarkerOptions mMarkerOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The MapView must get the saved state through its own onCreate, and every lifecycle
        // override below forwards to it the same way.
        super.onCreate(savedInstanceState);
        // 此方法必须重写
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_map_select_address;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        // A non-empty "name" marks a place the caller already chose; only then are city, lat and
        // lon read.
        String name = intent.getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            String city = intent.getStringExtra("city");
            if (!TextUtils.isEmpty(city)) {
                mCityName = city;
            }
            // Missing coordinates default to 0, so a name without lat/lon centres the map at (0,
            // 0).
            double lat = intent.getDoubleExtra("lat", 0);
            double lon = intent.getDoubleExtra("lon", 0);
            mCenter = new LatLng(lat, lon);
        }
        mSearch.setHint("请输入您的地址");
        // The bar cannot take focus, so it accepts no typing itself; a tap reaches onViewClicked,
        // which opens the search popup.
        mSearch.setFocusable(false);
        mSearch.setFocusableInTouchMode(false);
        // mQueryAdapter feeds the keyword-search popup, and mMapAdapter feeds the list of POIs
        // near the map centre.
        mQueryAdapter = new SelectMapAddressAdapter();
        mMapAdapter = new SelectMapAddressAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mMapAdapter);
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.setOnCameraChangeListener(this);
            // 移动到指定位置
            if (!TextUtils.isEmpty(name)) {
                // Zoom 17 is applied here only for a caller-given place; without one,
                // onLocationChanged moves the camera after the fix.
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCenter, 17));
            }
            mGeocodeSearch = new GeocodeSearch(BaseApp.sContext);
            mGeocodeSearch.setOnGeocodeSearchListener(this);
        }
        // Both lists report to the same handler, which reads the PoiItem from whichever adapter
        // fired.
        mMapAdapter.setOnItemClickListener(this);
        mQueryAdapter.setOnItemClickListener(this);


        // RxPermissions emits a single true only when all three permissions are granted. If any is
        // refused, a message is shown and the map works without the location dot.
        RxPermissions rxPermissions = new RxPermissions(this);
        // 必须要的定位权限，否则报错
        rxPermissions.request(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (granted) {
                    // 定位
                    // 首先初始化地图状态
                    initMyLocation();
                } else {
                    showErrorInfo("请允许定位权限");
                }
            }
        });


    }

    /**
     * 我的位置，展示定位小蓝点
     */
    private void initMyLocation() {
        //设置定位的数据源
        mAMap.setLocationSource(this);
        // 设置显示定位按钮，默认不显示
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);
        //显示定位蓝点
        mAMap.setMyLocationEnabled(true);
    }

    /**
     * 更新点
     *
     * @param point
     */
    private void addMarkersToMap(LatLng point) {
        // 第一次添加
        if (mMarkerOption == null) {
            // 自定义图片样式的Marker覆盖物
            mMarkerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.defaultMarker(30f))
                .position(point)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_location))
                .draggable(false);
            // The first call adds the marker and keeps it in mMarker; later calls reuse it.
            mMarker = mAMap.addMarker(mMarkerOption);
        } else {
            mMarker.setPosition(point);
        }
    }

    /**
     * 需要重新方法
     */
    @Override
    protected void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // Hides the keyboard that the search popup may have left open before the activity goes
        // away.
        InputMethodUtil.hideSoftInputMethod(this);
        super.onDestroy();
    }

    /**
     * 需要重写方法
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 页面被隐藏的时候需要调用
     */
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 需要重写方法
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Fires repeatedly while the map moves, so the marker tracks the camera target and appears
        // fixed at the centre.
        LatLng markerPosition = new LatLng(
            cameraPosition.target.latitude,
            cameraPosition.target.longitude);
        // 添加需要显示的marker，并设置其固定好显示的位置
        addMarkersToMap(markerPosition);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Geocoding runs only once the move has finished, so each drag sends one query rather than
        // one per camera step. The 3000f radius bounds the area searched around the centre.
        getAddressByDrag(
            cameraPosition.target.latitude,
            cameraPosition.target.longitude, 3000f);
    }

    /**
     * 经纬度换地址
     *
     * @param latitude
     * @param longitude
     */
    private void getAddressByDrag(double latitude, double longitude, float radius) {
        LatLonPoint point = new LatLonPoint(latitude, longitude);
        RegeocodeQuery query = new RegeocodeQuery(point, radius, GeocodeSearch.AMAP);
        // Asynchronous: nothing is returned here, and the result lands in onRegeocodeSearched.
        mGeocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000 is AMap's success code. Any other code leaves the list unchanged. The province,
        // city, district and ad code are kept in mMapAdapter so onItemClick can fall back on them
        // for POIs that lack these fields.
        if (1000 == rCode) {
            RegeocodeAddress address = result.getRegeocodeAddress();
            List<PoiItem> poiItems = address.getPois();
            mMapAdapter.setProvince(address.getProvince());
            mMapAdapter.setCity(address.getCity());
            mMapAdapter.setAd(address.getDistrict());
            mMapAdapter.setAdCode(address.getAdCode());
            mMapAdapter.setNewData(poiItems);
        }
    }

    @Override
    public void onSearchClick(String content) {
        // An empty query clears the popup list instead of searching; other text runs the same
        // search as typing.
        if (TextUtils.isEmpty(content)) {
            mQueryAdapter.setNewData(null);
        } else {
            getAddressBySearch(content, mCityName);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit starts a new search and replaces mQuery, which lets onPoiSearched drop answers
        // to older keywords.
        String keyword = s.toString();
        if (TextUtils.isEmpty(keyword)) {
            mQueryAdapter.setNewData(null);
        } else {
            getAddressBySearch(keyword, mCityName);
        }
    }

    /**
     * POI搜索
     *
     * @param keyword
     * @param cityOrCode
     */
    private void getAddressBySearch(String keyword, String cityOrCode) {
        // Empty category, so only the keyword filters; results are limited to the city in
        // mCityName.
        mQuery = new PoiSearch.Query(keyword, "", cityOrCode);
        //keyWord表示搜索字符串，
        //ctegory 表示POI搜索类型，二者选填其一，
        //cityCode 表示POI搜索区域，可选值：城市编码、城市名、I.全国：试填写空字符串、Ⅱ.区
        //设置每页最多返回多少条poiItem
        mQuery.setPageSize(50);
        //设置查询页码
        mQuery.setPageNum(0);
        // A new PoiSearch is built per call, asking for page 0 with up to 50 items.
        PoiSearch poiSearch = new PoiSearch(this, mQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // A non-1000 code and a missing result both show the same "no results" message.
        if (rCode != 1000) {
            showErrorInfo("暂无搜索结果");
            return;
        }
        if (result != null && result.getQuery() != null) {
            // Only the answer to the latest mQuery is shown; results from earlier keystrokes that
            // arrive late are discarded.
            if (result.getQuery().equals(mQuery)) {
                //显示结果
                showPop(result);
            }
        } else {
            showErrorInfo("暂无搜索结果");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }


    private void showPop(PoiResult result) {
        // Created lazily and reused, so later calls only swap its data. A null result, as sent
        // from onViewClicked, opens it with an empty list.
        if (mQueryPop == null) {
            mQueryPop = new QueryPop(this, mQueryAdapter, this, this);
            mQueryPop.setAlignBackground(true);
        }
        mQueryPop.setNewData(result != null ? result.getPois() : null);
        // Shown only if hidden, so repeated searches refresh the list without reopening the
        // window.
        if (!mQueryPop.isShowing()) {
            mQueryPop.showPopupWindow(mTitleView);
        }
    }

    @OnClick(R.id.query)
    void onViewClicked() {
        showPop(null);
    }

    /**
     * 选中item
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PoiItem item = (PoiItem) adapter.getItem(position);
        Intent intent = new Intent();
        StringBuilder addressStr = new StringBuilder();
        String province, city, ad, adCode;
        // A POI with its own province name supplies its own admin fields. Otherwise the values
        // stored by the last reverse geocode are used, even if the item came from keyword search.
        if (!TextUtils.isEmpty(item.getProvinceName())) {
            province = item.getProvinceName();
            city = item.getCityName();
            ad = item.getAdName();
            adCode = item.getAdCode();
        } else {
            province = mMapAdapter.getProvince();
            city = mMapAdapter.getCity();
            ad = mMapAdapter.getAd();
            adCode = mMapAdapter.getAdCode();
        }
        // Joins the three names with dashes, e.g. province P, city C, district D gives "P-C-D".
        addressStr.append(province).append("-").append(city).append("-").append(ad);
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("district", ad);
        intent.putExtra("address", addressStr.toString());
        intent.putExtra("code", adCode);
        intent.putExtra("name", item.getTitle());
        intent.putExtra("lat", item.getLatLonPoint().getLatitude());
        intent.putExtra("lon", item.getLatLonPoint().getLongitude());
        // The caller receives RESULT_OK with the extras above, and the screen closes at once.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 定位
     *
     * @param onLocationChangedListener
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The map calls this once the location layer is enabled. The client is built only if none
        // exists and is set to return a single high-accuracy fix.
        mListener = onLocationChangedListener;
        if (mLocationClient == null) {
            //初始化定位
            mLocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setOnceLocation(true);//获取一次定位后就结束定位
            mLocationClient.setLocationListener(this);//设置定位监听
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //开始定位
            mLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Stops and destroys the client and nulls it, so the next activate builds a fresh one.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A fix arriving after deactivate, when mListener is null, is ignored.
        if (mListener != null && aMapLocation != null) {
            // Error code 0 means success; only then is the blue dot updated.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);//显示系统小蓝点
                // 未传入地址时移到当前定位
                String name = getIntent().getStringExtra("name");
                // The camera jumps to the fix only when no caller place was passed, so an edited
                // address keeps its view.
                if (TextUtils.isEmpty(name)) {
                    mCenter = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCenter, 17));
                }
                // The located city replaces the caller's city, so later keyword searches use where
                // the device is.
                mCityName = aMapLocation.getCity();
                // Places the marker at mCenter, which is still the caller's place when one was
                // passed in.
                addMarkersToMap(mCenter);
            } else {
                // Failures are only logged, and the map stays where it was.
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }
}
