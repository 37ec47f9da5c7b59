/*
 * Shows a centered help popup built from pop_contract_question; the constructor wires tv_ok to
 * this popup's onClick, which dismisses it.
 */
package com.jalriria.tiannong.ui.main.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.jalriria.tiannong.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Centered help popup for the 合同 (contract order) checkbox; 我知道了 closes it.
 */
public class ContractQuestionPop extends BasePopupWindow implements View.OnClickListener {

    public ContractQuestionPop(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        // Registers the popup itself as the listener, so the tap arrives in onClick below.
        findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        // Supplies the content view that the constructor's findViewById searches for tv_ok.
        return createPopupById(R.layout.pop_contract_question);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            dismiss();
        }
    }
}
