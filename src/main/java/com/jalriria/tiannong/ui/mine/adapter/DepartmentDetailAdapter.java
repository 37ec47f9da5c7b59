/*
 * Fills a department statistics row with name, count, quantity and amount, plus three change
 * percentages. Each percentage is colored by its sign: red above zero, gray at zero, green below.
 * Its text comes from getPercent, which adds an up or down arrow by the same sign tests.
 */
package com.jalriria.tiannong.ui.mine.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.MathUtil;
import com.base.util.UIUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.bean.DepartmentItemBean;

public class DepartmentDetailAdapter extends BaseLoadAdapter<DepartmentItemBean> {

    public DepartmentDetailAdapter() {
        super(R.layout.item_department_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, DepartmentItemBean item) {
        holder.setText(R.id.tv_name, item.name);
        // Appending "" turns each number into a string, so the CharSequence form of setText is
        // used.
        holder.setText(R.id.tv_count, item.count + "");
        holder.setText(R.id.tv_quantity, item.quantity + "");
        holder.setText(R.id.tv_amount, item.amount + "");
        // These branches use the same tests as getPercent, so color and arrow agree; a NaN value
        // fails both tests and takes the green, down-arrow branch.
        if (item.countPercent > 0){
            holder.setTextColor(R.id.tv_count_percent, UIUtil.getColor(R.color.def_red));
        }else if (item.countPercent == 0){
            holder.setTextColor(R.id.tv_count_percent, UIUtil.getColor(R.color.ui_text_color_gray));
        }else {
            holder.setTextColor(R.id.tv_count_percent, UIUtil.getColor(R.color.def_green));
        }
        holder.setText(R.id.tv_count_percent, getPercent(item.countPercent));
        if (item.quantityPercent > 0){
            holder.setTextColor(R.id.tv_quantity_percent, UIUtil.getColor(R.color.def_red));
        }else if (item.quantityPercent == 0){
            holder.setTextColor(R.id.tv_quantity_percent, UIUtil.getColor(R.color.ui_text_color_gray));
        }else {
            holder.setTextColor(R.id.tv_quantity_percent, UIUtil.getColor(R.color.def_green));
        }
        holder.setText(R.id.tv_quantity_percent, getPercent(item.quantityPercent));
        if (item.amountPercent > 0){
            holder.setTextColor(R.id.tv_amount_percent, UIUtil.getColor(R.color.def_red));
        }else if (item.amountPercent == 0){
            holder.setTextColor(R.id.tv_amount_percent, UIUtil.getColor(R.color.ui_text_color_gray));
        }else {
            holder.setTextColor(R.id.tv_amount_percent, UIUtil.getColor(R.color.def_green));
        }
        holder.setText(R.id.tv_amount_percent, getPercent(item.amountPercent));
    }

    /**
     * Multiplies the fraction by 100 through MathUtil.mul. For example, 0.05 becomes mul(0.05,
     * 100) followed by "% ↑". For -0.05 the absolute value is passed, so the text ends in "% ↓"
     * instead of showing a minus sign. Zero returns the fixed "0.00%" with no arrow.
     */
    private String getPercent(double percent){
        if (percent > 0){
            return MathUtil.mul(percent, 100) + "% ↑";
        }else if (percent == 0){
            return "0.00%";
        }else {
            return MathUtil.mul(Math.abs(percent), 100) + "% ↓";
        }
    }
}
