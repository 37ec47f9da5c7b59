/*
 * Builds the goods-detail screen as a stack of inflated section views appended as footers to a
 * shared HomeEmptyAdapter, then fills them. initData must run first: it removes old footers,
 * creates each section's views and adapters in display order, and fills the sections whose data
 * comes with the detail bean. Data that arrives later goes through initConsultData, initStockData,
 * initEvaluateData and initArticleData; each does nothing while its adapter was not created. Which
 * sections exist depends on the bean flags and on UIUtil.isSell(). The class also handles clicks
 * for those sections, opening sub-screens, calls or a chat session.
 */
package com.jalriria.tiannong.ui.goods.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.util.FastJsonUtils;
import com.base.util.SPUtils;
import com.base.util.ToastUtil;
import com.base.util.UIUtil;
import com.base.util.photoview.PhotoViewPop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.GoodsTalkInfoBean;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.goods.activity.GoodsArticleListActivity;
import com.jalriria.tiannong.ui.goods.activity.GoodsEvaluateActivity;
import com.jalriria.tiannong.ui.goods.adapter.GoodsDetailConsultAdapter;
import com.jalriria.tiannong.ui.goods.adapter.GoodsDetailMealAdapter;
import com.jalriria.tiannong.ui.goods.adapter.GoodsDetailNewsAdapter;
import com.jalriria.tiannong.ui.goods.adapter.GoodsDetailStockAdapter;
import com.jalriria.tiannong.ui.goods.adapter.GoodsEvaluateAdapter;
import com.jalriria.tiannong.ui.goods.bean.GoodsArticleListBean;
import com.jalriria.tiannong.ui.goods.bean.GoodsDetailBean;
import com.jalriria.tiannong.ui.goods.bean.GoodsDetailConsultBean;
import com.jalriria.tiannong.ui.goods.bean.GoodsDetailMealBean;
import com.jalriria.tiannong.ui.goods.bean.GoodsEvaluateListBean;
import com.jalriria.tiannong.ui.goods.bean.StockListBean;
import com.jalriria.tiannong.ui.login.activity.LoginActivity;
import com.jalriria.tiannong.ui.main.adapter.HomeEmptyAdapter;
import com.jalriria.tiannong.ui.main.adapter.ImageAdapter;
import com.jalriria.tiannong.webview.WebInfoActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.DWebView;

/**
 * Desc 商品详情数据处理帮助类
 */
public class GoodsDetailHelper implements View.OnClickListener,BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {
    private Activity mActivity;
    private HomeEmptyAdapter mAdapter;
    private TextView mTvAddCart;
    /**
     * Captured in initData and used only by onClick: the article list receives mSkuId and the
     * evaluation list receives mSpuId.
     */
    private String mSkuId, mSpuId;
    private GoodsDetailBean mGoodsBean;
    private List<String> mBannerList;

    private View mBannerView;// 轮播图
    private Banner mBanner;

    private View mNameView;// 商品名称
    private TextView mTvPrice, mTvName, mTvSpec;

    private View mViewMealContent;// 商品套餐内容
    private GoodsDetailMealAdapter mMealAdapter;

    private View mViewActivity;// 活动
    private TextView mTvTitle;
    private LinearLayout mLlActivity;
    private GoodsDetailConsultAdapter mConsultAdapter;

    private View mViewStock;// 商品批次库存
    private GoodsDetailStockAdapter mStockAdapter;

    private View mViewEvaluate;// 商品评价
    private TextView mTvEvaluateNumber;
    private GoodsEvaluateAdapter mEvaluateAdapter;

    private View mViewInfo;// 商品信息
    private DWebView mWebView;

    private GoodsDetailNewsAdapter mNewsAdapter;// 相关议论

    public GoodsDetailHelper(Activity activity, HomeEmptyAdapter adapter) {
        mActivity = activity;
        mAdapter = adapter;

        // The add-to-cart button sits in the activity layout, not in a footer section, so it is
        // looked up once here and only relabelled in initData.
        mTvAddCart = activity.findViewById(R.id.tv_add_cart);
    }

