/*
 * Order review screen. On start it reads an order id from the intent and asks the presenter for
 * the order detail. initOrderDetail turns each order item into a review row that starts with a
 * goods score of 5 and one blank photo slot, which serves as the add-photo cell. The two star bars
 * hold service and shipping ratings, and onViewClicked copies them onto every row when the review
 * is submitted. Photos picked for a row are uploaded by the presenter, and uploadSuccess adds the
 * returned paths to the row stored in mPosition, so that field must still name the row that
 * started the pick.
 */
package com.jalriria.tiannong.ui.order.activity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseLoadActivity;
import com.base.util.FastJsonUtils;
import com.base.util.GlideEngine;
import com.base.util.photoview.PhotoViewPop;
import com.base.util.picture.PicSelectListBean;
import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.bean.EventMsgBean;
import com.jalriria.tiannong.ui.mine.bean.OrderDetailBean;
import com.jalriria.tiannong.ui.mine.bean.OrderGoodsListBean;
import com.jalriria.tiannong.ui.order.adapter.OrderEvaluateAdapter;
import com.jalriria.tiannong.ui.order.bean.OrderEvaluateBean;
import com.jalriria.tiannong.ui.order.contract.OrderEvaluateContract;
import com.jalriria.tiannong.ui.order.presenter.OrderEvaluatePresenter;
import com.jalriria.tiannong.view.StarRatingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单评价
 */
