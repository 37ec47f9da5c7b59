/*
 * Declares a presenter that loads department data with no arguments, and a list view that receives
 * it as one DepartmentBean.
 */
package com.jalriria.tiannong.ui.mine.contract;

import com.base.contract.ListDataView;
import com.jalriria.tiannong.ui.mine.bean.DepartmentBean;

public interface MineDepartmentContract {
    interface Presenter {
        void getDepartment();
    }

    interface View extends ListDataView {
        void initDepartmentData(DepartmentBean departmentBean);
    }
}
