/*
 * Builds the header rows of a home screen and fills them with data as it arrives. The constructor
 * inflates a shared head with two image banners, a news marquee and shortcut buttons. It then adds
 * either the goods and channel sections or, when UIUtil.isSell() is true, the notice and skill
 * sections, each as a header view of the adapter it is given. Callers then push lists through the
 * public init and set methods; sections not built in the current mode keep null adapters, so their
 * init methods do nothing. One click handler routes every button, and one item handler routes taps
 * in every inner list.
 */
package com.jalriria.tiannong.ui.main.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.util.SPUtils;
import com.base.util.ToastUtil;
import com.base.util.UIUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.goods.activity.GoodsDetailActivity;
import com.jalriria.tiannong.ui.goods.activity.GoodsListActivity;
import com.jalriria.tiannong.ui.goods.bean.GoodsDetailConsultBean;
import com.jalriria.tiannong.ui.login.activity.LoginActivity;
import com.jalriria.tiannong.ui.main.activity.ChannelListActivity;
import com.jalriria.tiannong.ui.main.activity.FarmServiceActivity;
import com.jalriria.tiannong.ui.main.activity.ForecastReportActivity;
import com.jalriria.tiannong.ui.main.activity.MoreGoodsListActivity;
import com.jalriria.tiannong.ui.main.activity.ServiceNetWorkActivity;
import com.jalriria.tiannong.ui.main.adapter.HomeChannelAdapter;
import com.jalriria.tiannong.ui.main.adapter.HomeEmptyAdapter;
import com.jalriria.tiannong.ui.main.adapter.HomeGoodAdapter;
import com.jalriria.tiannong.ui.main.adapter.HomeNoticeAdapter;
import com.jalriria.tiannong.ui.main.adapter.HomeSkillAdapter;
import com.jalriria.tiannong.ui.main.adapter.ImageAdapter;
import com.jalriria.tiannong.ui.main.bean.ArticleListBean;
import com.jalriria.tiannong.ui.main.bean.HomeGoodsListBean;
import com.jalriria.tiannong.ui.main.bean.HomeNoticeListBean;
import com.jalriria.tiannong.ui.mine.activity.MineMoneyActivity;
import com.jalriria.tiannong.ui.mine.activity.MinePerformActivity;
import com.jalriria.tiannong.view.MarqueeTextView;
import com.jalriria.tiannong.view.MarqueeTextViewClickListener;
import com.jalriria.tiannong.webview.WebInfoActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the shared View click listener for all header buttons and the shared item click
 * listener for every inner list adapter, so both callbacks dispatch on the view id or the adapter
 * type.
 */
