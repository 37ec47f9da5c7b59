/*
 * Shows a paged list of sales per customer, filtered by a customer-name search, by a time range
 * picked in a popup, and by one sort column out of count, weight and amount. Every filter change
 * stores its value in a field and then calls initLoadData. onLoad reads all of these fields each
 * time it asks the presenter for a page. Fields the user has not set yet stay null, and they are
 * passed to the presenter as null. The sort fields are either "0" or "1" for the active column,
 * and "" or null for the others.
 */
package com.jalriria.tiannong.ui.mine.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.adapter.BaseLoadAdapter;
import com.base.fragment.BaseLoadMoreFragment;
import com.base.util.ViewUtil;
import com.base.view.SearchView;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.adapter.MineSellCustomAdapter;
import com.jalriria.tiannong.ui.mine.contract.MineSellCustomContract;
import com.jalriria.tiannong.ui.mine.pop.MineSellCustomPop;
import com.jalriria.tiannong.ui.mine.presenter.MineSellCustomPresenter;

/**
 * 销售 客户
 */
public class MineSellCustomFragment extends BaseLoadMoreFragment<MineSellCustomPresenter>
        implements MineSellCustomContract.View, SearchView.OnSearchValueListener, MineSellCustomPop.onTimeClick {

    @BindView(R.id.query)
    SearchView mQuery;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_weight)
    TextView mTvWeight;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    private MineSellCustomAdapter mAdapter;
    private MineSellCustomPop mPop;
    /**
     * Holds the last search key from onSearchClick; it stays null until the first search.
     */
    private String mUserName;
    /**
     * Only one of the three sort fields is non-empty after any header click, because each click
     * clears the other two to "".
     */
    private String mCountType;
    private String mWeightType;
    private String mAmountType;
    /**
     * The time type and the start and end times come only from the popup callback, and they are
     * null until a choice is made there.
     */
    private String mTimeType;
    private String mStartTime;
    private String mEndTime;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine_sell_custom;
    }

    @Override
    protected void initData() {
        mQuery.setHint("输入客户名称");
        mQuery.setOnSearchValueListener(this);
        initLoadData();
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        // The adapter is kept in a field as well as returned, so this fragment holds the same
        // instance the base class uses.
        mAdapter = new MineSellCustomAdapter();
        return mAdapter;
    }

    @Override
    protected void onLoad(int offset) {
        // The offset comes from the caller, and the filters come from the fields. A filter change
        // therefore takes effect on the next page request without being passed in.
        mPresenter.getCustomer(offset, mUserName, mTimeType, mStartTime, mEndTime, mWeightType, mCountType, mAmountType);
    }

    @Override
    protected MineSellCustomPresenter createPresenter() {
        return new MineSellCustomPresenter();
    }

    @OnClick({R.id.fl_count, R.id.fl_weight, R.id.fl_amount, R.id.fl_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_count:
                // Anything other than "0" (null, "" or "1") becomes "1", and "0" becomes "1" only
                // from "1". For example, the first click gives "1" and the top icon, the second
                // gives "0" and the bottom icon, and the third gives "1" again.
                mCountType = TextUtils.equals(mCountType, "0") ? "1" : "0";
                ViewUtil.setDrawRight(mTvCount, !TextUtils.equals(mCountType, "0") ? R.mipmap.ic_search_top : R.mipmap.ic_search_bottom);
                // Resetting the other two headers' icons keeps the arrows in step with the fields
                // cleared just below.
                ViewUtil.setDrawRight(mTvWeight, R.mipmap.ic_search_bg);
                ViewUtil.setDrawRight(mTvAmount, R.mipmap.ic_search_bg);
                // Clearing the other sort types means the presenter receives at most one sort
                // direction.
                mWeightType = "";
                mAmountType = "";
                initLoadData();
                break;
            case R.id.fl_weight:
                mWeightType = TextUtils.equals(mWeightType, "0") ? "1" : "0";
                ViewUtil.setDrawRight(mTvWeight, !TextUtils.equals(mWeightType, "0") ? R.mipmap.ic_search_top : R.mipmap.ic_search_bottom);
                ViewUtil.setDrawRight(mTvCount, R.mipmap.ic_search_bg);
                ViewUtil.setDrawRight(mTvAmount, R.mipmap.ic_search_bg);
                mCountType = "";
                mAmountType = "";
                initLoadData();
                break;
            case R.id.fl_amount:
                mAmountType = TextUtils.equals(mAmountType, "0") ? "1" : "0";
                ViewUtil.setDrawRight(mTvAmount, !TextUtils.equals(mAmountType, "0") ? R.mipmap.ic_search_top : R.mipmap.ic_search_bottom);
                ViewUtil.setDrawRight(mTvCount, R.mipmap.ic_search_bg);
                ViewUtil.setDrawRight(mTvWeight, R.mipmap.ic_search_bg);
                mCountType = "";
                mWeightType = "";
                initLoadData();
                break;
            case R.id.fl_time:
                // The popup is built once on first use and then reused, so it keeps its state
                // between openings.
                if (mPop == null) {
                    mPop = new MineSellCustomPop(mActivity, this);
                    //去掉阴影
                    mPop.setBackground(null);
                }
                // The popup is anchored to the content layout.
                mPop.showPopupWindow(mLlContent);
                break;
        }
    }

    @Override
    public void onSearchClick(String key) {
        // An empty key is stored as given and sent on the next load like any other value.
        mUserName = key;
        initLoadData();
    }

    @Override
    public void onCheckedChanged(String timeType, String startTime, String endTime) {
        // The three values replace the previous time filter together before the reload, so a load
        // never mixes old and new range values.
        mTimeType = timeType;
        mStartTime = startTime;
        mEndTime = endTime;
        initLoadData();
    }
}
