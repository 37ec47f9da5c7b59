/*
 * Declares a presenter that fetches one department's detail by id, and a loading view that
 * receives the result through initDepartmentDetail.
 */
package com.jalriria.tiannong.ui.mine.contract;

import com.base.contract.ShowLoadView;
import com.jalriria.tiannong.ui.mine.bean.DepartmentDetailBean;

public interface MineDepartmentDetailContract {
    interface Presenter {
        void getDepartmentDetail(String departmentId);
    }

    interface View extends ShowLoadView {
        void initDepartmentDetail(DepartmentDetailBean detailBean);
    }
}
