/*
 * Shows the soil-test detail layout and does no setup of its own. It is opened from the test
 * form's title button.
 */
package com.jalriria.tiannong.ui.main.activity;

import com.base.activity.BaseActivity;
import com.jalriria.tiannong.R;

public class TestSoilDetailActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_test_soil_detail;
    }

    @Override
    protected void init() {

    }
}
