/*
 * Binds account deposit flows to rows showing the direction, a signed amount, the time and the
 * balance after the flow.
 */
package com.jalriria.tiannong.ui.main.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.bean.DepositListBean;

public class DepositAdapter extends BaseLoadAdapter<DepositListBean> {

    /**
     * loadMore is forwarded to the base adapter, and setHeaderAndEmpty(true) lets a header and the
     * empty view appear together.
     */
    public DepositAdapter(boolean loadMore) {
        super(R.layout.item_account_deposit, loadMore);
        setHeaderAndEmpty(true);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepositListBean item) {
        // Only flowType 0 counts as an outflow and gets the minus sign; every other value, not
        // just 1, is labelled as incoming and gets a plus sign.
        helper.setText(R.id.tv_name, item.flowType == 0 ? "支出" : "转入");
        if (item.flowType == 0) {
            helper.setText(R.id.tv_money, "-¥" + item.flowMoney);
        } else {
            helper.setText(R.id.tv_money, "+¥" + item.flowMoney);
        }
        helper.setText(R.id.tv_time, item.createTime);
        helper.setText(R.id.tv_end_money, "余额：¥" + item.flowEnd);
    }
}
