/*
 * Shows a two-column grid of goods narrowed by keyword, stored area, category, weight and sort
 * order, and links to the detail, search, collect and cart screens. Filter state lives in
 * mKeyword, mCategoryId, mSpecValueId and mOrder, and onLoad copies whichever are set into the
 * request map for the presenter. Each filter change calls initLoadData. The class and weight
 * popups fetch their data on the first tap and are reused afterwards, and the weight choices come
 * from a dictionary lookup wrapped into a single spec group. A collect tap records the row
 * position so the success callbacks can flip that row's flag.
 */
package com.jalriria.tiannong.ui.goods.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.adapter.BaseLoadAdapter;
import com.base.fragment.BaseListFragment;
import com.base.util.HttpParamUtil;
import com.base.util.SPUtils;
import com.base.util.UIUtil;
import com.base.view.SearchView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.MainActivity;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.bean.DictListBean;
import com.jalriria.tiannong.bean.EventMsgBean;
import com.jalriria.tiannong.ui.goods.activity.GoodsDetailActivity;
import com.jalriria.tiannong.ui.goods.adapter.GoodsListAdapter;
import com.jalriria.tiannong.ui.goods.bean.GoodsListBean;
import com.jalriria.tiannong.ui.goods.bean.category.GoodsClassBean;
import com.jalriria.tiannong.ui.goods.bean.sort.GoodsSpecChildBean;
import com.jalriria.tiannong.ui.goods.bean.spec.GoodsSpecBean;
import com.jalriria.tiannong.ui.goods.contract.GoodsListContract;
import com.jalriria.tiannong.ui.goods.pop.GoodsListClassPop;
import com.jalriria.tiannong.ui.goods.pop.GoodsListSortPop;
import com.jalriria.tiannong.ui.goods.pop.GoodsListSpecPop;
import com.jalriria.tiannong.ui.goods.pop.OnGoodsPopClickListener;
import com.jalriria.tiannong.ui.goods.presenter.GoodsListPresenter;
import com.jalriria.tiannong.ui.login.activity.LoginActivity;
import com.jalriria.tiannong.ui.mine.activity.MineCollectActivity;
import com.jalriria.tiannong.util.HiddenAnimUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GoodsListFragment extends BaseListFragment<GoodsListPresenter> implements GoodsListContract.View,
        BaseQuickAdapter.OnItemClickListener, OnGoodsPopClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Request code for the detail screen; only a RESULT_OK return carrying it reloads the list.
     */
    private static final int REQUEST_CODE = 1;

    @BindView(R.id.query)
    SearchView mQuery;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.tv_class)
    TextView mTvClass;
    @BindView(R.id.tv_spec)
    TextView mTvSpec;
    @BindView(R.id.tv_sort)
    TextView mTvSort;
    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    @BindView(R.id.tv_pay_order)
    TextView mTvPayOrder;

    private GoodsListClassPop mClassPop;
    private GoodsListSpecPop mSpecPop;
    private GoodsListSortPop mSortPop;

    private String mKeyword;
    private String mCategoryId;
    private String mSpecValueId;

    // -1 means no sort order is sent
    private int mOrder = -1;

    private List<GoodsClassBean> mListClass;
    private List<GoodsSpecBean> mListSpec;
    private GoodsListAdapter mAdapter;
    /**
     * Row of the most recent collect tap, read by addCollectSuccess and deleteCollectSuccess to
     * pick the item to update.
     */
    private int mCollectPosition;

    @Override
    protected void initData() {
        // The search box cannot take focus here; a tap goes to queryClick, which opens the search
        // fragment.
        mQuery.setFocusable(false);
        mQuery.setIsIconClear(false);
        //设置默认搜索词汇
        String hsValue = SPUtils.getInstance().getHotSearch();
        if (!TextUtils.isEmpty(hsValue)) {
            mQuery.setHint(hsValue);
        }

        // A keyword from the fragment arguments (set by newInstance) is used first; with no
        // arguments the host activity's intent extra "name" is read instead, so the screen works
        // both as a pushed fragment and as an activity's content.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mKeyword = bundle.getString("name");
        } else {
            mKeyword = mActivity.getIntent().getStringExtra("name");
        }
        if (!TextUtils.isEmpty(mKeyword)) mQuery.setText(mKeyword);

        // initLoadData is also what every later filter change calls to restart the list.
        initLoadData();
        initSellView();
    }

    private void initSellView() {
        // The collect and cart buttons are shown only when UIUtil.isSell() is true at setup, and
        // the scroll listener below checks it again on each scroll.
        if (UIUtil.isSell()) {
            mTvCollect.setVisibility(View.VISIBLE);
            mTvPayOrder.setVisibility(View.VISIBLE);
        } else {
            mTvCollect.setVisibility(View.GONE);
            mTvPayOrder.setVisibility(View.GONE);
        }

        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (UIUtil.isSell()) {
                    // Scrolling down (dy > 0) hides the cart button, while scrolling up or a zero
                    // delta shows it again; a new animation helper is created for each scroll
                    // event.
                    if (dy > 0)
                        HiddenAnimUtils.newInstance(mActivity, mTvPayOrder).HiddenAnimation();
                    else
                        HiddenAnimUtils.newInstance(mActivity, mTvPayOrder).ShowAnimation();
                }
            }
        });

    }

    public void setHint(String data) {

    }

    /**
     * Replaces the keyword from outside, shows it in the box and restarts loading, while the
     * category, weight and sort filters stay as they were.
     */
    public void setKeyword(String keyword) {
        mKeyword = keyword;
        mQuery.setText(mKeyword);
        initLoadData();
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        // The adapter is kept in mAdapter because the collect callbacks read rows from it; this
        // fragment receives both whole-row taps and child-view taps.
        mAdapter = new GoodsListAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        return mAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(mActivity, 2);
    }

    @Override
    protected void onLoad(int page) {
        // Starts from the base paging map for this page and adds only the filters that are set.
        // For example, keyword "apple" with no category, weight or sort sends the paging keys,
        // areaCode if one is stored, and keyword=apple.
        Map map = HttpParamUtil.getParamDeftListMap(page);

        String areaCode = SPUtils.getInstance().getCurrentAreaCode();
        if (!TextUtils.isEmpty(areaCode)) map.put("areaCode", areaCode);
        if (!TextUtils.isEmpty(mKeyword)) map.put("keyword", mKeyword);
        if (!TextUtils.isEmpty(mCategoryId)) map.put("categoryIds", mCategoryId);
        // The chosen weight value id goes under the key weight, not under a spec key.
        if (!TextUtils.isEmpty(mSpecValueId)) map.put("weight", mSpecValueId);
        // Unlike the string filters, the order is put into the raw map as an Integer.
        if (mOrder != -1) map.put("order", mOrder);

        mPresenter.getGoodsList(map, page);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected GoodsListPresenter createPresenter() {
        return new GoodsListPresenter();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A row passes its skuId as the detail id, and the detail screen's result decides in
        // onActivityResult whether the list reloads.
        String id = ((GoodsListBean) adapter.getItem(position)).skuId;
        GoodsDetailActivity.startActivityForResult(this, id, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return without RESULT_OK, such as a plain back press, leaves the current list
        // untouched.
        if (REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            initLoadData();
        }
    }

    @OnClick(R.id.query)
    void queryClick() {
        mActivity.startFragment(GoodsSearchFragment.newInstance(false, mKeyword));
    }

    @OnClick(R.id.iv_back)
    void backClick() {
        mActivity.popBackStack();
    }

    @OnClick(R.id.tv_collect)
    void collectClick() {
        startActivity(new Intent(mActivity, MineCollectActivity.class));
    }

    @OnClick(R.id.tv_pay_order)
    void orderClick() {
        // The cart event is posted before MainActivity starts; EventBus post is not sticky, so
        // only subscribers already registered at this moment receive START_SHOP_CART.
        EventBus.getDefault().post(new EventMsgBean(EventMsgBean.START_SHOP_CART));
        startActivity(new Intent(mActivity, MainActivity.class));
    }

    @OnClick({R.id.fl_class, R.id.fl_spec, R.id.fl_sort})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_class:
                // The first tap fetches categories, which arrive in initClassSuccess and open the
                // popup; later taps reuse mListClass.
                if (mListClass == null) {
                    mPresenter.getClassList();
                } else {
                    initClassPop();
                }
                break;
            case R.id.fl_spec:
                if (mListSpec == null) {
                    // The weight choices come from the Weight_Range dictionary, and the answer
                    // arrives in getDictSuccess, which fills mListSpec.
                    mPresenter.getDictList("Weight_Range", true);
                } else {
                    initSpecPop();
                }
                break;
            case R.id.fl_sort:
                // The sort popup needs no server data, so it is built on the first tap and reused
                // after that.
                if (mSortPop == null) {
                    mSortPop = new GoodsListSortPop(mActivity, mTvSort, this);
                    mSortPop.setBackground(null);
                }
                mSortPop.showPopupWindow(mLlSearch);
                break;
        }
    }

    @Override
    public void initClassSuccess(List<GoodsClassBean> classList) {
        mListClass = classList;
        initClassPop();
    }

    private void initClassPop() {
        // The popup keeps the list it was built with, and later calls only show it again below the
        // search bar.
        if (mClassPop == null) {
            mClassPop = new GoodsListClassPop(mActivity, mTvClass, this);
            mClassPop.setBackground(null);
            mClassPop.setNewData(mListClass);
        }
        mClassPop.showPopupWindow(mLlSearch);
    }

    @Override
    public void initSpecSuccess(List<GoodsSpecBean> specList) {
        mListSpec = specList;
        initSpecPop();
    }

    @Override
    public void getDictSuccess(String type, List<DictListBean> list) {
        // A null list leaves mListSpec null, so the next tap on the weight filter asks the
        // dictionary again.
        if (list == null) return;
        // Build a single weight spec group from the dictionary entries
        List<GoodsSpecBean> specList = new ArrayList<>();
        GoodsSpecBean specBean = new GoodsSpecBean();
        List<GoodsSpecChildBean> specChildBean = new ArrayList<>();
        specBean.value = "重量";
        // Each dictionary entry becomes one child, with its value as the id later sent as weight
        // and its label as the text shown; for example {value:"1", label:"0-1kg"} gives a child
        // with id "1" and value "0-1kg".
        for (DictListBean dictBean : list) {
            GoodsSpecChildBean childBean = new GoodsSpecChildBean();
            childBean.id = dictBean.value;
            childBean.value = dictBean.label;
            specChildBean.add(childBean);
        }
        specBean.leaf = specChildBean;
        specList.add(specBean);
        mListSpec = specList;
        initSpecPop();
    }

    private void initSpecPop() {
        // Built and filled once, in the same way as the class popup.
        if (mSpecPop == null) {
            mSpecPop = new GoodsListSpecPop(mActivity, mTvSpec, this);
            mSpecPop.setBackground(null);
            mSpecPop.setNewData(mListSpec);
        }
        mSpecPop.showPopupWindow(mLlSearch);
    }

    @Override
    public void onGoodsClassClick(String categoryId) {
        // Each filter callback stores its value and restarts loading, keeping the other filters as
        // they are.
        mCategoryId = categoryId;
        initLoadData();
    }

    @Override
    public void onGoodsSpecClick(String specValueId) {
        mSpecValueId = specValueId;
        initLoadData();
    }

    @Override
    public void onGoodsSortClick(int data) {
        // The popup's int is sent as order; the value -1 would mean that no order is sent.
        mOrder = data;
        initLoadData();
    }

    public static GoodsListFragment newInstance(String keyword) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle bundle = new Bundle();
        // Stored under "name", the key that initData reads back.
        bundle.putString("name", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Logged-out users are sent to login, and nothing is toggled.
        if (!SPUtils.getInstance().isLogin()) {
            startActivity(new Intent(mActivity, LoginActivity.class));
        } else {
            GoodsListBean bean = (GoodsListBean) adapter.getItem(position);
            // An isCollect of "1" means the item is already collected, so the tap removes it; any
            // other value adds it.
            if (bean.isCollect.equals("1")){
                mPresenter.deleteCollect(bean.skuId, 0);
            }else {
                mPresenter.addCollect(bean.skuId, 0);
            }
            mCollectPosition = position;
        }
    }

    @Override
    public void addCollectSuccess() {
        // Marks the recorded row as collected locally and redraws only that row, without reloading
        // the page.
        GoodsListBean bean = (GoodsListBean) mAdapter.getItem(mCollectPosition);
        bean.isCollect = "1";
        mAdapter.notifyItemChanged(mCollectPosition);
    }

    @Override
    public void deleteCollectSuccess() {
        // Mirrors addCollectSuccess and sets the row's flag back to "0".
        GoodsListBean bean = (GoodsListBean) mAdapter.getItem(mCollectPosition);
        bean.isCollect = "0";
        mAdapter.notifyItemChanged(mCollectPosition);
    }
}
