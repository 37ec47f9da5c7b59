/*
 * Binds evaluation rows with nickname, time, content and a round avatar. When picture mode is on,
 * it also adds a horizontal strip of review images held in a nested adapter. The outer adapter is
 * the click listener of every strip, so tapping an image opens a photo viewer over that row's
 * images.
 */
package com.jalriria.tiannong.ui.goods.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.FastJsonUtils;
import com.base.util.GlideUtils;
import com.base.util.photoview.PhotoViewPop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.goods.bean.GoodsEvaluateListBean;

import java.util.List;

public class GoodsEvaluateAdapter extends BaseLoadAdapter<GoodsEvaluateListBean> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * False by default, so images appear only after setNeedPic(true). Call it before rows bind,
     * since rows already bound are not refreshed.
     */
    private boolean mIsNeedPic;

    public GoodsEvaluateAdapter() {
        super(R.layout.item_goods_detail_evaluate);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsEvaluateListBean item) {

        holder.setText(R.id.tv_name, item.nickName);
        holder.setText(R.id.tv_time, item.createTime);
        holder.setText(R.id.tv_content, item.content);

        GlideUtils.loadCircleImage(item.headimgUrl, holder.getView(R.id.iv_img));

        if (mIsNeedPic) {
            final RecyclerView recycler = holder.getView(R.id.recycler);

            final EvaluateImgAdapter mAdapter = new EvaluateImgAdapter();
            final LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycler.setLayoutManager(manager);
            recycler.setAdapter(mAdapter);

            // FastJsonUtils parses picUrls as a JSON array of URL strings; each bind builds a new
            // image adapter and layout manager for the row.
            mAdapter.setNewData(FastJsonUtils.json2List(item.picUrls, String.class));
            mAdapter.setOnItemClickListener(this);

        }
    }

    public void setNeedPic(boolean isNeedPic) {

        mIsNeedPic = isNeedPic;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

        // adapter is the tapped row's image adapter, so data is that row's URL list; tapping the
        // second of three images opens the viewer at index 1.
        final List<String> data = adapter.getData();

        PhotoViewPop.showPhotoView(mContext, data, i);


    }

    public class EvaluateImgAdapter extends BaseLoadAdapter<String> {

        public EvaluateImgAdapter() {
            super(R.layout.item_evaluate_img);
        }

        @Override
        protected void convert(BaseViewHolder helper, String bean) {
            GlideUtils.loadImage(bean, helper.getView(R.id.iv_img));
        }
    }
}
