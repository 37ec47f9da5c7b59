/*
 * A presenter with a parameterless getCrop, and a view whose initCrop takes a CropListBean list,
 * plus loading display.
 */
package com.jalriria.tiannong.ui.login.contract;

import com.base.contract.ShowLoadView;
import com.jalriria.tiannong.ui.login.bean.CropListBean;

import java.util.List;

/**
 * 选择我的作物
 */
public interface CropContract {

    interface View extends ShowLoadView {

        void initCrop(List<CropListBean> list);
    }

    interface Presenter {

        void getCrop();

    }
}
