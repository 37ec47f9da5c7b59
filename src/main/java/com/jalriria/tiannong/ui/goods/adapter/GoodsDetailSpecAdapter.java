/*
 * Shows a product's spec groups, each row a title over a wrapping grid of option chips held in a
 * nested adapter. Option state lives in each child bean's isSelect (0 unavailable, 1 unselected, 2
 * selected), so it survives rebinding. A tap keeps at most one selected option per group. It then
 * scans every group and reports the selected option ids, with their group specIds, to the listener
 * given to the constructor.
 */
package com.jalriria.tiannong.ui.goods.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.UIUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.goods.bean.GoodsDetailSpecBean;
import com.jalriria.tiannong.ui.goods.bean.GoodsDetailSpecChildBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品详情规格
 */
public class GoodsDetailSpecAdapter extends BaseLoadAdapter<GoodsDetailSpecBean> {

    /**
     * May be null; taps then still change selection, but nothing is reported.
     */
    private OnSpecClickListener mClick;

    public GoodsDetailSpecAdapter(OnSpecClickListener click) {

        super(R.layout.item_goods_list_class);

        mClick = click;
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsDetailSpecBean bean) {
        holder.setText(R.id.tv_name, bean.value);

        // Every bind attaches a fresh child adapter and flexbox manager. The chips read bean.leaf,
        // the same list the tap handler mutates, so selections redraw correctly after rebinding.
        final RecyclerView recyclerView = holder.getView(R.id.recycler);

        //子适配器
        GoodsDetailSpecChildAdapter childAdapter = new GoodsDetailSpecChildAdapter();

        FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext);
        manager.setFlexDirection(FlexDirection.ROW);
        // Row direction with wrapping lets chips flow left to right and break onto a new line when
        // the row is full.
        manager.setFlexWrap(FlexWrap.WRAP);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(childAdapter);

        childAdapter.setNewData(bean.leaf);

        childAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // 0: unavailable, 1: not selected, 2: selected
                if (((GoodsDetailSpecChildBean) adapter.getItem(position)).isSelect == 0) {
                    // Taps on unavailable options return at once, leaving the group unchanged.
                    return;
                }

                List<GoodsDetailSpecChildBean> data = adapter.getData();

                // Toggles the tapped chip between 1 and 2 and drops any other selected chip in
                // this group back to 1, so a group never holds two selections; for example, states
                // [2,1,0] with index 1 tapped become [1,2,0].
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {


                        data.get(i).isSelect = (data.get(i).isSelect == 1 ? 2 : 1);

                    } else if (data.get(i).isSelect == 2) {

                        data.get(i).isSelect = 1;
                    }
                }

                // Only this group's chip list is redrawn; the outer rows are not.
                adapter.notifyDataSetChanged();

                if (mClick != null) {
                    List<String> ids = new ArrayList<>();
                    List<String> specIds = new ArrayList<>();
                    // mData is the outer adapter's group list, so selections from all groups are
                    // gathered, not only from the tapped one.
                    for (GoodsDetailSpecBean item : mData) {
                        for (GoodsDetailSpecChildBean bean : item.leaf) {
                            if (bean.isSelect == 2) {
                                ids.add(bean.id);
                                // The two lists stay parallel: specIds[k] is the group of the
                                // option ids[k]. Groups with no selection add nothing, so
                                // selections in two of three groups give both lists size 2.
                                specIds.add(item.specId);
                            }
                        }
                    }
                    mClick.onSpecClick(specIds, ids);
                }
            }
        });

    }

    /**
     * 子适配器
     */
    public class GoodsDetailSpecChildAdapter extends BaseLoadAdapter<GoodsDetailSpecChildBean> {

        public GoodsDetailSpecChildAdapter() {
            super(R.layout.item_goods_list_pop);
        }

        @Override
        protected void convert(BaseViewHolder holder, GoodsDetailSpecChildBean bean) {

            holder.setText(R.id.tv_name, bean.value);

            // Values other than 0, 1 and 2 match no case and change no styling, leaving whatever
            // look the recycled view already had.
            switch (bean.isSelect) {
                case 0:
                    holder.setBackgroundRes(R.id.ll_content, R.drawable.sp_btn_spec_un);
                    holder.setTextColor(R.id.tv_name, UIUtil.getColor(R.color.ui_text_color_gray));
                    ((LinearLayout) holder.getView(R.id.ll_content)).getBackground().setAlpha(180);
                    break;
                case 1:
                    holder.setBackgroundRes(R.id.ll_content, R.drawable.sp_btn_spec_un);
                    holder.setTextColor(R.id.tv_name, UIUtil.getColor(R.color.ui_text_color_black));
                    break;
                case 2:
                    holder.setBackgroundRes(R.id.ll_content, R.drawable.sp_btn_spec_on);
                    holder.setTextColor(R.id.tv_name, UIUtil.getColor(R.color.def_orange));
                    break;
            }
        }
    }

    public interface OnSpecClickListener {

        /**
         * Called after every accepted tap with the full current selection, including empty lists
         * once the last selected option is cleared.
         */
        void onSpecClick(List<String> specIds, List<String> childIds);
    }


}
