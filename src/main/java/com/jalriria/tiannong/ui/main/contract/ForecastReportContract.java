/*
 * MVP contract for forecast reports that narrows the region step by step. getCity takes a province
 * id, getArea takes a city id and getFarmCrop takes an area id, so each call is fed by a choice
 * from the level above. Each result goes to its own init method on the view.
 */
package com.jalriria.tiannong.ui.main.contract;

import com.base.contract.ShowLoadView;
import com.jalriria.tiannong.ui.login.base.view.BaseConfigView;
import com.jalriria.tiannong.ui.main.report.ReportCorpsBean;
import com.jalriria.tiannong.ui.main.report.ReportProvinceBean;

import java.util.List;

/**
 * Describe:预测预报
 */
public interface ForecastReportContract {

    interface View extends ShowLoadView, BaseConfigView {

        void initProvinceBean(List<ReportProvinceBean.DataBean> provinceL);

        /**
         * City and area lists reuse ReportProvinceBean.DataBean, so all three region levels share
         * one item type.
         */
        void initCityBean(List<ReportProvinceBean.DataBean> cityL);

        void initAreaBean(List<ReportProvinceBean.DataBean> areaL);

        void initCorps(List<ReportCorpsBean.DataBean> cropL);
    }

    interface Presenter {

        void getProvince(final String code);

        void getCity(final String provinceId, final String code);

        void getArea(final String cityId, final String code);

        void getFarmCrop(final String areaId, final String cropId);

    }
}
