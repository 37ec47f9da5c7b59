/*
 * Shows one goods item by sku id and lets the user collect it, open the cart, or add it to the
 * cart or to a locally stored order list in sell mode. initData reads the id, registers for
 * EventBus messages and starts loading. Presenter callbacks hand the detail, consultations,
 * evaluations, articles, specs and stock to GoodsDetailHelper or to the spec and meal pops.
 * mGoodsBean, set in intiGoodsDetail, is the shared state that button clicks and onAddCartClick
 * check first. In sell mode an add fetches stock instead of calling addShopCart, and then stores
 * the pick through SPOrderUtils.
 */
package com.jalriria.tiannong.ui.goods.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseLoadMoreActivity;
import com.base.adapter.BaseLoadAdapter;
import com.base.util.NumberUtil;
import com.base.util.SPUtils;
import com.base.util.ToastUtil;
import com.base.util.UIUtil;
import com.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.jalriria.tiannong.MainActivity;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.bean.EventMsgBean;
import com.jalriria.tiannong.ui.goods.bean.GoodsArticleListBean;
import com.jalriria.tiannong.ui.goods.bean.GoodsDetailBean;
import com.jalriria.tiannong.ui.goods.bean.GoodsDetailConsultBean;
import com.jalriria.tiannong.ui.goods.bean.GoodsDetailSpecBean;
import com.jalriria.tiannong.ui.goods.bean.GoodsEvaluateListBean;
import com.jalriria.tiannong.ui.goods.bean.StockListBean;
import com.jalriria.tiannong.ui.goods.bean.spusepc.SpuSpecTreeListBean;
import com.jalriria.tiannong.ui.goods.contract.GoodsDetailContract;
import com.jalriria.tiannong.ui.goods.helper.GoodsDetailHelper;
import com.jalriria.tiannong.ui.goods.pop.GoodsDetailMealPop;
import com.jalriria.tiannong.ui.goods.pop.GoodsDetailSpecPop;
import com.jalriria.tiannong.ui.goods.pop.OnAddCartClickListener;
import com.jalriria.tiannong.ui.goods.presenter.GoodsDetailPresenter;
import com.jalriria.tiannong.ui.login.activity.LoginActivity;
import com.jalriria.tiannong.ui.main.adapter.HomeEmptyAdapter;
import com.jalriria.tiannong.ui.main.bean.orderplace.OrderPlaceGoodsBean;
import com.jalriria.tiannong.util.SPOrderUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsDetailActivity extends BaseLoadMoreActivity<GoodsDetailPresenter> implements GoodsDetailContract.View, OnAddCartClickListener {

    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    @BindView(R.id.tv_cart)
    TextView mTvCart;

    /**
     * Sku id taken from the "id" extra; every detail load uses it.
     */
    private String mSkuId;
    private GoodsDetailHelper mGoodsDetailHelper;
    private GoodsDetailBean mGoodsBean;
    private GoodsDetailMealPop mMealPop;

    /**
     * Together with mListSpec this stays null until initGoodsSpec runs, and onViewClicked uses
     * that null to decide whether specs must still be fetched.
     */
    private List<SpuSpecTreeListBean> mSpuSpecList;
    private List<GoodsDetailSpecBean> mListSpec;
    private GoodsDetailSpecPop mSpecPop;
    private HomeEmptyAdapter mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initData() {
        //初始化购物车按钮
        mTvCart.setVisibility(UIUtil.isSell() ? View.GONE : View.VISIBLE);
        //登录信息变化通知
        EventBus.getDefault().register(this);

        // The id is read before initLoadData so that onLoad already has it.
        mSkuId = getIntent().getStringExtra("id");
        mGoodsDetailHelper = new GoodsDetailHelper(this, mAdapter);
        initLoadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMsg(EventMsgBean msg) {
        // Only LOGIN_SUCCESS reloads the detail; other message types are ignored here.
        if (msg.msg == EventMsgBean.LOGIN_SUCCESS) {
            initLoadData();
        }
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        mAdapter = new HomeEmptyAdapter();
        return mAdapter;
    }

    @Override
    protected void onLoad(int i) {
        // The page number is not used: every load asks for the full detail of the one sku, passing
        // true.
        mPresenter.getGoodsDetail(mSkuId, true);
    }

    @Override
    public void intiGoodsDetail(GoodsDetailBean bean, boolean isAllData) {
        mGoodsBean = bean;
        // An isCollect of 1 means collected; any other value shows the uncollected icon and text.
        ViewUtil.setDrawTop(mTvCollect, bean.goodsInfo.isCollect == 1 ? R.mipmap.ic_collect_on : R.mipmap.ic_collect_un);
        mTvCollect.setText(bean.goodsInfo.isCollect == 1 ? "取消收藏" : "　收藏　");
        //部分数据，用于刷新时
        if (isAllData) {
            // With isAllData false, only initGoodsNameData is called on the helper.
            mGoodsDetailHelper.initData(bean);
        } else {
            mGoodsDetailHelper.initGoodsNameData(bean);

        }
    }

    @Override
    public void initGoodsDetailConsult(List<GoodsDetailConsultBean> bean) {
        mGoodsDetailHelper.initConsultData(bean);
    }

    @Override
    public void initGoodsEvaluate(List<GoodsEvaluateListBean> bean) {
        mGoodsDetailHelper.initEvaluateData(bean);
    }

    @Override
    public void initGoodsArticle(List<GoodsArticleListBean> bean) {
        mGoodsDetailHelper.initArticleData(bean);
    }


    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }

    @OnClick({R.id.tv_collect, R.id.tv_add_cart, R.id.tv_cart})
    public void onViewClicked(View view) {
        // 未登录时跳转登录界面
        if (!SPUtils.getInstance().isLogin()) {
            // Login is checked before mGoodsBean, so a logged-out user is sent to login even
            // before the detail has loaded.
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // Every button needs the loaded detail, so taps that come before intiGoodsDetail are
        // dropped.
        if (mGoodsBean == null) {
            return;
        }
        switch (view.getId()) {
            //收藏
            case R.id.tv_collect:
                if (mGoodsBean.goodsInfo.isCollect == 1) {
                    // The second argument is 0 for both add and delete; the success callbacks
                    // below set isCollect locally and update the icon and text.
                    mPresenter.deleteCollect(mGoodsBean.goodsInfo.skuId, 0);
                } else {
                    mPresenter.addCollect(mGoodsBean.goodsInfo.skuId, 0);
                }
                break;
            //查看购物车
            case R.id.tv_cart:
                // START_SHOP_CART is posted before MainActivity is started, so only subscribers
                // already registered at that moment receive it.
                EventBus.getDefault().post(new EventMsgBean(EventMsgBean.START_SHOP_CART));
                startActivity(new Intent(this, MainActivity.class));
                break;
            //加入购物车
            case R.id.tv_add_cart:
                int isSuit = mGoodsBean.goodsInfo.isSuit;
                // An isSuit of 1 opens the meal pop. Any other value opens the spec pop, fetching
                // specs first if either list is still null; that fetch ends in initGoodsSpec,
                // which then opens the pop.
                if (isSuit == 1) {
                    // 跳转搭配
                    initShowMealPop();
                } else {
                    if (mListSpec == null || mSpuSpecList == null) {
                        mPresenter.getGoodsSpec(mGoodsBean.goodsInfo.spuId);
                    } else {
                        initShowSpecPop();
                    }
                }
                break;
        }


    }

    @Override
    public void initGoodsSpec(List<GoodsDetailSpecBean> listSpec, List<SpuSpecTreeListBean> bean) {
        // Caching both lists lets later add taps open the pop without another request.
        mListSpec = listSpec;
        mSpuSpecList = bean;
        initShowSpecPop();
    }

    @Override
    public void initGoodsStock(List<StockListBean> bean, String num) {
        // An empty num marks a stock refresh of the detail sections; a non-empty num comes from
        // the sell-mode add and goes to sellAddCart.
        if (TextUtils.isEmpty(num)) {
            //刷新库存部分数据
            mGoodsDetailHelper.initStockData(bean);
        } else {
            //代下单模式
            sellAddCart(bean, num);
        }
    }

    private void initShowMealPop() {
        // The meal pop is built once with the goods bean current at that moment and is then
        // reused.
        if (mMealPop == null) {
            mMealPop = new GoodsDetailMealPop(this, mGoodsBean, this);
        }
        mMealPop.showPopupWindow();
    }

    private void initShowSpecPop() {
        // Spec data is set only when the pop is first built; later opens only pass the current
        // goods through setGoodDetail.
        if (mSpecPop == null) {
            mSpecPop = new GoodsDetailSpecPop(this, this, this);
            mSpecPop.setNewData(mGoodsBean.specInfo, mListSpec, mSpuSpecList);
        }
        mSpecPop.setGoodDetail(mGoodsBean);
        mSpecPop.showPopupWindow();
    }


    @Override
    public void onAddCartClick(String num, String skuId) {
        //在未加载到商品数据前是点击无效的
        if (mGoodsBean == null) {
            return;
        }
        //代下单模式
        if (UIUtil.isSell()) {
            // Sell mode checks stock first; the answer returns through initGoodsStock with num
            // set, which leads to sellAddCart.
            mPresenter.getGoodsStock(skuId, num);
        } else {
            //加入购物车
            mPresenter.addShopCart(skuId, num);
        }
    }

    private void sellAddCart(List<StockListBean> bean, String num) {
        //代下单模式
        boolean hasStock = false;
        // hasStock turns true at the first entry whose stock parses above 0. A null or empty list,
        // or entries all at 0 or below, shows the out-of-stock message and stops.
        if (bean != null && !bean.isEmpty()) {
            for (StockListBean stockBean : bean) {
                if (NumberUtil.stringToDouble(stockBean.stock) > 0) {
                    hasStock = true;
                    break;
                }
            }
        }
        if (!hasStock) {
            showErrorInfo("库存不足");
            return;
        }
        // The spec picked in the spec pop, once its goods have loaded; else the goods shown here.
        GoodsDetailBean goods = mSpecPop == null || mSpecPop.getPickedGoods() == null ? mGoodsBean : mSpecPop.getPickedGoods();
        OrderPlaceGoodsBean placeGoodsBean = new OrderPlaceGoodsBean(
                goods.goodsInfo.skuId,
                goods.goodsInfo.spuId,
                goods.goodsInfo.spuName,
                goods.goodsInfo.specInfo,
                goods.goodsInfo.pictureUrl,
                NumberUtil.stringToDouble(num, 1.0), goods.goodsInfo.salesPrice, goods.goodsInfo.skuUnit, goods.goodsInfo.lineName,
                goods.goodsInfo.isConsult, goods.goodsInfo.erpCode);
        // Only the first stored entry is compared: for example, goods with isConsult 1 are refused
        // when the first entry has 0, and a different lineName is refused too. An empty or missing
        // list accepts any goods.
        List<OrderPlaceGoodsBean> checkedDrugBeans = SPOrderUtils.getInstance().getOrderPlaceGoodsBean();
        if (checkedDrugBeans == null) {
            checkedDrugBeans = new ArrayList<>();
        }
        if (checkedDrugBeans != null && !checkedDrugBeans.isEmpty()) {
            final int beansIsConsult = checkedDrugBeans.get(0).isConsult;
            final String beansLineName = checkedDrugBeans.get(0).lineName;
            //询价商品不能选择其他商品
            if (placeGoodsBean.isConsult != beansIsConsult) {
                ToastUtil.showToast("不能同时选择普通商品和询价商品");
                return;
            }
            if (!TextUtils.equals(placeGoodsBean.lineName, beansLineName)) {
                ToastUtil.showToast("不同类型产品不能同时下单");
                return;
            }
        }
        // The new goods is handed to SPOrderUtils, and then the same success path as a cart add
        // runs.
        SPOrderUtils.getInstance().setOrderPlaceGoodsBean(placeGoodsBean);
        addShopCartSuccess();
    }

    @Override
    public void addShopCartSuccess() {
        //加入购物车成功
        showErrorInfo(UIUtil.isSell() ? "代下单商品加入成功" : "加入购物车成功");
        //刷新购物车数量
        EventBus.getDefault().post(new EventMsgBean(EventMsgBean.REFRESH_SHOP_CART));
        //关闭弹窗
        if (mSpecPop != null) {
            // Both pops are dismissed when built, since an add can start from either one.
            mSpecPop.dismiss();
        }
        if (mMealPop != null) {
            mMealPop.dismiss();
        }
    }


    @Override
    public void addCollectSuccess() {
        //收藏成功
        mGoodsBean.goodsInfo.isCollect = 1;
        ViewUtil.setDrawTop(mTvCollect, R.mipmap.ic_collect_on);
        // RESULT_OK tells a caller that used startActivityForResult that the collect state
        // changed; it is set after both add and delete.
        setResult(Activity.RESULT_OK);
        mTvCollect.setText("取消收藏");
    }

    @Override
    public void deleteCollectSuccess() {
        //删除收藏成功
        mGoodsBean.goodsInfo.isCollect = 0;
        ViewUtil.setDrawTop(mTvCollect, R.mipmap.ic_collect_un);
        setResult(Activity.RESULT_OK);
        mTvCollect.setText("　收藏　");
    }

    @Override
    protected void onDestroy() {
        // This balances the register in initData; the check skips unregister when this object is
        // not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 跳转方法
     */
    public static void startActivity(Context context, String skuId) {
        // A logged-out user is sent to login and the detail is not opened; the sku id travels in
        // the "id" extra that initData reads.
        if (!SPUtils.getInstance().isLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("id", skuId);
        context.startActivity(intent);
    }

    public static void startActivityForResult(Fragment fragment, String skuId, int requestCode) {
        // Same login check as startActivity; the fragment gets the result under requestCode, and
        // the screen sets RESULT_OK after any collect change.
        if (!SPUtils.getInstance().isLogin()) {
            fragment.startActivity(new Intent(fragment.getContext(), LoginActivity.class));
            return;
        }
        Intent intent = new Intent(fragment.getContext(), GoodsDetailActivity.class);
        intent.putExtra("id", skuId);
        fragment.startActivityForResult(intent, requestCode);
    }


    @Override
    protected GoodsDetailPresenter createPresenter() {
        return new GoodsDetailPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
