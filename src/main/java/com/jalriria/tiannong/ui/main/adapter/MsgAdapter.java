/*
 * Lists user notices with an unread dot, an optional check box, a title and a category label with
 * an icon. The host switches selection mode with setShowCheck and can select or clear every row
 * with setAllCheck. Both change shared state (the visibility flag or each item's isSelect) and
 * then redraw every row. Single check taps arrive as child clicks on iv_check, so the host flips
 * isSelect itself.
 */
package com.jalriria.tiannong.ui.main.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.UIUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.bean.NoticeListBean;

/**
 * 消息列表适配器
 */
public class MsgAdapter extends BaseLoadAdapter<NoticeListBean> {

    /**
     * Shared by all rows; while false, every check box is hidden no matter what isSelect holds.
     */
    private boolean isShowCheck;

    public MsgAdapter() {
        super(R.layout.item_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeListBean item) {
        helper.setText(R.id.tv_time, item.createTime);

        //是否读过
        helper.setGone(R.id.tv_red, item.isRead == 0);
        helper.setImageResource(R.id.iv_check, item.isSelect ? R.drawable.ic_check_on : R.drawable.ic_check_un);
        helper.addOnClickListener(R.id.iv_check);
        // Visibility is set on every bind, because recycled rows would otherwise keep the state of
        // the item they showed before.
        helper.setGone(R.id.iv_check, isShowCheck);

        // With no sysNotice, the title, label and icon are not set in this pass.
        if (item.sysNotice != null) {
            helper.setText(R.id.tv_content, item.sysNotice.title);
            helper.setText(R.id.tv_name, getNoticeContent(item.sysNotice.category, helper));
        }
    }

    /**
     * Changing the mode must redraw every row, since each row reads isShowCheck only while it is
     * being bound.
     */
    public void setShowCheck(boolean showCheck) {
        isShowCheck = showCheck;
        notifyDataSetChanged();
    }

    /**
     * Writes the same flag to every loaded item, so the selection covers what is in getData()
     * rather than only the visible rows.
     */
    public void setAllCheck(boolean isAllCheck) {
        for (NoticeListBean datum : getData()) {
            datum.isSelect = isAllCheck;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the label and also sets iv_img as a side effect. Categories 7, 8, 9 and 13 share the
     * order icon, and 6 and 12 share the client icon. Any other category gives an empty label and
     * clears iv_img.
     */
    private String getNoticeContent(String category, BaseViewHolder helper) {
        String content = "";
        // Categories not listed here, such as 3, 4, 10 and 11, drop to the default branch.
        switch (category) {
            case "Notice_Category1":
                content = "询价单";
                helper.setImageResource(R.id.iv_img, R.mipmap.ic_notice_ask);
                break;
            case "Notice_Category2":
                content = "报价单";
                helper.setImageResource(R.id.iv_img, R.mipmap.ic_notice_quote);
                break;
            case "Notice_Category5":
                content = "转账单";
                helper.setImageResource(R.id.iv_img, R.mipmap.ic_notice_credit);
                break;
            case "Notice_Category6":
                content = "客户审核";
                helper.setImageResource(R.id.iv_img, R.mipmap.ic_notice_client);
                break;
            case "Notice_Category7":
                content = "订单超时";
                helper.setImageResource(R.id.iv_img, R.mipmap.ic_notice_order);
                break;
            case "Notice_Category8":
                content = "订单已自动收货";
                helper.setImageResource(R.id.iv_img, R.mipmap.ic_notice_order);
                break;
            case "Notice_Category9":
                content = "订单已发货";
                helper.setImageResource(R.id.iv_img, R.mipmap.ic_notice_order);
                break;
            case "Notice_Category12":
                // The label is chosen by UIUtil.isSell() at bind time, so the same notice can read
                // differently depending on that check.
                content = UIUtil.isSell() ? "客户审核" : "资料审核";
                helper.setImageResource(R.id.iv_img, R.mipmap.ic_notice_client);
                break;
            case "Notice_Category13":
                content = "订单已作废";
                helper.setImageResource(R.id.iv_img, R.mipmap.ic_notice_order);
                break;
            default:
                helper.setImageResource(R.id.iv_img, 0);
                break;
        }
        return content;
    }
}
