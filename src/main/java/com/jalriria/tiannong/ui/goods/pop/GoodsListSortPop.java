/*
 * Drops down a fixed list of four sort options; tapping one marks it checked, passes its id to the
 * listener and closes the popup. The ids 0 to 3 set in the constructor are what onGoodsSortClick
 * receives. Like the category popup, it mirrors its visibility on the caller's label: up arrow and
 * orange while shown, down arrow and black after dismiss. It refuses to show when that label is
 * null.
 */
package com.jalriria.tiannong.ui.goods.pop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.util.UIUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.goods.adapter.GoodsListSortAdapter;
import com.jalriria.tiannong.ui.goods.bean.sort.GoodsListSortBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.SimpleAnimationUtils;

/**
 * 商品列表排序弹窗
 */
public class GoodsListSortPop extends BasePopupWindow implements BaseQuickAdapter.OnItemClickListener {

    private GoodsListSortAdapter mAdapter;
    private OnGoodsPopClickListener mListener;
    private TextView mTvSort;

    public GoodsListSortPop(Context context, TextView tvSort, OnGoodsPopClickListener listener) {
        super(context);
        mTvSort = tvSort;
        mListener = listener;

        RecyclerView recyclerView = findViewById(R.id.recycler);
        mAdapter = new GoodsListSortAdapter();
        mAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);

        // Each item's id equals its position in this list, so the position passed to setCheck and
        // the id sent out agree.
        List<GoodsListSortBean> list = new ArrayList<>();
        list.add(new GoodsListSortBean("按销量从高到低", 0));
        list.add(new GoodsListSortBean("按销量从低到高", 1));
        list.add(new GoodsListSortBean("按评价从多到少", 2));
        list.add(new GoodsListSortBean("按评价从少到多", 3));
        mAdapter.setNewData(list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GoodsListSortBean bean = (GoodsListSortBean) adapter.getItem(position);
        // With no listener the tap is ignored entirely: the check mark does not move and the popup
        // stays open.
        if (mListener != null){
            mAdapter.setCheck(position);
            mListener.onGoodsSortClick(bean.id);
            dismiss();
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_goods_list_sort);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from one full height above over 500 ms; the dismiss animation runs the
        // reverse.
        return SimpleAnimationUtils.getTranslateVerticalAnimation(-1f, 0f, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(0f, -1f, 500);
    }

    @Override
    public void showPopupWindow(View anchorView) {
        if (mTvSort != null) {
            Drawable drawable = UIUtil.getDrawable(R.mipmap.ic_arrow_up);
            // Bounds must be set before setCompoundDrawables, so the drawable's minimum size is
            // used.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvSort.setCompoundDrawables(null, null, drawable, null);
            mTvSort.setTextColor(UIUtil.getColor(R.color.def_orange));

            super.showPopupWindow(anchorView);
        }
    }

    @Override
    public void dismiss() {
        // Restores the label on every dismiss, including the one that follows a pick.
        if (mTvSort != null) {
            Drawable drawable = UIUtil.getDrawable(R.mipmap.ic_arrow_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvSort.setCompoundDrawables(null, null, drawable, null);
            mTvSort.setTextColor(UIUtil.getColor(R.color.ui_text_color_black));
        }
        super.dismiss();
    }
}
