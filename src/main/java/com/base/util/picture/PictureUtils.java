/*
 * Turns the activity's RecyclerView with id recycler into a three-column, drag-sortable picture
 * picker. The constructor copies the given beans, adds an empty bean as the add tile when
 * editable, and installs a PicSelectAdapter. A tap on a photo opens PhotoViewPop at it, a tap on
 * the add tile opens the album picker, and child clicks delete an entry or mark the main picture.
 * The host activity must forward onActivityResult here so picked photos land before the add tile.
 * The getters read the current data without that tile.
 */
package com.base.util.picture;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.base.R;
import com.base.util.GlideEngine;
import com.base.util.photoview.PhotoViewPop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * description：图片选择工具类
 */
public class PictureUtils implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    public static final int REQUEST_CODE = 101;
    /**
     * Static and reset by every constructor, so the last instance built sets the default limit
     * for instances built after it.
     */
    public static int MAX_COUNT = 5;

    private PicSelectAdapter mAdapter;
    /**
     * Per-instance limit for album picks; it keeps its value when a later instance resets
     * MAX_COUNT.
     */
    private int mMaxCount;
    private Activity mActivity;

    /**
     * Uses whatever MAX_COUNT holds at this moment, is editable and shows the main-picture button.
     */
    public PictureUtils(Activity activity) {
        this(activity, null, MAX_COUNT, true, true);
    }

    /**
     * Always editable; the boolean only controls the main-picture button.
     */
    public PictureUtils(Activity activity, boolean isEdit) {
        this(activity, null, MAX_COUNT, true, isEdit);
    }

    public PictureUtils(Activity activity, List<PicSelectListBean> list, boolean isEdit) {
        this(activity, list, MAX_COUNT, isEdit, true);
    }

    /**
     * @param list         图片信息
     * @param isEdit       是否可编辑状态
     * @param isShowAddImg 展示设为主图按钮
     */
    public PictureUtils(Activity activity, List<PicSelectListBean> list, int maxCount, boolean isEdit, boolean isShowAddImg) {
        mActivity = activity;
        MAX_COUNT = maxCount;
        mMaxCount = maxCount;
        //设置 RecyclerView
        RecyclerView recyclerView = activity.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(getLayoutManager());
        //设置适配器
        mAdapter = new PicSelectAdapter(list, MAX_COUNT, R.layout.item_store_pic_select);

        //拖拽排序
        ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        // Attaching the helper and passing it to the adapter are both needed for dragging to
        // reorder entries.
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        mAdapter.enableDragItem(mItemTouchHelper);

        recyclerView.setAdapter(mAdapter);

        // The caller's list is copied, so adding the tile or deleting entries never touches it.
        // The beans themselves stay shared.
        List<PicSelectListBean> originData = list == null ? new ArrayList<PicSelectListBean>() : list;
        List<PicSelectListBean> mData = new ArrayList<>();
        mData.addAll(originData);
        //添加最后一项
        if (isEdit) {
            mData.add(new PicSelectListBean());
        }
        mAdapter.setNewData(mData);

        // Applied after setNewData, and it refreshes all rows through notifyDataSetChanged.
        mAdapter.setIsEdit(isEdit, isShowAddImg);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * 设置布局管理器
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(mActivity, 3);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Entries without a path are skipped when counting, so index matches the path list passed
        // to the viewer.
        if (!TextUtils.isEmpty(((PicSelectListBean) adapter.getItem(position)).picPath)) {
            // Example: entries [A, add, B] cannot occur after a drag-free setup, but with [A, B,
            // add] a tap on B counts one path before it, giving index 1.
            int index = 0;
            for (int i = 0; i < position; i++) {
                if (!TextUtils.isEmpty(mAdapter.getData().get(i).picPath)) {
                    index++;
                }
            }
            PhotoViewPop.showPhotoView(mActivity, getPicStringList(), index);
        } else {
            // The data size includes the add tile. A limit of 5 with two photos and the tile gives
            // 5 - 3 + 1 = 3 more picks.
            int maxSelect = mMaxCount - mAdapter.getData().size() + 1;
            //启动相册界面
            EasyPhotos.createAlbum(mActivity, true, GlideEngine.getInstance())
                    .setFileProviderAuthority("com.example.shop.fileprovider")
                    .setCount(maxSelect)
                    .setPuzzleMenu(false)
                    .setCleanMenu(false)
                    .start(REQUEST_CODE);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.iv_del) {
            // Deleting the main picture leaves no entry marked as main.
            mAdapter.remove(position);
        } else if (id == R.id.tv_main) {
            // Only the tapped position gets 1 and all others get 0, so at most one main picture
            // exists.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).isMainPic = position == i ? 1 : 0;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The host activity must forward its result here. Only REQUEST_CODE with RESULT_OK is handled.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            List<PicSelectListBean> list = mAdapter.getData();
            if (!list.isEmpty()) {
                //移除末尾之前的添加图标
                if (TextUtils.isEmpty(list.get(list.size() - 1).picPath)) {
                    list.remove(list.size() - 1);
                }
            }
            //得到选择的图片
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            //添加到集合
            for (int i = 0; i < photos.size(); i++) {
                // Album picks carry both path and uri, and the adapter prefers the uri when
                // loading.
                PicSelectListBean item = new PicSelectListBean();
                item.picPath = photos.get(i).path;
                item.uri = photos.get(i).uri;
                list.add(item);
            }
            //重新添加集合  添加最后一项添加图标
            list.add(new PicSelectListBean());
            // The tile is re-added even at the limit; getItemCount hides it once the photos reach
            // MAX_COUNT.
            mAdapter.setNewData(list);
        }
    }

    //获取 picPath
    public List<PicSelectListBean> getPicList() {
        // Copies the data so removing the trailing add tile does not alter the adapter.
        List<PicSelectListBean> picList = new ArrayList<>();
        picList.addAll(mAdapter.getData());
        //如果集合不为空 并且集合最后一个路径为空  移除最后一个图标
        if (!picList.isEmpty() && TextUtils.isEmpty(picList.get(picList.size() - 1).picPath)) {
            picList.remove(picList.size() - 1);
        }
        return picList;
    }

    //获取 picPath
    public List<String> getPicStringList() {
        // Same order as the adapter with empty paths skipped, matching the index onItemClick
        // computes.
        List<String> picList = new ArrayList<>();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (!TextUtils.isEmpty(mAdapter.getData().get(i).picPath)) {
                picList.add(mAdapter.getData().get(i).picPath);
            }
        }
        return picList;
    }

    //获取 uri
    public List<Uri> getPicUriList() {
        // Returns only entries with a uri, such as album picks, so its size can be smaller than
        // getPicStringList.
        List<Uri> picList = new ArrayList<>();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).uri != null) {
                picList.add(mAdapter.getData().get(i).uri);
            }
        }
        return picList;
    }

    //获取 picPath （http开头）
    public List<PicSelectListBean> getHttpPicList() {
        List<PicSelectListBean> picList = new ArrayList<>();
        for (PicSelectListBean bean : getPicList()) {
            // Matches "http" anywhere in the path, not only as a prefix.
            if (!TextUtils.isEmpty(bean.picPath) && bean.picPath.contains("http"))
                picList.add(bean);
        }
        return picList;
    }

    //获取 picPath （路径）
    public List<PicSelectListBean> getPathPicList() {
        List<PicSelectListBean> picList = new ArrayList<>();
        for (PicSelectListBean bean : getPicList()) {
            // The complement of getHttpPicList over the non-empty paths in getPicList.
            if (!TextUtils.isEmpty(bean.picPath) && !bean.picPath.contains("http"))
                picList.add(bean);
        }
        return picList;
    }
}
