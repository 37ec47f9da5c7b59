/*
 * Binds deposit transfer records with a type label, product name, amount, time, an optional remark
 * and a review status. A rejection reason appears only for rejected records. The two private
 * lookups turn the numeric codes into labels.
 */
package com.jalriria.tiannong.ui.mine.adapter;

import android.text.TextUtils;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.bean.MineDepositDetailBean;

public class MineDepositDetailAdapter extends BaseLoadAdapter<MineDepositDetailBean> {

    public MineDepositDetailAdapter() {
        super(R.layout.item_mine_deposit_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineDepositDetailBean item) {
        helper.setText(R.id.tv_type_deposit, getTypeName(item.transferType));
        helper.setText(R.id.tv_type_name, "产品类型："+item.lineName);
        helper.setText(R.id.tv_money, "¥"+item.amount);
        helper.setText(R.id.tv_time, "转账时间："+item.createTime);
        // TextUtils.isEmpty treats null and "" alike, so a missing remark hides the row instead of
        // showing a bare label.
        if (TextUtils.isEmpty(item.remark)){
            helper.setGone(R.id.tv_mark, false);
        }else {
            helper.setGone(R.id.tv_mark, true);
            helper.setText(R.id.tv_mark, "备注："+item.remark);
        }
        helper.setText(R.id.tv_status, getStatusName(item.checkStatus));
        // The reason block needs both status 2 and a non-empty reason; a status-2 record without a
        // reason keeps it hidden.
        if (TextUtils.isEmpty(item.reason) || item.checkStatus != 2){
            helper.setGone(R.id.ll_reason, false);
        }else {
            helper.setText(R.id.tv_reason, item.reason);
            helper.setGone(R.id.ll_reason, true);
        }
    }

    /**
     * Only 0 (pending review) and 2 (not approved) have labels; any other status leaves the text
     * empty.
     */
    private String getStatusName(int status){
        switch (status){
            case 0:
                return "待审核";
            case 2:
                return "不通过";
            default:
                return "";
        }
    }

    /**
     * Codes 0 to 2 map to deposit, guarantee repayment, or both; any other code gives an empty
     * label.
     */
    private String getTypeName(int typeCode) {
        switch (typeCode) {
            case 0:
                return "打账存款";
            case 1:
                return "还担保款";
            case 2:
                return "打账存款及还担保款";
            default:
                return "";
        }
    }
}
