/*
 * Binds each String to the row's name text view, showing no more than five rows.
 */
package com.jalriria.tiannong.util.keyboard;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;

/**
 * 描述 搜索的历史记录
 */
public class KeyboardAdapter extends BaseLoadAdapter<String> {
    public KeyboardAdapter() {
        super(R.layout.item_keyboard);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }

    @Override
    public int getItemCount() {
        if (mData == null) return 5;
        // With eight stored strings this returns five, so only the first five are bound.
        return mData.size() <= 5 ? mData.size() : 5;
    }
}
