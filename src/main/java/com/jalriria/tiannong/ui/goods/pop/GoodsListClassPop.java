/*
 * Drops down from the top a category filter listing groups with child categories. The confirm
 * button gathers every selected child id across all groups, hands them to the listener as one JSON
 * array string and closes the popup. While the popup is shown, the caller's category label shows
 * an up arrow in orange; dismiss restores the down arrow and black text. If the label passed in is
 * null, showPopupWindow does not show the popup at all.
 */
package com.jalriria.tiannong.ui.goods.pop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.util.FastJsonUtils;
import com.base.util.UIUtil;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.goods.adapter.GoodsListClassAdapter;
import com.jalriria.tiannong.ui.goods.bean.category.GoodsClassBean;
import com.jalriria.tiannong.ui.goods.bean.category.GoodsClassChildBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.SimpleAnimationUtils;

/**
 * 商品分类列表筛选弹窗
 */
public class GoodsListClassPop extends BasePopupWindow implements View.OnClickListener {

    private GoodsListClassAdapter mAdapter;
    private OnGoodsPopClickListener mListener;
    private TextView mTvClass;

    /**
     * tvClass is the caller's label whose arrow and color mirror whether this popup is shown.
     */
    public GoodsListClassPop(Context context, TextView tvClass, OnGoodsPopClickListener listener) {
        super(context);
        mTvClass = tvClass;
        mListener = listener;

        RecyclerView recyclerView = findViewById(R.id.recycler);
        // tv_ok is the only view wired here, so onClick handles just the confirm.
        findViewById(R.id.tv_ok).setOnClickListener(this);
        mAdapter = new GoodsListClassAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Selection is later read back from the isSelect flag of the child beans in this list.
     */
    public void setNewData(List<GoodsClassBean> categoryList){
        mAdapter.setNewData(categoryList);
    }

    @Override
    public void onClick(View view) {
        // With a null listener the click does nothing and the popup stays open.
        if (mListener != null && mAdapter != null) {
            //返回选中分类的id
            List<String> ids = new ArrayList<>();
            for (GoodsClassBean classBean : mAdapter.getData()) {
                // Groups without children are skipped; with nothing selected the listener gets the
                // JSON of an empty list.
                if (classBean.children != null) {
                    for (GoodsClassChildBean childBean : classBean.children) {
                        if (childBean.isSelect) {
                            ids.add(childBean.id);
                        }
                    }
                }
            }
            mListener.onGoodsClassClick(FastJsonUtils.list2Json(ids));
            dismiss();
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_goods_list_class);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from one full height above its place over 500 ms, and the dismiss animation
        // reverses it.
        return SimpleAnimationUtils.getTranslateVerticalAnimation(-1f, 0f, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(0f, -1f, 500);
    }

    @Override
    public void showPopupWindow(View anchorView) {
        if (mTvClass != null) {
            Drawable drawable = UIUtil.getDrawable(R.mipmap.ic_arrow_up);
            // setCompoundDrawables uses the drawable's bounds, so they are set to its minimum size
            // first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvClass.setCompoundDrawables(null, null, drawable, null);
            mTvClass.setTextColor(UIUtil.getColor(R.color.def_orange));

            super.showPopupWindow(anchorView);
        }
    }

    @Override
    public void dismiss() {
        // Runs on every dismiss, including the one after confirm, so the label is restored
        // whichever way the popup closes.
        if (mTvClass != null) {
            Drawable drawable = UIUtil.getDrawable(R.mipmap.ic_arrow_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvClass.setCompoundDrawables(null, null, drawable, null);
            mTvClass.setTextColor(UIUtil.getColor(R.color.ui_text_color_black));
        }
        super.dismiss();
    }
}
