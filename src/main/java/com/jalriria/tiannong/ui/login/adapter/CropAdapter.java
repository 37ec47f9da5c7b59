/*
 * Renders each crop as a text chip whose colours follow its checked flag: an orange background
 * with white text when checked, and gray with black text otherwise.
 */
package com.jalriria.tiannong.ui.login.adapter;

import android.widget.TextView;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.UIUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.login.bean.CropChildListBean;

public class CropAdapter extends BaseLoadAdapter<CropChildListBean> {
    public CropAdapter() {
        super(R.layout.item_crop);
    }

    @Override
    protected void convert(BaseViewHolder helper, CropChildListBean item) {
        helper.setText(R.id.textView, item.cropName);
        // Both the colour and the background are set on every bind, not only when checked, because
        // recycled views keep the styling of the item they last showed.
        TextView textView = helper.getView(R.id.textView);
        textView.setTextColor(UIUtil.getColor(item.isChecked ? R.color.white : R.color.ui_text_color_black));
        textView.setBackground(UIUtil.getDrawable(item.isChecked ? R.drawable.sp_btn_orange : R.drawable.sp_btn_gray));
    }
}
