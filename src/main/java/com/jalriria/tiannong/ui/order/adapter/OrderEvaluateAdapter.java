/*
 * Lists goods for evaluation, each row with image, name, a picture grid, an editable comment and a
 * star rating. Edits to the comment and rating are written straight back into the mData beans, so
 * the adapter's data holds the user's input. Picture taps and removals are passed out through
 * OnItemPictureClickListener with the row index and the picture index.
 */
package com.jalriria.tiannong.ui.order.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.GlideUtils;
import com.base.util.picture.PicSelectAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.order.bean.OrderEvaluateBean;
import com.jalriria.tiannong.view.StarRatingView;

public class OrderEvaluateAdapter extends BaseLoadAdapter<OrderEvaluateBean> {
    
    /**
     * May be null; every use checks it first, so clicks are then ignored.
     */
    private OnItemPictureClickListener mListener;
    
    public OrderEvaluateAdapter(OnItemPictureClickListener mListener) {
        super(R.layout.item_order_evaluate);
        this.mListener = mListener;
    }

    
    @Override
    protected void convert(BaseViewHolder helper, OrderEvaluateBean item) {
        GlideUtils.loadImage(item.picUrl, helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_name, item.spuName);

        // A new layout manager and PicSelectAdapter are built on every bind, so a recycled row
        // never keeps the previous item's pictures.
        RecyclerView recycler = helper.getView(R.id.recycler);
        recycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        PicSelectAdapter adapter = new PicSelectAdapter(item.evaluatePhoto, 5, R.layout.item_store_pic_select);
        recycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mListener != null) {
                    // The row position is read at click time, not at bind time, so it matches the
                    // row's current place in the list.
                    mListener.onItemClick(helper.getLayoutPosition(), position);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mListener != null) {
                    mListener.onItemRemoveClick(helper.getLayoutPosition(), position);
                }
            }
        });

        EditText etContent = helper.getView(R.id.et_content);
        // The watcher from the previous bind is kept under tag key R.id.et_content and removed
        // before setText, otherwise setText on a recycled row would fire it and overwrite another
        // item's content.
        Object oldWatcher = etContent.getTag(R.id.et_content);
        if (oldWatcher instanceof TextWatcher) {
            etContent.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        etContent.setText(item.content);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The position is read when the text changes, so the write goes to the bean now
                // shown in this row.
                mData.get(helper.getAdapterPosition()).content = s.toString();
            }
        };
        etContent.addTextChangedListener(watcher);
        etContent.setTag(R.id.et_content, watcher);
        etContent.setTag(true);
        
        StarRatingView starRatingView = helper.getView(R.id.srv);
        // The view uses twice the score, so score 3 sets rate 6; the listener reverses it with
        // ceil(position / 2.0), so positions 5 and 6 both give 3.
        starRatingView.setRate(item.goodsScore * 2);
        starRatingView.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int position) {
                mData.get(helper.getAdapterPosition()).goodsScore = (int) Math.ceil(position / 2.0);
            }
        });
    }

    public interface OnItemPictureClickListener {
        /**
         * 点击图片
         * @param position 商品列表index
         * @param pictureIndex 图片列表index
         */
        void onItemClick(int position, int pictureIndex);

        /**
         * 删除图片
         * @param position 商品列表index
         * @param pictureIndex 图片列表index
         */
        void onItemRemoveClick(int position, int pictureIndex);
    }

}
