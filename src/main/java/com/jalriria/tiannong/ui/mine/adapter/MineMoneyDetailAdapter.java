/*
 * Builds each account statement row. The signed amount, its color and its label depend on whether
 * the entry is a debit or a credit. The bill date and the balance after the entry follow.
 */
package com.jalriria.tiannong.ui.mine.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.UIUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.bean.BalanceDetailListBean;

public class MineMoneyDetailAdapter extends BaseLoadAdapter<BalanceDetailListBean> {

    public MineMoneyDetailAdapter() {
        super(R.layout.item_account_deposit);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceDetailListBean item) {
        // Debit is checked first, so a non-zero debit wins when both amounts are set. When both
        // are zero, the money and the name are cleared.
        if (item.debtorAmount != 0) {
            // Every branch sets the color, so a recycled row that last showed an orange credit
            // does not keep that color.
            helper.setTextColor(R.id.tv_money, UIUtil.getColor(R.color.ui_text_color_black));
            helper.setText(R.id.tv_money, "-¥" + item.debtorAmount);
            helper.setText(R.id.tv_name, "订单");
        } else if (item.creditorAmount != 0) {
            helper.setTextColor(R.id.tv_money, UIUtil.getColor(R.color.def_orange));
            helper.setText(R.id.tv_money, "+¥" + item.creditorAmount);
            helper.setText(R.id.tv_name, "收款单");
        } else {
            helper.setTextColor(R.id.tv_money, UIUtil.getColor(R.color.ui_text_color_black));
            helper.setText(R.id.tv_money, "");
            helper.setText(R.id.tv_name, "");
        }
        helper.setText(R.id.tv_time, item.billDate);
        // The balance is printed as stored after its label, with no rounding here.
        helper.setText(R.id.tv_end_money, "余额¥"+item.balance);
    }
}
