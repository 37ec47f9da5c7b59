/*
 * Shows filter categories, each row a title over a wrapping grid of child category chips in a
 * nested adapter. The outer adapter handles taps for every chip grid, flipping the tapped child's
 * isSelect, so any number of chips per category can be chosen. Selection is kept on the beans in
 * item.children, so rebinding redraws it and callers can read the choices back from the data.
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
import com.jalriria.tiannong.ui.goods.bean.category.GoodsClassBean;
import com.jalriria.tiannong.ui.goods.bean.category.GoodsClassChildBean;

/**
 * 商品列表筛选分类大标题适配器
 */
public class GoodsListClassAdapter extends BaseLoadAdapter<GoodsClassBean> implements BaseQuickAdapter.OnItemClickListener {

    public GoodsListClassAdapter() {

        super(R.layout.item_goods_list_class);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsClassBean item) {

        helper.setText(R.id.tv_name, item.name);

        //小标题
        final RecyclerView recycler = helper.getView(R.id.recycler);

        //子适配器
        GoodsListClassChildAdapter childAdapter = new GoodsListClassChildAdapter();

        FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(childAdapter);

        childAdapter.setNewData(item.children);

        // All child adapters share this one listener; the adapter argument it receives identifies
        // which category's chips were tapped.
        childAdapter.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        final GoodsClassChildBean item = (GoodsClassChildBean) adapter.getItem(position);

        // Other chips keep their state, so tapping chips 0 and 2 leaves both selected, and tapping
        // 0 again clears only chip 0.
        item.isSelect = !item.isSelect;

        // Only the tapped chip is redrawn, since no other chip changed.
        adapter.notifyItemChanged(position);
    }

    public class GoodsListClassChildAdapter extends BaseLoadAdapter<GoodsClassChildBean> {

        public GoodsListClassChildAdapter() {
            super(R.layout.item_goods_list_pop);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsClassChildBean bean) {

            helper.setText(R.id.tv_name, bean.name);

            //选中或未选中显示文字以及按钮颜色切换
            helper.setBackgroundRes(R.id.ll_content, bean.isSelect ? R.drawable.sp_btn_spec_on : R.drawable.sp_btn_spec_un);
            // Selected chips use the on background with orange text; unselected chips use the off
            // background with light gray text.
            helper.setTextColor(R.id.tv_name, UIUtil.getColor(bean.isSelect ? R.color.def_orange : R.color.ui_text_color_light_gray));
        }
    }
}
