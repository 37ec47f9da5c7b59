/*
 * Feeds a banner with image addresses, building each page's ImageView in code. A single type flag,
 * fixed at construction, picks both the scale mode chosen when a holder is created and the image
 * loader used when it is bound, so the two always agree.
 */
package com.jalriria.tiannong.ui.main.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.util.GlideUtils;
import com.jalriria.tiannong.ui.main.viewholder.ImageHolder;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<String, ImageHolder> {
    /**
     * 1 selects centre crop with the banner loader; any other value, including the default 0,
     * selects FIT_XY with adjusted bounds and the plain loader.
     */
    private int mType = 0;

    /**
     * Leaves mType at 0, giving the stretched FIT_XY style.
     */
    public ImageAdapter(List<String> mData) {
        super(mData);
    }

    public ImageAdapter(List<String> mData, int mType) {
        super(mData);
        this.mType = mType;
    }

    /**
     * 更新数据, UI界面随之改变
     * 注意: 必须调用notifyDataSetChanged()
     */
    public void updateData(List<String> mData) {
        //添加新的数据,因为传过来的是原本的引用,所以不能clear(),否则新数据也会被清空
        mDatas.addAll(mData);
        //刷新数据
        notifyDataSetChanged();
    }

    /**
     * No layout is inflated; one bare ImageView makes up the entire page.
     */
    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Cropping fills the page while keeping the aspect ratio; the other branch stretches the
        // image to the view's bounds instead.
        if (mType == 1) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, String data, int position, int size) {
        // The loader must follow the same mType as onCreateHolder so each page is loaded to suit
        // how it is scaled.
        if (mType == 1) {
            GlideUtils.loadBannerImage(data, holder.imageView);
        } else {
            GlideUtils.loadImage(data, holder.imageView);
        }
    }

}
