/*
 * A centered popup that collects a typed reason for rejecting an order. The OK button sends that
 * text, together with the id from setOrderId, to the callback and then closes the popup. The id is
 * read only at click time, so setOrderId must be called before the user confirms; if it was never
 * called, the callback gets null. Earlier text stays in the box, because nothing here clears it.
 */
package com.jalriria.tiannong.ui.order.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.base.util.ToastUtil;
import com.base.util.UIUtil;
import com.jalriria.tiannong.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 不通过原因弹窗
 */
public class NoPassReasonPop extends BasePopupWindow implements View.OnClickListener {

    private NoPassReasonClick mClick;
    private EditText mEtContent;
    private String mOrderId;

    public NoPassReasonPop(Context context, NoPassReasonClick click) {
        super(context);

        setPopupGravity(Gravity.CENTER);

        mClick = click;

        mEtContent = findViewById(R.id.et_content);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
        findViewById(R.id.tv_dialog_ok).setOnClickListener(this);
    }

    /**
     * The stored id stays until it is replaced, so a reused popup keeps the previous order's id.
     */
    public void setOrderId(String orderId) {
        this.mOrderId = orderId;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_no_pass_reason);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_dialog_cancel:
                dismiss();
                break;
            case R.id.tv_dialog_ok:

                String content = UIUtil.getText(mEtContent);

                // An empty reason shows a toast and keeps the popup open.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast("请输入不通过原因");
                    return;
                }

                // With no callback set, a valid reason neither reaches anyone nor closes the
                // popup.
                if (mClick != null) {
                    mClick.NoPassReasonClick(content, mOrderId);
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    public interface NoPassReasonClick {

        void NoPassReasonClick(String reason, String orderId);
    }
}
