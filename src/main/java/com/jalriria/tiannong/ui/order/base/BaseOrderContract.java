/*
 * Empty view and presenter contracts; the view only inherits ShowLoadView.
 */
package com.jalriria.tiannong.ui.order.base;

import com.base.contract.ShowLoadView;

public interface BaseOrderContract {

    interface View extends ShowLoadView {
    }


    interface Presenter {
    }
}