public class OrderEvaluateActivity extends BaseLoadActivity<OrderEvaluatePresenter> implements OrderEvaluateContract.View, OrderEvaluateAdapter.OnItemPictureClickListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.srv_service)
    StarRatingView mSrvService;
    @BindView(R.id.srv_ship)
    StarRatingView mSrvShip;

    private String mOrderId;
    private OrderEvaluateAdapter mAdapter;

    /**
     * Both ratings start at 10 in star-bar units and are halved, rounding up, on submit: 10
     * becomes 5 and 7 becomes ceil(3.5) = 4.
     */
    private int mServiceScore = 10;
    private int mLogisticsScore = 10;

    private final static int REQUEST_CODE = 1;
    /**
     * Row index of the last photo tap or removal; onActivityResult's upload result and
     * getPicStringList both read it.
     */
    private int mPosition;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_evaluate;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected void init() {

        // The bars show the starting 10, and each listener writes the new rate back to its field,
        // which is the only place onViewClicked reads the ratings from.
        mSrvService.setRate(mServiceScore);
        mSrvShip.setRate(mLogisticsScore);
        mSrvService.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int rate) {
                mServiceScore = rate;
            }
        });
        mSrvShip.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int rate) {
                mLogisticsScore = rate;
            }
        });


        mOrderId = getIntent().getStringExtra("id");
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderEvaluateAdapter(this);
        mRecycler.setAdapter(mAdapter);
        // The answer comes back through initOrderDetail, which fills the adapter.
        mPresenter.getOrderDetail(mOrderId);
    }

    @Override
    protected OrderEvaluatePresenter createPresenter() {
        return new OrderEvaluatePresenter();
    }

    @Override
    public void initOrderDetail(OrderDetailBean orderDetailBean) {
        List<OrderEvaluateBean> dataList = new ArrayList<>();
        // One review row per order item; an empty item list gives an empty screen.
        for (OrderGoodsListBean bean : orderDetailBean.itemList) {
            OrderEvaluateBean orderEvaluateBean = new OrderEvaluateBean();
            orderEvaluateBean.orderId = bean.orderId;
            orderEvaluateBean.orderItemId = bean.id;
            orderEvaluateBean.spuId = bean.spuId;
            orderEvaluateBean.skuId = bean.skuId;
            orderEvaluateBean.specInfo = bean.specInfo;
            //默认五星
            orderEvaluateBean.goodsScore = 5;
            orderEvaluateBean.picUrl = bean.picUrl;
            orderEvaluateBean.spuName = bean.spuName;

            //初始化添加照片的bean
            List<PicSelectListBean> evaluatePhotoBeans = new ArrayList<>();
            PicSelectListBean addPhotoBean = new PicSelectListBean();
            // A bean with no picPath is the add-photo cell and is kept last in the list; other
            // methods tell real photos from it only by an empty picPath.
            evaluatePhotoBeans.add(addPhotoBean);
            orderEvaluateBean.evaluatePhoto = evaluatePhotoBeans;
            dataList.add(orderEvaluateBean);
        }
        mAdapter.setNewData(dataList);
    }

    @Override
    public void submitEvaluateSuccess() {
        // showErrorInfo is used here only to show the success text.
        showErrorInfo("评价成功");

        // Screens that listen for REFRESH_ORDER reload the order; the event is posted before this
        // screen closes.
        EventBus.getDefault().post(new EventMsgBean(EventMsgBean.REFRESH_ORDER));
        finish();
    }

    @OnClick({R.id.tv_submit})
    void onViewClicked() {
        for(OrderEvaluateBean bean:mAdapter.getData()){
            // Every row gets the same shop-wide ratings, converted from the bar's scale as in the
            // field example.
            bean.serviceScore = (int)Math.ceil(mServiceScore / 2.0);
            bean.logisticsScore = (int)Math.ceil(mLogisticsScore / 2.0);
            List<String> picPathList = new ArrayList<>();
            // The blank add-photo cell is skipped, so picUrls is a JSON array of the uploaded
            // paths only, or "[]" when no photo was added.
            for(PicSelectListBean picBean : bean.evaluatePhoto){
                if(!TextUtils.isEmpty(picBean.picPath)){
                    picPathList.add(picBean.picPath);
                }
            }
            bean.picUrls = FastJsonUtils.list2Json(picPathList);
        }
        // The whole row list, ratings and photo JSON included, goes to the presenter as one JSON
        // string.
        mPresenter.submitEvaluate(FastJsonUtils.list2Json(mAdapter.getData()));
    }

    @Override
    public void onItemClick(int position, int clickPosition) {
        mPosition = position;
        OrderEvaluateBean bean = mAdapter.getItem(position);
        // A slot that has a path is an existing photo, so it opens the viewer instead of the
        // picker; the blank cell is last, so clickPosition also indexes the filtered path list.
        if(!TextUtils.isEmpty(bean.evaluatePhoto.get(clickPosition).picPath)){
            PhotoViewPop.showPhotoView(this, getPicStringList(), clickPosition);
            return;
        }
        final int maxNum = 5;
        // The list holds the photos plus one blank cell, so the number still allowed is 5 - (size
        // - 1). For example, 3 photos give size 4, so 2 more can be picked, and a fresh row of
        // size 1 allows 5.
        int picNum = maxNum - bean.evaluatePhoto.size() + 1;
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance()).setFileProviderAuthority("com.jalriria.tiannong.fileprovider")
                .setCount(picNum)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(REQUEST_CODE);
    }

    @Override
    public void onItemRemoveClick(int position, int clickPosition) {
        mPosition = position;
        OrderEvaluateBean bean = mAdapter.getItem(mPosition);
        // Removes the tapped slot and redraws only that row.
        bean.evaluatePhoto.remove(clickPosition);
        mAdapter.notifyItemChanged(mPosition);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // EasyPhotos returns the picked photos under this extra; only their file paths are
            // passed on to the upload.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            List<String> picList = new ArrayList<>();
            for(int i = 0; i < resultPhotos.size(); i++){
                picList.add(resultPhotos.get(i).path);
            }
            mPresenter.uploadPicture(picList, true);
        }
    }

    @Override
    public void uploadSuccess(String data) {
        List<String> picList = FastJsonUtils.json2List(data, String.class);
        List<PicSelectListBean> picBeanList = mAdapter.getData().get(mPosition).evaluatePhoto;
        // The trailing blank cell is removed first so new paths land after the existing photos,
        // and a new blank is re-added at the end. For example, [a, blank] plus upload [b, c] gives
        // [a, b, c, blank].
        if(!picBeanList.isEmpty() && TextUtils.isEmpty(picBeanList.get(picBeanList.size() - 1).picPath)){
            picBeanList.remove(picBeanList.size() - 1);
        }
        for(int i = 0; i < picList.size(); i++){
            PicSelectListBean picBean = new PicSelectListBean();
            picBean.picPath = picList.get(i);
            picBeanList.add(picBean);
        }
        PicSelectListBean addPhotoBean= new PicSelectListBean();
        picBeanList.add(addPhotoBean);
        mAdapter.getData().get(mPosition).evaluatePhoto = picBeanList;
        mAdapter.notifyItemChanged(mPosition);
    }

    /**
     * 获取图片数据
     */
    public List<String> getPicStringList(){
        // Keeps only entries with a path, in list order, for the photo viewer of row mPosition.
        List<PicSelectListBean> stringList = mAdapter.getData().get(mPosition).evaluatePhoto;
        List<String> picList = new ArrayList<>();
        for(int i = 0; i < stringList.size(); i++){
            if(!TextUtils.isEmpty(stringList.get(i).picPath)){
                picList.add(stringList.get(i).picPath);
            }
        }
        return picList;
    }

}
