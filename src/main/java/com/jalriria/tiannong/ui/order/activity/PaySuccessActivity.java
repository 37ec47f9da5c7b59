/*
 * Shows the payment-success layout only; init is empty, so no views or data are set up.
 */
package com.jalriria.tiannong.ui.order.activity;

import com.base.activity.BaseActivity;
import com.jalriria.tiannong.R;

public class PaySuccessActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void init() {

    }
}