    /**
     * Footers are added in call order, so the call order here sets the on-screen order of the
     * sections.
     */
    public void initData(GoodsDetailBean data) {
        mGoodsBean = data;

        // Removing the old footers first lets a repeated call rebuild the page instead of stacking
        // a second copy of every section.
        if (mAdapter.getFooterLayoutCount() > 0) {
            mAdapter.removeAllFooterView();
        }
        mSpuId = mGoodsBean.goodsInfo.spuId;
        mSkuId = mGoodsBean.goodsInfo.skuId;
        // setBanner must run before setDatas, because it creates mBanner. mBannerList can be
        // assigned afterwards, since the banner click listener reads the field at click time.
        setBanner();
        mBannerList = FastJsonUtils.json2List(data.goodsInfo.pictures, String.class);
        mBanner.setDatas(mBannerList);

        setGoodsName();
        initGoodsNameData(data);

        // The meal section is created only for suit goods (isSuit == 1); otherwise mMealAdapter is
        // never created.
        if (mGoodsBean.goodsInfo.isSuit == 1) {
            setMealContent();
            initMealContentData(data.goodsInfo.lstSuits);
        }

        setActivity();
        initActivityData(data.goodsInfo.activeTitle);
        // When UIUtil.isSell() is false, the button gets the cart label and no stock section is
        // added. Otherwise the button gets the alternate label and the stock section is appended,
        // so only in that mode can initStockData fill anything.
        if (!UIUtil.isSell()) {
            mTvAddCart.setText("加入购物车");
        } else {
            mTvAddCart.setText("代下单");
            setStock();
        }

        setEvaluate();
        // The count is concatenated into the label, for example evalNum 12 gives "全部评价（12）".
        mTvEvaluateNumber.setText("全部评价（" + mGoodsBean.goodsInfo.evalNum + "）");
        // The web section is created only when a description exists, and initGoodsInfoData is
        // called only inside this branch, after mWebView has been assigned.
        if (!TextUtils.isEmpty(mGoodsBean.goodsInfo.description)) {
            setGoodsInfo();
            initGoodsInfoData(data.goodsInfo.description);
        }

        // The news section is always added, and always last.
        setNews();
    }

    private void setBanner() {
        // Inflating with a null parent means the root layout params are not applied from a
        // container; the view is sized by the adapter footer it is added to.
        mBannerView = mActivity.getLayoutInflater().inflate(R.layout.view_goods_detail_head_banner, null, false);
        mBannerView.findViewById(R.id.iv_back).setOnClickListener(this);// 返回按钮单击
        mBanner = mBannerView.findViewById(R.id.banner);
        mAdapter.addFooterView(mBannerView);

        initBanner();
    }

