/*
 * Centered popup with a text box for the reason a client check is refused. The constructor sends
 * cancel taps to this class's onClick and OK taps straight to the caller's listener. The caller
 * can read the box with getCheckComment at any time while the popup exists.
 */
package com.jalriria.tiannong.ui.client.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.base.util.UIUtil;
import com.jalriria.tiannong.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 客户审核不通过理由弹窗. Cancel closes it; the OK button (R.id.tv_ok) goes to the listener passed
 * in, which reads getCheckComment(), checks it and dismisses.
 */
public class ClientCheckRefusePop extends BasePopupWindow implements View.OnClickListener {

    private EditText mEtContent;

    public ClientCheckRefusePop(Context context, View.OnClickListener okListener) {
        super(context);

        setPopupGravity(Gravity.CENTER);

        mEtContent = findViewById(R.id.et_content);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        // OK is not routed through onClick, so onClick only ever handles cancel.
        findViewById(R.id.tv_ok).setOnClickListener(okListener);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_client_check_refuse);
    }

    public String getCheckComment() {
        return UIUtil.getText(mEtContent);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }
}
