/*
 * Declares an empty presenter and a view that adds nothing to ShowLoadView.
 */
package com.jalriria.tiannong.ui.mine.contract;

import com.base.contract.ShowLoadView;

public interface MinePerformContract {
    interface Presenter {
    }

    interface View extends ShowLoadView {
    }
}
