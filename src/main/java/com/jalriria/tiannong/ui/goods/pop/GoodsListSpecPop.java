/*
 * Drop-down popup that lists spec groups in a RecyclerView and reports one chosen spec id. The
 * caller passes the header TextView and an OnGoodsPopClickListener, fills the list through
 * setNewData, then shows the popup against an anchor. Showing switches the header to orange with
 * an up arrow. Every close, including the one after confirming, puts back black text and a down
 * arrow. Pressing tv_ok scans the adapter for a selected child and passes its id, or null, to
 * onGoodsSpecClick.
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
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.goods.adapter.GoodsListSpecAdapter;
import com.jalriria.tiannong.ui.goods.bean.sort.GoodsSpecChildBean;
import com.jalriria.tiannong.ui.goods.bean.spec.GoodsSpecBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.SimpleAnimationUtils;

public class GoodsListSpecPop extends BasePopupWindow implements View.OnClickListener {

    private OnGoodsPopClickListener mListener;
    private GoodsListSpecAdapter mAdapter;
    /**
     * Header label restyled on show and dismiss; showPopupWindow also uses it to decide whether
     * the popup is shown at all.
     */
    private TextView mTvSpec;

    /**
     * Views are looked up right after super(context), so this relies on the layout from
     * onCreateContentView already being in place; the adapter stays empty until setNewData.
     */
    public GoodsListSpecPop(Context context, TextView tvSpec, OnGoodsPopClickListener listener) {
        super(context);

        mTvSpec = tvSpec;
        mListener = listener;

        RecyclerView recyclerView = findViewById(R.id.recycler);
        findViewById(R.id.tv_ok).setOnClickListener(this);

        mAdapter = new GoodsListSpecAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Replaces the whole list; the selection flags live in the beans, which is how onClick reads
     * them back from the adapter data.
     */
    public void setNewData(List<GoodsSpecBean> list) {
        mAdapter.setNewData(list);
    }

    @Override
    public void onClick(View view) {
        if (mListener != null && mAdapter != null) {
            String specId = null;
            // The break leaves only the inner loop, so the scan goes on through later groups.
            // Within one group the first selected child counts, and a selected child in a later
            // group overwrites it. With group A having x selected and group B having y selected, y
            // is sent.
            for (GoodsSpecBean parent : mAdapter.getData()) {
                List<GoodsSpecChildBean> data = parent.leaf;
                for (GoodsSpecChildBean children : data) {
                    if (children.isSelect) {
                        specId = children.id;
                        break;
                    }
                }
            }

            // specId stays null when no child is selected, and the listener receives that null.
            mListener.onGoodsSpecClick(specId);
            dismiss();
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_goods_list_spec);
    }

    /**
     * Vertical translation from -1 to 0 over 500 ms; the dismiss animation runs the same path in
     * reverse.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(-1f, 0f, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(0f, -1f, 500);
    }

    @Override
    public void showPopupWindow(View anchor) {
        if (mTvSpec != null) {
            Drawable drawable = UIUtil.getDrawable(R.mipmap.ic_arrow_up);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without this the arrow would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvSpec.setCompoundDrawables(null, null, drawable, null);
            mTvSpec.setTextColor(UIUtil.getColor(R.color.def_orange));

            // This is inside the null check, so without a header TextView the popup is never
            // shown.
            super.showPopupWindow(anchor);
        }
    }

    @Override
    public void dismiss() {
        if (mTvSpec != null) {
            Drawable drawable = UIUtil.getDrawable(R.mipmap.ic_arrow_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvSpec.setCompoundDrawables(null, null, drawable, null);
            mTvSpec.setTextColor(UIUtil.getColor(R.color.ui_text_color_black));
        }

        // Runs after the header reset on every close path, including the dismiss that follows
        // onClick.
        super.dismiss();
    }
}
