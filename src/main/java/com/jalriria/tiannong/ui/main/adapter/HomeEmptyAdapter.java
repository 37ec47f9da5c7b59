/*
 * A list adapter over strings that inflates a fixed row layout and binds nothing from its items;
 * it passes true for the load-more setting of the base adapter.
 */
package com.jalriria.tiannong.ui.main.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;

public class HomeEmptyAdapter extends BaseLoadAdapter<String> {


    public HomeEmptyAdapter() {
        super(R.layout.item_test_list, true);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }

}
