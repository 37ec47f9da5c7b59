// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), a small stand-in written for this
// project: only the parts the app uses that its own tree lacks.
package com.netease.nim.uikit.business.session.viewholder;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/**
 * A text message, and any message no view holder is registered for (shown as unsupported).
 */
public class MsgViewHolderText extends MsgViewHolderBase {
    private TextView textView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected View createContentView(ViewGroup container) {
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return textView;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        if (message.getMsgType() == MsgTypeEnum.text) {
            textView.setText(message.getContent());
        } else {
            textView.setText(R.string.nim_msg_unsupported);
        }
        textView.setTextColor(isReceivedMessage() ? Color.BLACK : Color.WHITE);
    }
}
