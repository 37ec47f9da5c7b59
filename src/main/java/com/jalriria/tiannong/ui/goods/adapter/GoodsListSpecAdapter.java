/*
 * Shows spec filter groups, each row a title over a wrapping grid of option chips in a nested
 * adapter. The outer adapter handles taps for all grids and keeps at most one option selected per
 * group; tapping the selected option clears it. Selection lives on the beans in item.leaf, so it
 * survives rebinding and can be read back from the data.
 */
package com.jalriria.tiannong.ui.goods.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.UIUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.goods.bean.sort.GoodsSpecChildBean;
import com.jalriria.tiannong.ui.goods.bean.spec.GoodsSpecBean;

import java.util.List;

/**
 * 产品筛选规格
 */
public class GoodsListSpecAdapter extends BaseLoadAdapter<GoodsSpecBean> implements BaseQuickAdapter.OnItemClickListener {

    public GoodsListSpecAdapter() {

        super(R.layout.item_goods_list_class);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSpecBean item) {

        helper.setText(R.id.tv_name, item.value);

        //小标题
        final RecyclerView recycler = helper.getView(R.id.recycler);

        //子适配器
        GoodsListSpecChildAdapter childAdapter = new GoodsListSpecChildAdapter();

        FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(childAdapter);

        childAdapter.setNewData(item.leaf);

        // All child adapters share this listener; the adapter passed in identifies the tapped
        // group, so other groups are never touched.
        childAdapter.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        List<GoodsSpecChildBean> data = adapter.getData();

        // The tapped chip flips and every other chip in the group is cleared. With B selected in
        // [A,B,C], tapping C leaves only C selected, and tapping C again leaves none.
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(i).isSelect = !data.get(i).isSelect;
            } else {
                data.get(i).isSelect = false;
            }
        }
        // This group's whole chip list is redrawn, because more than one chip may have changed.
        adapter.notifyDataSetChanged();
    }

    public class GoodsListSpecChildAdapter extends BaseLoadAdapter<GoodsSpecChildBean> {

        public GoodsListSpecChildAdapter() {
            super(R.layout.item_goods_list_pop);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsSpecChildBean bean) {

            helper.setText(R.id.tv_name, bean.value);

            //选中或未选中显示文字以及按钮颜色切换
            helper.setBackgroundRes(R.id.ll_content, bean.isSelect ? R.drawable.sp_btn_spec_on : R.drawable.sp_btn_spec_un);
            // Selected chips get the on background and orange text; others get the off background
            // and light gray text.
            helper.setTextColor(R.id.tv_name, UIUtil.getColor(bean.isSelect ? R.color.def_orange : R.color.ui_text_color_light_gray));
        }
    }
}
