/*
 * Binds picture-selection rows. An entry with an empty path is the add tile, and every other entry
 * is a photo with optional delete and main-picture controls. Taps on those controls go to the
 * owner's child-click listener, and dragging comes from the base adapter.
 */
package com.base.util.picture;

import android.text.TextUtils;
import android.widget.ImageView;

import com.base.BaseApp;
import com.base.R;
import com.base.util.GlideUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PicSelectAdapter extends BaseItemDraggableAdapter<PicSelectListBean, BaseViewHolder> {

    private int MAX_COUNT;
    private boolean mIsEdit = true;
    private boolean mIsNeedMain;

    public PicSelectAdapter(List<PicSelectListBean> data, int maxCount, int layoutResId) {
        super(layoutResId, data);
        MAX_COUNT = maxCount;
    }

    //设置是否可编辑
    public void setIsEdit(boolean isEdit,boolean isNeedMain) {
        mIsEdit = isEdit;
        mIsNeedMain = isNeedMain;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PicSelectListBean item) {
        ImageView iView = helper.getView(R.id.iv_img);

        // setGone(id, false) hides a view, so the add tile shows only the add icon.
        if (TextUtils.isEmpty(item.picPath)) {
            helper.setGone(R.id.tv_main, false);
            helper.setGone(R.id.iv_del, false);
            iView.setImageResource(R.mipmap.ic_add_img);
        } else {
            // Delete shows in edit mode. The main-picture label needs both edit mode and the flag
            // passed to setIsEdit.
            helper.setGone(R.id.iv_del, mIsEdit);
            if (mIsEdit) {
                helper.setGone(R.id.tv_main, mIsNeedMain);
            } else {
                helper.setGone(R.id.tv_main, false);
            }

            // A uri is set for photos picked from the album, so those load from it; other entries
            // load by path.
            if (item.uri != null) {
                Glide.with(BaseApp.sContext).load(item.uri).into(iView);
            } else {
                GlideUtils.loadImage(item.picPath, iView);
            }
        }
        helper.setText(R.id.tv_main, item.isMainPic == 1 ? "当前主图" : "设为主图");
        helper.setBackgroundRes(R.id.tv_main, item.isMainPic == 1 ? R.mipmap.ic_new_store_main : R.mipmap.ic_new_store_no_main);

        helper.addOnClickListener(R.id.iv_del);
        helper.addOnClickListener(R.id.tv_main);
    }

    @Override
    public int getItemCount() {
        // Caps the visible rows. With a limit of 5, five photos plus the add tile make 6 entries,
        // but only 5 rows show, which hides the add tile.
        return getData().size() < MAX_COUNT ? super.getItemCount() : MAX_COUNT;
    }
}
