/*
 * MVP contract for a soil test request: soilAdd submits a raw parameter map and submitSuccess
 * reports completion.
 */
package com.jalriria.tiannong.ui.main.contract;

import com.base.contract.ShowLoadView;

import java.util.Map;

/**
 * Describe:土壤检测
 */
public interface TestSoilContract {

    interface View extends ShowLoadView {

        void submitSuccess();

    }

    interface Presenter {

        void soilAdd(Map params);

    }
}
