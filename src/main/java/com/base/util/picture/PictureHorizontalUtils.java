/*
 * Turns the activity's RecyclerView with id recycler into a horizontal, drag-sortable picture
 * picker. The constructor copies the given beans, appends an empty bean as the add tile when
 * editable, and installs a PicSelectAdapter. Clicking a photo opens PhotoViewPop on it, clicking
 * the add tile starts the album picker, and child clicks delete an entry or mark it as main. The
 * host activity must forward its onActivityResult here so picked photos are appended before the
 * add tile. The getters read the current adapter data and leave out that tile.
 */
package com.base.util.picture;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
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
public class PictureHorizontalUtils implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    public static final int REQUEST_CODE = 101;
    /**
     * Static and overwritten by every constructor, so the last instance built sets the default
     * limit for instances of this class built after it.
     */
    public static int MAX_COUNT = 5;

    /**
     * Kept as a field so onActivityResult can scroll after adding photos.
     */
    private RecyclerView mRecycler;
    private PicSelectAdapter mAdapter;
    /**
     * Per-instance limit used for the album count; it is not changed when a later instance resets
     * MAX_COUNT.
     */
    private int mMaxCount;
    private Activity mActivity;

    /**
     * Uses whatever MAX_COUNT holds at this moment, is editable and shows the main-picture button.
     */
    public PictureHorizontalUtils(Activity activity) {
        this(activity, null, MAX_COUNT, true, true);
    }

    /**
     * Always editable; the boolean only decides whether the main-picture button shows.
     */
    public PictureHorizontalUtils(Activity activity, boolean isEdit) {
        this(activity, null, MAX_COUNT, true, isEdit);
    }

    public PictureHorizontalUtils(Activity activity, List<PicSelectListBean> list, boolean isEdit) {
        this(activity, list, MAX_COUNT, isEdit, true);
    }

    /**
     * @param list         图片信息
     * @param isEdit       是否可编辑状态
     * @param isShowAddImg 展示设为主图按钮
     */
    public PictureHorizontalUtils(Activity activity, List<PicSelectListBean> list, int maxCount, boolean isEdit, boolean isShowAddImg) {
        mActivity = activity;
        MAX_COUNT = maxCount;
        mMaxCount = maxCount;
        //设置 RecyclerView
        mRecycler = activity.findViewById(R.id.recycler);
        mRecycler.setLayoutManager(getLayoutManager());
        //设置适配器
        mAdapter = new PicSelectAdapter(list, MAX_COUNT, R.layout.item_store_pic_select_horizontal);

        //拖拽排序
        ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        // The touch helper must be attached to the RecyclerView and also handed to the adapter for
        // dragging to reorder entries.
        mItemTouchHelper.attachToRecyclerView(mRecycler);
        mAdapter.enableDragItem(mItemTouchHelper);
        mRecycler.setAdapter(mAdapter);

        // The caller's list is copied, so the add tile and later deletions never change it. The
        // bean objects stay shared, though, so main-picture changes show through.
        List<PicSelectListBean> originData = list == null ? new ArrayList<PicSelectListBean>() : list;
        List<PicSelectListBean> mData = new ArrayList<>();
        mData.addAll(originData);
        //添加最后一项
        if (isEdit) {
            mData.add(new PicSelectListBean());
        }
        mAdapter.setNewData(mData);

        // Called after setNewData; it also refreshes every row through notifyDataSetChanged.
        mAdapter.setIsEdit(isEdit, isShowAddImg);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * 设置布局管理器
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Entries without a path are skipped when counting, so index matches the path list passed
        // to the viewer.
        if (!TextUtils.isEmpty(((PicSelectListBean) adapter.getItem(position)).picPath)) {
            // Example: with entries [A, B, add], a tap on B at position 1 counts one non-empty
            // path before it, so the viewer opens at index 1.
            int index = 0;
            for (int i = 0; i < position; i++) {
                if (!TextUtils.isEmpty(mAdapter.getData().get(i).picPath)) {
                    index++;
                }
            }
            PhotoViewPop.showPhotoView(mActivity, getPicStringList(), index);
        } else {
            // The data size includes the add item. With a limit of 5 and two photos plus the add
            // item, 5 - 3 + 1 = 3 more can be picked.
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
            // Removes the entry outright. If it was the main picture, no entry is main afterwards.
            mAdapter.remove(position);
        } else if (id == R.id.tv_main) {
            // Only the tapped position gets 1 and every other entry gets 0, so at most one main
            // picture exists.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).isMainPic = position == i ? 1 : 0;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Must be called from the host activity's onActivityResult. Only results for REQUEST_CODE with
     * RESULT_OK are handled.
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
                // Each picked photo becomes a bean with both path and uri, so the adapter loads it
                // from the uri.
                PicSelectListBean item = new PicSelectListBean();
                item.picPath = photos.get(i).path;
                item.uri = photos.get(i).uri;
                list.add(item);
            }
            //重新添加集合  添加最后一项添加图标
            list.add(new PicSelectListBean());
            // The add tile is appended even at the limit, and getItemCount then hides it. For
            // example, five photos plus the tile show as five rows.
            mAdapter.setNewData(list);
            //滚动到最后
            if (!mAdapter.getData().isEmpty()) {
                mRecycler.scrollToPosition(mAdapter.getData().size() - 1);
            }
        }
    }

    //获取 picPath
    public List<PicSelectListBean> getPicList() {
        // Works on a copy, so dropping the add tile leaves the adapter data intact.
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
        // Keeps adapter order and skips empty paths, which is the indexing onItemClick relies on.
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
        // Returns only entries that have a uri, such as album picks, so its size can differ from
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
            // "http" may appear anywhere in the path, not only at the start.
            if (!TextUtils.isEmpty(bean.picPath) && bean.picPath.contains("http"))
                picList.add(bean);
        }
        return picList;
    }

    //获取 picPath （路径）
    public List<PicSelectListBean> getPathPicList() {
        List<PicSelectListBean> picList = new ArrayList<>();
        for (PicSelectListBean bean : getPicList()) {
            // The complement of getHttpPicList: together they split every non-empty path in
            // getPicList.
            if (!TextUtils.isEmpty(bean.picPath) && !bean.picPath.contains("http"))
                picList.add(bean);
        }
        return picList;
    }
}
