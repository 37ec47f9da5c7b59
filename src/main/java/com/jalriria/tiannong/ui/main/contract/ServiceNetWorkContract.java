/*
 * MVP contract for nearby service outlets: the presenter queries by longitude and latitude and
 * passes the resulting list to initNearbyNetwork.
 */
package com.jalriria.tiannong.ui.main.contract;

import com.base.contract.ShowLoadView;
import com.jalriria.tiannong.ui.main.bean.ServiceNetWorkBean;

import java.util.List;

/**
 * Describe:附近的服务网点
 */
public interface ServiceNetWorkContract {

    interface View extends ShowLoadView {

        void initNearbyNetwork(List<ServiceNetWorkBean> nearbyNetworkList);

    }

    interface Presenter {

        void getNearbyNetWork(double longitud, double latitude);
    }
}
