/*
 * Binds soil test report rows, showing the service code, courier name, tracking number and
 * submission time, each after a fixed caption.
 */
package com.jalriria.tiannong.ui.main.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.bean.TestReportListBean;

public class TestReportAdapter extends BaseLoadAdapter<TestReportListBean> {

    public TestReportAdapter() {
        super(R.layout.item_test_report);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestReportListBean item) {
        helper.setText(R.id.tv_number,"测土编号："+item.serviceCode);
        helper.setText(R.id.tv_ship_name,"快递公司  "+item.shipName);
        helper.setText(R.id.tv_ship_code,"快递单号  "+item.shipCode);
        helper.setText(R.id.tv_time,"提交时间  "+item.createTime);
        // A sendStatus of 0 shows the unsent icon. Any other value shows the sent icon.
        helper.setImageResource(R.id.iv_img,item.sendStatus==0?R.mipmap.ic_report_un:R.mipmap.ic_report_on);
    }
}
