package com.jalriria.tiannong.ui.order.activity;

import com.base.activity.BaseActivity;
import com.jalriria.tiannong.ui.order.fragment.OrderDetailFragment;

/**
 * 订单详情: hosts OrderDetailFragment, which reads the "id" extra (order id or order code).
 */
public class OrderDetailActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutID() {
        // No own layout; the fragment goes into the base class container.
        return 0;
    }

    @Override
    protected void init() {
        startFragment(new OrderDetailFragment());
    }

    @Override
    public void onBackPressed() {
        // Super is not called, so back only pops fragments.
        popBackStack();
    }
}