public class HomeHelper implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private Activity mContext;
    /**
     * Host list adapter; every inflated section is attached to it with addHeaderView, so the
     * sections appear in the order the constructor builds them.
     */
    private HomeEmptyAdapter mAdapter;
    /**
     * Customer-service contact set by initSaleData; onClick reads its phone and accid, and it
     * stays null until a non-null bean arrives.
     */
    private GoodsDetailConsultBean mSaleBean;
    private HomeSkillAdapter mAdapterSkill;
    private HomeNoticeAdapter mAdapterNotice;
    private HomeChannelAdapter mAdapterChannel;
    private HomeGoodAdapter mAdapterNewGood, mAdapterHot, mAdapterArea;
    private LinearLayout mLlTopSale, mLlNew, mLlHot;
    private Banner mBanner, mBannerArticle;
    private MarqueeTextView mMTVNews;
    private TextView mTvSaleName, mTvAreaName, mTvAccount, mTvState, mTvArea, mTvNewMore, mTvHotMore;
    /**
     * Kept in the same order as the image URLs handed to each banner, so a banner click position
     * indexes straight into the matching bean; each stays null until its init method runs.
     */
    private List<HomeNoticeListBean> mBannerList, mArticleList;

    /**
     * Builds every header at once, so it must run before any init method; the mode check is made
     * only here, so the set of sections is fixed for the life of this helper.
     */
    public HomeHelper(Activity context, HomeEmptyAdapter adapter) {
        mContext = context;
        mAdapter = adapter;
        // Must come first: it assigns mTvAccount, mTvState and mLlTopSale, which the next lines
        // dereference.
        setCommonHead();
        // Non-sell mode shows the deposit button and adds the area, hot, new-goods and channel
        // sections, in that order, below the common head.
        if (!UIUtil.isSell()) {
            mTvAccount.setVisibility(View.VISIBLE);
            mTvState.setVisibility(View.GONE);

            setAreaHead();
            setHotHead();
            setNewGoodsHead();
            setChannelHead();
        } else {
            // Sell mode hides the customer-service row and swaps the deposit button for the state
            // button, then adds the notice and skill sections.
            mLlTopSale.setVisibility(View.GONE);

            mTvAccount.setVisibility(View.GONE);
            mTvState.setVisibility(View.VISIBLE);
            setNoticeHead();
            setSkillHead();
        }
    }

    /**
     * Region code forwarded to the more-goods screen by the three goods more links; null until
     * setAreaCode is called.
     */
    private String mAreaCode;

    public void setAreaCode(String code) {
        mAreaCode = code;
    }

    /**
     * Inflates the head shared by both modes with no parent, so it is laid out only once added as
     * a header; all of its buttons route to onClick.
     */
    private void setCommonHead() {
        View view = mContext.getLayoutInflater().inflate(R.layout.view_home_head_common, null, false);

        mLlTopSale = view.findViewById(R.id.ll_top_sale);
        mTvAreaName = view.findViewById(R.id.tv_area_name);
        mTvSaleName = view.findViewById(R.id.tv_sale_name);
        (view.findViewById(R.id.tv_sale_mobile)).setOnClickListener(this);
        (view.findViewById(R.id.tv_sale_talk)).setOnClickListener(this);
        mBanner = view.findViewById(R.id.banner);
        mBannerArticle = view.findViewById(R.id.banner_article);

        mMTVNews = view.findViewById(R.id.mtv_news);

        (view.findViewById(R.id.tv_all_good)).setOnClickListener(this);
        (view.findViewById(R.id.tv_farm_service)).setOnClickListener(this);
        (view.findViewById(R.id.tv_service_network)).setOnClickListener(this);

        mTvAccount = view.findViewById(R.id.tv_account_deposit);
        mTvAccount.setOnClickListener(this);
        mTvState = view.findViewById(R.id.tv_state);
        mTvState.setOnClickListener(this);

        mAdapter.addHeaderView(view);

        // Banners are configured only after their views are looked up above, since initBanner and
        // initBannerArticle use mBanner and mBannerArticle.
        initBanner();
        initBannerArticle();
    }

    private void initBanner() {
        // Starts with an empty image list and begins looping at once; real images arrive later
        // when initBannerData calls setDatas.
        mBanner.setAdapter(new ImageAdapter(new ArrayList()));
        mBanner.setIndicator(new CircleIndicator(mContext));
        // Each page stays five seconds (5000 ms) before the banner moves on.
        mBanner.setLoopTime(5000);
        mBanner.start();
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // A click before initBannerData has run finds no beans to look up and is ignored.
                if (mBannerList == null) return;

                // The position matches the index in mBannerList because initBannerData builds the
                // image list from it, one entry per bean; only redirectType 1 with a non-empty
                // itemUrl opens a web page, and other types do nothing.
                HomeNoticeListBean bean = mBannerList.get(position);
                if (bean.redirectType == 1) { //1是跳转外部
                    if (TextUtils.isEmpty(bean.itemUrl)) return;
                    WebInfoActivity.startActivity(mContext, bean.itemUrl);
                }
            }
        });
    }

    private void initBannerArticle() {
        // Same setup as the main banner except for the extra 1 passed to ImageAdapter; its clicks
        // need only a non-empty itemUrl, with no redirect type check.
        mBannerArticle.setAdapter(new ImageAdapter(new ArrayList(), 1));
        mBannerArticle.setIndicator(new CircleIndicator(mContext));
        mBannerArticle.setLoopTime(5000);
        mBannerArticle.start();
        mBannerArticle.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Ignored until initBannerArticleData has stored a list.
                if (mArticleList == null) return;

                HomeNoticeListBean bean = mArticleList.get(position);
                if (TextUtils.isEmpty(bean.itemUrl)) return;
                WebInfoActivity.startActivity(mContext, bean.itemUrl);
            }
        });
    }

    /**
     * An empty city or areaname shows the location-permission prompt instead of a greeting.
     * Logged-out users get the generic welcome. Logged-in users are named by nickname, falling
     * back to the user name when the nickname is empty.
     */
    public void initAreaData(String city, String areaname) {
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(areaname)) {
            mTvAreaName.setText("请允许定位权限");
            return;
        }
        if (!SPUtils.getInstance().isLogin()) {
            mTvAreaName.setText("您好！欢迎来到甜农网" + city + areaname);
            return;
        }

        String nickName = SPUtils.getInstance().getNickName();
        String userName = SPUtils.getInstance().getUserName();
        // Both logged-in branches use the nickname, or the user name when the nickname is empty;
        // sell mode leaves out the city and area.
        if (UIUtil.isSell()) {
            mTvAreaName.setText("欢迎您，" + (TextUtils.isEmpty(nickName) ? userName : nickName));
        } else {
            String sb = (TextUtils.isEmpty(nickName) ? userName : nickName) +
                    "，您好！已为您智能推荐" +
                    city +
                    areaname + "的产品";
            mTvAreaName.setText(sb);
        }
    }

    /**
     * A null bean hides the customer-service row and leaves mSaleBean as it was; a non-null one
     * shows the row, even in sell mode where the constructor had hidden it, and replaces the
     * contact used by the call and chat buttons.
     */
    public void initSaleData(GoodsDetailConsultBean bean) {
        if (bean == null) {
            mLlTopSale.setVisibility(View.GONE);
            return;
        }
        mLlTopSale.setVisibility(View.VISIBLE);
        mSaleBean = bean;
        mTvSaleName.setText("您的专属客服-" + bean.username);
    }

    /**
     * Maps each notice to its noticeIcon URL in list order, so page n shows the icon of notice n;
     * a null list keeps the previous images and beans.
     */
    public void initBannerData(List<HomeNoticeListBean> noticeList) {
        if (noticeList == null) return;
        // Stored before the banner is updated, so a click on a new page looks up the new list.
        mBannerList = noticeList;

        List<String> list = new ArrayList<>();
        for (HomeNoticeListBean bean : noticeList) {
            list.add(bean.noticeIcon);
        }
        mBanner.setDatas(list);
    }

    /**
     * Shows each notice's itemName in the scrolling text, in list order; a null list leaves the
     * marquee unchanged.
     */
    public void initNoticeData(List<HomeNoticeListBean> noticeList) {
        if (noticeList == null) return;

        List<String> list = new ArrayList<>();
        for (HomeNoticeListBean bean : noticeList) {
            list.add(bean.itemName);
        }

        mMTVNews.setTextArraysAndClickListener(list,
                new MarqueeTextViewClickListener() {
                    @Override
                    public void onClick(View tv, int position) {
                    }
                });
    }

    /**
     * Same rules as initBannerData, but for the article banner and mArticleList.
     */
    public void initBannerArticleData(List<HomeNoticeListBean> noticeList) {
        if (noticeList == null) return;
        mArticleList = noticeList;

        List<String> list = new ArrayList<>();
        for (HomeNoticeListBean bean : noticeList) {
            list.add(bean.noticeIcon);
        }
        mBannerArticle.setDatas(list);
    }

    //------------------------------普通模式-------------------------------
    //新品
    private void setNewGoodsHead() {
        // New-goods section: a two-column grid sharing this helper's item listener, with its
        // wrapper and more link kept so initNewGoodsData can toggle them.
        View view = mContext.getLayoutInflater().inflate(R.layout.view_home_head_new_goods, null, false);
        mAdapterNewGood = new HomeGoodAdapter();

        RecyclerView recyclerView = view.findViewById(R.id.recycler_good);
        mLlNew = view.findViewById(R.id.ll_new);
        mTvNewMore = view.findViewById(R.id.tv_new_more);
        (view.findViewById(R.id.tv_new_more)).setOnClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(mAdapterNewGood);

        mAdapterNewGood.setOnItemClickListener(this);

        mAdapter.addHeaderView(view);
    }

    // 区域热销
    private void setAreaHead() {
        // Area section: a two-column grid plus a more link and a report link; unlike the other
        // goods sections it keeps no wrapper, so it is never hidden when empty.
        View view = mContext.getLayoutInflater().inflate(R.layout.view_home_head_area, null, false);
        mAdapterArea = new HomeGoodAdapter();

        mTvArea = view.findViewById(R.id.tv_area_more);
        (view.findViewById(R.id.tv_area_more)).setOnClickListener(this);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_good);
        (view.findViewById(R.id.tv_report)).setOnClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(mAdapterArea);

        mAdapterArea.setOnItemClickListener(this);

        mAdapter.addHeaderView(view);
    }

    // 热销
    private void setHotHead() {
        // Hot section, built the same way as the new-goods section with its own wrapper and more
        // link.
        View view = mContext.getLayoutInflater().inflate(R.layout.view_home_head_hot, null, false);
        mAdapterHot = new HomeGoodAdapter();

        RecyclerView recyclerView = view.findViewById(R.id.recycler_good);
        mLlHot = view.findViewById(R.id.ll_hot);
        mTvHotMore = view.findViewById(R.id.tv_hot_more);
        (view.findViewById(R.id.tv_hot_more)).setOnClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(mAdapterHot);

        mAdapterHot.setOnItemClickListener(this);

        mAdapter.addHeaderView(view);
    }

    /**
     * Null or empty hides the whole section, and the more link shows only for exactly four items,
     * so 4 items show it while 3 or 5 hide it; the null checks make this a no-op in sell mode,
     * where these fields are never set.
     */
    public void initNewGoodsData(List<HomeGoodsListBean> list) {
        if (mLlNew != null) mLlNew.setVisibility(list == null || list.isEmpty() ? View.GONE : View.VISIBLE);
        if (mTvNewMore != null) mTvNewMore.setVisibility(list == null || list.size() != 4 ? View.GONE : View.VISIBLE);

        if (mAdapterNewGood != null) mAdapterNewGood.setNewData(list);
    }

    /**
     * Same rules as initNewGoodsData, applied to the hot section.
     */
    public void initHotGoodsData(List<HomeGoodsListBean> list) {
        if (mLlHot != null) mLlHot.setVisibility(list == null || list.isEmpty() ? View.GONE : View.VISIBLE);
        if (mTvHotMore != null) mTvHotMore.setVisibility(list == null || list.size() != 4 ? View.GONE : View.VISIBLE);

        if (mAdapterHot != null) mAdapterHot.setNewData(list);
    }

    /**
     * Only the more link reacts to the list size, shown for exactly four items; the section itself
     * stays visible even for a null or empty list.
     */
    public void initAreaGoodsData(List<HomeGoodsListBean> list) {
        if (mTvArea != null) mTvArea.setVisibility(list == null || list.size() != 4 ? View.GONE : View.VISIBLE);
        if (mAdapterArea != null) mAdapterArea.setNewData(list);
    }


    /**
     * Channel section: a vertical list of articles whose items open in a web page through
     * onItemClick.
     */
    private void setChannelHead() {
        View view = mContext.getLayoutInflater().inflate(R.layout.view_home_head_channel, null, false);
        mAdapterChannel = new HomeChannelAdapter();
        mAdapterChannel.setOnItemClickListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        (view.findViewById(R.id.tv_more_channel)).setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapterChannel);

        mAdapter.addHeaderView(view);
    }

    /**
     * A no-op in sell mode, where the channel adapter is never created.
     */
    public void intChannelData(List<ArticleListBean> list) {
        if (mAdapterChannel != null) mAdapterChannel.setNewData(list);
    }

    /**
     * A no-op outside sell mode, where the notice adapter is never created; the same holds for
     * initSellSkillData and the skill adapter.
     */
    public void initSellNoticeData(List<ArticleListBean> list) {
        if (mAdapterNotice != null) mAdapterNotice.setNewData(list);
    }

    /**
     * Notice section for sell mode, built like the channel section with its own more link.
     */
    private void setNoticeHead() {
        View view = mContext.getLayoutInflater().inflate(R.layout.view_home_head_notice, null, false);
        mAdapterNotice = new HomeNoticeAdapter();
        mAdapterNotice.setOnItemClickListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        (view.findViewById(R.id.tv_more_notice)).setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapterNotice);

        mAdapter.addHeaderView(view);
    }

    public void initSellSkillData(List<ArticleListBean> list) {
        if (mAdapterSkill != null) mAdapterSkill.setNewData(list);
    }

    /**
     * Skill section for sell mode, built like the notice section.
     */
    private void setSkillHead() {
        View view = mContext.getLayoutInflater().inflate(R.layout.view_home_head_skill, null, false);
        mAdapterSkill = new HomeSkillAdapter();
        mAdapterSkill.setOnItemClickListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        (view.findViewById(R.id.tv_more_skill)).setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapterSkill);

        mAdapter.addHeaderView(view);
    }

    @Override
    public void onClick(View v) {
        // Buttons from sections not built in the current mode never exist, so each case only fires
        // in the mode that added its view.
        switch (v.getId()) {
            case R.id.tv_account_deposit:   //充值提现
                // The deposit, report and state buttons send logged-out users to LoginActivity
                // instead of their target screen.
                if (!SPUtils.getInstance().isLogin()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, MineMoneyActivity.class));
                }
                break;
            case R.id.tv_all_good:
                GoodsListActivity.startActivity(mContext, "");  //首页跳转不带任何数据
                break;
            // The three goods more links open the same screen and differ only in the first number,
            // 2 for area, 1 for hot and 0 for new, each with the stored mAreaCode.
            case R.id.tv_area_more:
                MoreGoodsListActivity.startActivity(mContext, 2, mAreaCode);
                break;
            case R.id.tv_farm_service:
                mContext.startActivity(new Intent(mContext, FarmServiceActivity.class));
                break;
            case R.id.tv_hot_more:
                MoreGoodsListActivity.startActivity(mContext, 1, mAreaCode);
                break;
            // Each article more link passes its own fixed code string to ChannelListActivity.
            case R.id.tv_more_channel:
                ChannelListActivity.startActivity(mContext, "LJSJNXZT"); //亮剑三农主题
                break;
            case R.id.tv_more_notice:
                ChannelListActivity.startActivity(mContext, "QYGG");
                break;
            case R.id.tv_more_skill:
                ChannelListActivity.startActivity(mContext, "XSJN");
                break;
            case R.id.tv_new_more:
                MoreGoodsListActivity.startActivity(mContext, 0, mAreaCode);
                break;
            case R.id.tv_report:
                if (!SPUtils.getInstance().isLogin()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, ForecastReportActivity.class));
                }

                break;
            case R.id.tv_sale_mobile:
                // Calling needs only a loaded contact; unlike chat it does not require login.
                if (mSaleBean == null) return;
                UIUtil.callMobile(mContext, mSaleBean.phone);
                break;
            case R.id.tv_sale_talk:
                // Chat checks run in order, login, then a loaded contact, then a non-empty accid,
                // and each failure stops the click.
                if (!SPUtils.getInstance().isLogin()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                if (mSaleBean == null) return;
                if (TextUtils.isEmpty(mSaleBean.accid)) {  //云信id不存在，提示
                    ToastUtil.showToast("此账户异常，请联系管理员");
                    return;
                }

                // 启动聊天界面
                NimUIKit.startP2PSession(mContext, mSaleBean.accid);
                break;
            case R.id.tv_service_network:
                mContext.startActivity(new Intent(mContext, ServiceNetWorkActivity.class));
                break;
            case R.id.tv_state:
                if (!SPUtils.getInstance().isLogin()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, MinePerformActivity.class));
                }
                break;
        }
    }

    /**
     * Three goods adapters and three article adapters share this handler; the adapter's type
     * decides which bean type the tapped item is cast to.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 普通商品
        if (adapter instanceof HomeGoodAdapter) {
            // Goods items open their detail screen by skuId.
            HomeGoodsListBean bean = (HomeGoodsListBean) adapter.getItem(position);
            GoodsDetailActivity.startActivity(mContext, bean.skuId);
        } else if (adapter instanceof HomeChannelAdapter || adapter instanceof HomeNoticeAdapter || adapter instanceof HomeSkillAdapter) {  //专属栏目，公告，技能
            // Article items open a web page given the article's content, name and id.
            ArticleListBean bean = (ArticleListBean) adapter.getItem(position);
            WebInfoActivity.startActivity(mContext, bean.itemContent, bean.itemName, bean.id);
        }
    }
}
