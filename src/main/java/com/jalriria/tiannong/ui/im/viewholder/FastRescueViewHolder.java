/*
 * Renders a chat message that carries a FastRescueAttachment as a card showing the applicant's
 * name and phone number. The base holder inflates the layout from getContentResId.
 * inflateContentView then caches the three text views so that bindContentView can fill them and
 * recolor them for each message.
 */
package com.jalriria.tiannong.ui.im.viewholder;

import android.widget.TextView;

import com.base.util.UIUtil;
import com.netease.nim.uikit.business.session.attachment.FastRescueAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.jalriria.tiannong.R;

public class FastRescueViewHolder extends MsgViewHolderBase {

    private TextView mTvTitle;
    private TextView mTvName;
    private TextView mTvMobile;

    public FastRescueViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvName = findViewById(R.id.tv_name);
        mTvMobile = findViewById(R.id.tv_mobile);
    }

    @Override
    protected void bindContentView() {
        // A message with any other attachment class fails this cast with a ClassCastException, so
        // the holder must be used only for this attachment type.
        FastRescueAttachment attachment = (FastRescueAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        mTvName.setText("申请人：" + attachment.getUserName());
        mTvMobile.setText("联系电话：" + attachment.getUserPhone());

        // 适配左右气泡颜色
        mTvTitle.setTextColor(UIUtil.getColor(isReceivedMessage() ? R.color.ui_text_color_black : R.color.white));
        // isReceivedMessage picks black text for incoming messages and white for outgoing ones.
        // The title is recolored too, though its text comes from the layout.
        mTvName.setTextColor(UIUtil.getColor(isReceivedMessage() ? R.color.ui_text_color_black : R.color.white));
        mTvMobile.setTextColor(UIUtil.getColor(isReceivedMessage() ? R.color.ui_text_color_black : R.color.white));

    }

    @Override
    protected int getContentResId() {
        return R.layout.view_holder_fast_rescue;
    }
}