    private void initBanner() {
        // The banner starts with an empty image list; initData supplies the real pictures through
        // setDatas.
        mBanner.setAdapter(new ImageAdapter(new ArrayList()));
        mBanner.setIndicator(new CircleIndicator(mActivity));
        // Slides advance every 5000 ms while the banner runs.
        mBanner.setLoopTime(5000);
        mBanner.start();
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The tapped position indexes mBannerList, so the preview opens on the same
                // picture.
                PhotoViewPop.showPhotoView(mActivity, mBannerList, position);
            }
        });
    }

    private void setGoodsName() {
        mNameView = mActivity.getLayoutInflater().inflate(R.layout.view_goods_detail_head_name, null, false);
        mTvPrice = mNameView.findViewById(R.id.tv_price);
        mTvName = mNameView.findViewById(R.id.tv_name);
        mTvSpec = mNameView.findViewById(R.id.tv_spec);
        mAdapter.addFooterView(mNameView);
    }

    public void initGoodsNameData(GoodsDetailBean data) {
        // For non-consult goods the price is built from salesPrice and an optional unit, for
        // example 12.5 and "kg" gives "¥12.5/kg", and 12.5 with an empty unit gives "¥12.5".
        // Consult goods show the inquiry label instead.
        if (mGoodsBean.goodsInfo.isConsult == 0) {
            StringBuilder sb = new StringBuilder("¥" + mGoodsBean.goodsInfo.salesPrice);
            if (!TextUtils.isEmpty(mGoodsBean.goodsInfo.skuUnit)) {
                sb.append("/").append(mGoodsBean.goodsInfo.skuUnit);
            }
            mTvPrice.setText(sb.toString());
        }  else {
            mTvPrice.setText("可询价");
        }
        mTvName.setText(data.goodsInfo.spuName);
        // Only non-suit goods show the spec line; suit goods list their contents in the meal
        // section.
        if (data.goodsInfo.isSuit == 0) {// 非套餐
            mTvSpec.setVisibility(View.VISIBLE);
            mTvSpec.setText(data.goodsInfo.specInfo);
        } else {
            mTvSpec.setVisibility(View.GONE);
        }
    }

    private void setMealContent() {
        mViewMealContent = mActivity.getLayoutInflater().inflate(R.layout.view_goods_detail_head_meal, null, false);
        RecyclerView recycler = mViewMealContent.findViewById(R.id.recycler);
        mMealAdapter = new GoodsDetailMealAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        recycler.setAdapter(mMealAdapter);
        mAdapter.addFooterView(mViewMealContent);
    }

    public void initMealContentData(List<GoodsDetailMealBean> suits) {
        mMealAdapter.setNewData(suits);
    }

    private void setActivity() {
        mViewActivity = mActivity.getLayoutInflater().inflate(R.layout.view_goods_detail_head_activity, null, false);
        mTvTitle = mViewActivity.findViewById(R.id.tv_title);
        LinearLayout llPrice = mViewActivity.findViewById(R.id.ll_price);
        mLlActivity = mViewActivity.findViewById(R.id.ll_activity);
        mAdapter.addFooterView(mViewActivity);
        // The consult contact list exists only when not in sell mode. In sell mode mConsultAdapter
        // stays null, so initConsultData ignores its data.
        if (!UIUtil.isSell()) {
            llPrice.setVisibility(View.VISIBLE);
            RecyclerView recycler = mViewActivity.findViewById(R.id.recycler);
            mConsultAdapter = new GoodsDetailConsultAdapter();
            mConsultAdapter.setOnItemChildClickListener(this);
            recycler.setLayoutManager(new LinearLayoutManager(mActivity));
            recycler.setAdapter(mConsultAdapter);
        } else {
            llPrice.setVisibility(View.GONE);
        }
    }

    public void initActivityData(String title) {
        // An empty title hides the whole activity row instead of showing a blank label.
        if (TextUtils.isEmpty(title)) {
            mLlActivity.setVisibility(View.GONE);
        } else {
            mLlActivity.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
    }

    public void initConsultData(List<GoodsDetailConsultBean> users) {
        if (mConsultAdapter != null) {
            mConsultAdapter.setNewData(users);
        }
    }

    private void setStock() {
        mViewStock = mActivity.getLayoutInflater().inflate(R.layout.view_goods_detail_head_stock, null, false);
        RecyclerView recycler = mViewStock.findViewById(R.id.recycler);
        mStockAdapter = new GoodsDetailStockAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        recycler.setAdapter(mStockAdapter);
        mAdapter.addFooterView(mViewStock);
    }

    public void initStockData(List<StockListBean> data) {
        if (mStockAdapter != null) {
            mStockAdapter.setNewData(data);
        }
    }

    private void setEvaluate() {
        mViewEvaluate = mActivity.getLayoutInflater().inflate(R.layout.view_goods_detail_head_evaluate, null, false);
        mTvEvaluateNumber = mViewEvaluate.findViewById(R.id.tv_evaluate_number);
        RecyclerView recycler = mViewEvaluate.findViewById(R.id.recycler);
        mViewEvaluate.findViewById(R.id.tv_more_evaluate).setOnClickListener(this);
        mEvaluateAdapter = new GoodsEvaluateAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        recycler.setAdapter(mEvaluateAdapter);
        mAdapter.addFooterView(mViewEvaluate);
    }

    public void initEvaluateData(List<GoodsEvaluateListBean> data) {
        if (mEvaluateAdapter != null) {
            mEvaluateAdapter.setNewData(data);
        }
    }

    private void setGoodsInfo() {
        mViewInfo = mActivity.getLayoutInflater().inflate(R.layout.view_goods_detail_head_info, null, false);
        mWebView = mViewInfo.findViewById(R.id.webView);

        mAdapter.addFooterView(mViewInfo);

        initWebView();
    }

    private void initWebView() {
        // "Android" is appended directly to the existing user agent with no separator, so pages
        // see the default string ending in "Android".
        String userAgent = mWebView.getSettings().getUserAgentString();
        String ua = userAgent + "Android";
        mWebView.getSettings().setUserAgentString(ua);
        WebSettings settings = mWebView.getSettings();
        // Network images stay blocked while the page loads and are unblocked at 100% progress in
        // onProgressChanged, so the text renders before the pictures.
        settings.setBlockNetworkImage(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);// 根据cache-control决定是否从网络上取数据。
        settings.setAppCachePath(mActivity.getFilesDir().getAbsolutePath() + "/cache/");
        settings.setAppCacheEnabled(true); // 开启缓存

        // 链接在当前WebView内打开
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    view.getSettings().setBlockNetworkImage(false);
                }
            }
        });

        // This is a static setting, so it switches off remote debugging for every WebView in the
        // app, not just this one.
        DWebView.setWebContentsDebuggingEnabled(false);
    }

    public void initGoodsInfoData(String value) {
        if (TextUtils.isEmpty(value)) return;
        // The description fragment is wrapped with a fixed-width viewport that disables zoom and
        // with CSS that caps images at the container width and keeps their aspect ratio. A null
        // base URL is passed.
        mWebView.loadDataWithBaseURL(null, "<html><header><meta name=\"viewport\" content=\"width=device-width," +
                " initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"/>" +
                "<style type=\"text/css\">" +
                "img{max-width: 100% !important;" +
                "height:auto !important;}" +
                "</style>" +
                "</header><body>" + value + "</body></html>", "text/html", "utf-8", null);
    }

    /**
     * 相关议论
     */
    private void setNews() {
        View contentView = mActivity.getLayoutInflater().inflate(R.layout.view_goods_detail_head_news, null, false);
        RecyclerView recycler = contentView.findViewById(R.id.recycler);
        contentView.findViewById(R.id.tv_more_article).setOnClickListener(this);
        mNewsAdapter = new GoodsDetailNewsAdapter();
        mNewsAdapter.setOnItemClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        recycler.setAdapter(mNewsAdapter);
        mAdapter.addFooterView(contentView);
    }

    public void initArticleData(List<GoodsArticleListBean> data){
        if (mNewsAdapter != null) {
            mNewsAdapter.setNewData(data);
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves the banner back button and the two "more" links, told apart by view
        // id.
        switch (v.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.tv_more_article:
                mActivity.startActivity(new Intent(mActivity, GoodsArticleListActivity.class).putExtra("id", mSkuId));
                break;
            case R.id.tv_more_evaluate:
                mActivity.startActivity(new Intent(mActivity, GoodsEvaluateActivity.class).putExtra("id", mSpuId));
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The instanceof check makes sure the item cast only runs for the news list.
        if (adapter instanceof GoodsDetailNewsAdapter) {
            GoodsArticleListBean data = (GoodsArticleListBean) adapter.getItem(position);
            WebInfoActivity.startActivity(mActivity, data.itemContent, data.itemName,data.id);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only consult-list rows carry the phone and chat buttons, so clicks from other adapters
        // are ignored.
        if (adapter instanceof GoodsDetailConsultAdapter) {
            GoodsDetailConsultBean data = (GoodsDetailConsultBean) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.iv_mobile://电话
                    UIUtil.callMobile(mActivity, data.phone);
                    break;
                case R.id.iv_talk://聊天
                    // Chat requires a logged-in user; otherwise the login screen is opened and no
                    // session starts.
                    if (!SPUtils.getInstance().isLogin()) {
                        mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                    } else {
                        // Bails out when initData has not yet supplied the goods data for the chat
                        // card.
                        if (mGoodsBean == null) return;// 数据异常未返回
                        if (TextUtils.isEmpty(data.accid)) {
                            ToastUtil.showToast("此账户异常，请联系管理员");
                            return;
                        }
                        GoodsTalkInfoBean info = new GoodsTalkInfoBean();
                        info.spuName = mGoodsBean.goodsInfo.spuName;

                        // The same price formatting as initGoodsNameData is used, so the chat card
                        // shows the same price text as the page.
                        if (mGoodsBean.goodsInfo.isConsult == 0) {
                            StringBuilder sb = new StringBuilder("¥" + mGoodsBean.goodsInfo.salesPrice);
                            if (!TextUtils.isEmpty(mGoodsBean.goodsInfo.skuUnit)) {
                                sb.append("/").append(mGoodsBean.goodsInfo.skuUnit);
                            }
                            info.salesPrice = sb.toString();
                        } else {
                            info.salesPrice = "可询价";
                        }
                        info.pictureUrl= mGoodsBean.goodsInfo.pictureUrl;
                        info.skuId = mGoodsBean.goodsInfo.skuId;
                        info.specInfo=mGoodsBean.goodsInfo.specInfo;
                        // Opens a one-to-one chat with the contact's accid and passes the goods
                        // card built above.
                        NimUIKit.startP2PGoodsSession(
                                mActivity, data.accid, info);
                    }
                    break;
            }
        }
    }
}
