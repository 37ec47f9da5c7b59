/*
 * MVP contract for the profile screen: areaUpdate sends the area, harvest start and coordinates,
 * and areaUpdateSuccess returns the area and a corp id.
 */
package com.jalriria.tiannong.ui.main.contract;

import com.base.contract.ShowLoadView;

/**
 * Describe:我的
 */
public interface MineContract {

    interface View extends ShowLoadView {

        void initIntegralCount(String integralCount);

        void areaUpdateSuccess(String area, String corpId);

    }

    interface Presenter {

        void areaUpdate(String areaId, String areaName, String harvestStartTime, double longitud, double latitude);

        void getIntegralCount();

    }
}
