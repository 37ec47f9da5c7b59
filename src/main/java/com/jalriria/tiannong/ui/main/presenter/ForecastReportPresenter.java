/*
 * Drives a forecast report screen by chaining region lookups from province down to city, area and
 * crop. It uses getHttp with path strings instead of a typed service. Each method sends the
 * caller's token in its request map, parses the returned JSON string with FastJsonUtils, and
 * checks the code field. A code of 0 sends data to a view method particular to that step, and any
 * other code sends msg to showErrorInfo. A regionId from the previous level's data is what selects
 * the next level.
 */
package com.jalriria.tiannong.ui.main.presenter;

import com.base.util.FastJsonUtils;
import com.base.util.HttpParamUtil;
import com.jalriria.tiannong.ui.login.base.other.BaseOtherCallback;
import com.jalriria.tiannong.ui.login.base.other.BaseOtherPresenter;
import com.jalriria.tiannong.ui.main.contract.ForecastReportContract;
import com.jalriria.tiannong.ui.main.report.ReportCorpsBean;
import com.jalriria.tiannong.ui.main.report.ReportProvinceBean;

import java.util.Map;

public class ForecastReportPresenter extends BaseOtherPresenter<ForecastReportContract.View> implements ForecastReportContract.Presenter {
    @Override
    public void getProvince(String token) {
        // The token is not read from stored state here; the caller must pass it on every request.
        Map map = HttpParamUtil.getParamDeftMap();
        map.put("token", token);
        getHttp(map, "Region/getProvinceInfo", new BaseOtherCallback() {
            @Override
            public void onSuccess(String json) {
                ReportProvinceBean provinceBean = FastJsonUtils.json2Bean(json, ReportProvinceBean.class);
                // Only a code of exactly 0 counts as success; any other value, including a
                // positive one, is treated as an error.
                if (provinceBean.code == 0) {
                    getView().initProvinceBean(provinceBean.data);
                } else {
                    getView().showErrorInfo(provinceBean.msg);
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    @Override
    public void getCity(String token, String regionId) {
        // The regionId should be a province id from the getProvince results, since it selects
        // which orgs are listed.
        Map map = HttpParamUtil.getParamDeftMap();
        map.put("token", token);
        map.put("regionId", regionId);
        // getCity and getArea call the same "Seasonknow/getOrg" path with the same keys and parse
        // the same bean; only the view method that receives the data differs.
        getHttp(map, "Seasonknow/getOrg", new BaseOtherCallback() {
            @Override
            public void onSuccess(String json) {
                ReportProvinceBean provinceBean = FastJsonUtils.json2Bean(json, ReportProvinceBean.class);
                if (provinceBean.code == 0) {
                    getView().initCityBean(provinceBean.data);
                } else {
                    getView().showErrorInfo(provinceBean.msg);
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    @Override
    public void getArea(String token, String regionId) {
        Map map = HttpParamUtil.getParamDeftMap();
        map.put("token", token);
        map.put("regionId", regionId);
        // The caller picks the level by which regionId it passes, for example a city id from
        // initCityBean's data.
        getHttp(map, "Seasonknow/getOrg", new BaseOtherCallback() {
            @Override
            public void onSuccess(String json) {
                ReportProvinceBean provinceBean = FastJsonUtils.json2Bean(json, ReportProvinceBean.class);
                if (provinceBean.code == 0) {
                    getView().initAreaBean(provinceBean.data);
                } else {
                    getView().showErrorInfo(provinceBean.msg);
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    @Override
    public void getFarmCrop(String token, String regionId) {
        Map map = HttpParamUtil.getParamDeftMap();
        map.put("token", token);
        map.put("regionId", regionId);
        // This uses a different path and parses ReportCorpsBean instead of ReportProvinceBean,
        // because the reply holds crops rather than regions.
        getHttp(map, "Seasonknow/getRegionCrop", new BaseOtherCallback() {
            @Override
            public void onSuccess(String json) {
                ReportCorpsBean corpsBean = FastJsonUtils.json2Bean(json, ReportCorpsBean.class);
                if (corpsBean.code == 0) {
                    getView().initCorps(corpsBean.data);
                } else {
                    getView().showErrorInfo(corpsBean.msg);
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }
}
