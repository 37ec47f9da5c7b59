/*
 * Single callback passing a list of DeliverListBean records to the view.
 */
package com.jalriria.tiannong.ui.login.base.view;

import com.jalriria.tiannong.ui.login.base.bean.DeliverListBean;

import java.util.List;

public interface BaseDeliverView {
    void intDeliverData(List<DeliverListBean> list);
}
