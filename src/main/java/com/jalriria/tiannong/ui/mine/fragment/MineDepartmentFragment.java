/*
 * Lists an organization's order summaries for today, this month and this year. onLoad asks the
 * presenter for the whole summary, and the answer comes back through initDepartmentData. That
 * method keeps each non-null period, labels it with the current date and records its type in
 * mTypes at the same position. Tapping an entry opens the detail screen with that type and the
 * organization name. The adapter list and mTypes are replaced together, so positions stay aligned.
 */
package com.jalriria.tiannong.ui.mine.fragment;

import android.content.Intent;
import android.view.View;

import com.base.adapter.BaseLoadAdapter;
import com.base.fragment.BaseLoadMoreFragment;
import com.base.util.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.ui.mine.activity.MineDepartmentDetailActivity;
import com.jalriria.tiannong.ui.mine.adapter.MineDepartmentAdapter;
import com.jalriria.tiannong.ui.mine.bean.DepartmentBean;
import com.jalriria.tiannong.ui.mine.bean.DepartmentItemBean;
import com.jalriria.tiannong.ui.mine.contract.MineDepartmentContract;
import com.jalriria.tiannong.ui.mine.presenter.MineDepartmentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * description 我的机构
 */
public class MineDepartmentFragment extends BaseLoadMoreFragment<MineDepartmentPresenter> implements MineDepartmentContract.View,
        BaseQuickAdapter.OnItemClickListener {

    private MineDepartmentAdapter mAdapter;

    /**
     * Organization name from the last summary, passed to the detail screen.
     */
    private String mOrganName;

    /**
     * Period type for each adapter position, parallel to the adapter's list.
     */
    private List<Integer> mTypes = new ArrayList<>();

    @Override
    protected void initData() {
        initLoadData();
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        // Builds the adapter and registers this fragment for item taps.
        mAdapter = new MineDepartmentAdapter();
        mAdapter.setOnItemClickListener(this);
        return mAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mActivity, MineDepartmentDetailActivity.class);
        // The detail type (0 day, 1 month, 2 year) of the entry at this position is passed, since
        // null entries are skipped and later ones move up.
        int type = mTypes.get(position);
        intent.putExtra("type", type);
        intent.putExtra("name", mOrganName);
        startActivity(intent);
    }

    @Override
    protected void onLoad(int pageIndex) {
        // The page index is not used; each load fetches the full summary.
        mPresenter.getDepartment();
    }

    @Override
    public void initDepartmentData(DepartmentBean bean) {
        // A null result keeps the previous list, types and name.
        if (null == bean) return;
        mOrganName = bean.organName;
        List<DepartmentItemBean> list = new ArrayList<>();
        List<Integer> types = new ArrayList<>();
        if (null != bean.dayOrder) {
            // The code field is overwritten with today's date so the row shows which period it
            // covers.
            bean.dayOrder.code = DateUtil.getCurDate("yyyy年MM月dd日");
            list.add(bean.dayOrder);
            types.add(0);
        }
        if (null != bean.monthOrder) {
            bean.monthOrder.code = DateUtil.getCurDate("yyyy年MM月");
            list.add(bean.monthOrder);
            types.add(1);
        }
        if (null != bean.yearOrder) {
            bean.yearOrder.code = DateUtil.getCurDate("yyyy年");
            list.add(bean.yearOrder);
            types.add(2);
        }

        // Swapped in just before the adapter data so a tap always maps to the matching type.
        mTypes = types;
        mAdapter.setNewData(list);
    }

    @Override
    protected MineDepartmentPresenter createPresenter() {
        return new MineDepartmentPresenter();
    }
}
