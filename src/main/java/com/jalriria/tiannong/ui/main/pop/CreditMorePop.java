/*
 * Shows a small popup menu, inflated from pop_credit_more and anchored bottom-right, whose only
 * wired entry, tv_history, opens CreditHistoryActivity through the context given at construction.
 * Any other click id falls through to the empty default branch.
 */
package com.jalriria.tiannong.ui.main.pop;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.activity.CreditHistoryActivity;

import razerdp.basepopup.BasePopupWindow;

public class CreditMorePop extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;

    public CreditMorePop(Context context) {
        super(context);
        mContext = context;
        setPopupGravity(Gravity.BOTTOM | Gravity.RIGHT);
        // Only tv_history gets this listener, so onClick only ever receives that id from this
        // popup.
        findViewById(R.id.tv_history).setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_credit_more);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_history:

                mContext.startActivity(new Intent(mContext, CreditHistoryActivity.class));

                break;

            default:

                break;
        }
    }
}
