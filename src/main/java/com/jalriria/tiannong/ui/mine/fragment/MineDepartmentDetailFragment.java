/*
 * Shows one organization's order breakdown for a single day, month or year as two lists and a pie
 * chart. The period kind comes from the "type" argument. init fills the time label with the
 * current date in the matching format, then asks the presenter for data keyed by that label's
 * text. The result comes back through initDepartmentDetail, which fills both adapters and turns
 * positive identity counts into pie slices. Picking another date in the time picker rewrites the
 * label and requests again, so the label text is the only place the queried date is kept.
 */
package com.jalriria.tiannong.ui.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.fragment.BaseLoadFragment;
import com.base.util.DateUtil;
import com.base.util.MathUtil;
import com.base.util.UIUtil;
import com.base.util.ViewUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.adapter.DepartmentDetailAdapter;
import com.jalriria.tiannong.ui.mine.bean.DepartmentDetailBean;
import com.jalriria.tiannong.ui.mine.bean.DepartmentItemBean;
import com.jalriria.tiannong.ui.mine.contract.MineDepartmentDetailContract;
import com.jalriria.tiannong.ui.mine.presenter.MineDepartmentDetailPresenter;
import com.jalriria.tiannong.view.piechart.PieChart;
import com.jalriria.tiannong.view.piechart.PieChartBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * description 我的机构详情
 */
public class MineDepartmentDetailFragment extends BaseLoadFragment<MineDepartmentDetailPresenter>
        implements MineDepartmentDetailContract.View, OnTimeSelectListener {


    /**
     * Shows the queried date and opens the picker when tapped.
     */
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.recycler_organ)
    RecyclerView mRecyclerOrgan;
    @BindView(R.id.recycler_line)
    RecyclerView mRecyclerLine;
    @BindView(R.id.pie_chart)
    PieChart mPieChart;

    /**
     * Organ and line lists use separate instances of the same adapter type, each with its own
     * empty view.
     */
    private DepartmentDetailAdapter mAdapterOrgan;
    private DepartmentDetailAdapter mAdapterLine;
    @BindView(R.id.tv_empty_department)
    TextView mTvEmptyDepartment;

    private TimePickerView mTimePicker;

    /**
     * Period kind from the arguments: 0 day, 1 month, 2 year; it picks the date format and which
     * picker columns appear.
     */
    private int mType;


    /**
     * Slice colors, indexed with i % 10, so the list needs at least ten entries.
     */
    private List<Integer> listColors;

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        // Without arguments nothing is set up and no request is made; newInstance always supplies
        // the bundle.
        if (null == bundle) return;
        mType = bundle.getInt("type");

        listColors = UIUtil.getPieChartColors();
        initRecycler();
        // 0: day, 1: month, 2: year
        switch (mType) {
            case 0:
                mTvTime.setText(DateUtil.getCurDate("yyyy-MM-dd"));
                break;
            case 1:
                mTvTime.setText(DateUtil.getCurDate("yyyy-MM"));
                break;
            case 2:
                mTvTime.setText(DateUtil.getCurDate("yyyy"));
                break;
        }
        // The request date is read back from the label, so it is in the format chosen just above,
        // e.g. yyyy-MM for type 1.
        mPresenter.getDepartmentDetail(UIUtil.getText(mTvTime));
    }

    /**
     * Both lists get the same empty layout, so an empty organ or line result shows a placeholder
     * instead of a blank area.
     */
    private void initRecycler() {
        mAdapterOrgan = new DepartmentDetailAdapter();
        mRecyclerOrgan.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerOrgan.setAdapter(mAdapterOrgan);
        mAdapterOrgan.setEmptyView(ViewUtil.getEmptyView(mActivity, R.layout.view_empty_department, mRecyclerOrgan));

        mAdapterLine = new DepartmentDetailAdapter();
        mRecyclerLine.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerLine.setAdapter(mAdapterLine);
        mAdapterLine.setEmptyView(ViewUtil.getEmptyView(mActivity, R.layout.view_empty_department, mRecyclerLine));
    }

    @Override
    protected MineDepartmentDetailPresenter createPresenter() {
        return new MineDepartmentDetailPresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine_department_detail;
    }

    @OnClick(R.id.tv_time)
    void timeClicked() {
        showTimePickView();
    }

    @Override
    public void initDepartmentDetail(DepartmentDetailBean bean) {
        // A null result leaves whatever is currently shown untouched.
        if (null == bean) return;

        // The two lists are refreshed before the chart checks, so they update even when the chart
        // ends up hidden.
        mAdapterOrgan.setNewData(bean.organOrderList);
        mAdapterLine.setNewData(bean.lineOrderList);
        // A missing or empty identity list hides the chart and shows the empty text instead.
        if (!UIUtil.isListNotEmpty(bean.identityOrderList)) {
            mTvEmptyDepartment.setVisibility(View.VISIBLE);
            mPieChart.setVisibility(View.GONE);
            return;
        }
        List<DepartmentItemBean> listTemp = new ArrayList<>();
        for (DepartmentItemBean item : bean.identityOrderList) {
            // Only positive counts become slices; zero entries would draw nothing.
            if (item.count > 0) {
                listTemp.add(item);
            }
        }
        // If every count was zero, the same empty state is shown.
        if (!UIUtil.isListNotEmpty(listTemp)) {
            mTvEmptyDepartment.setVisibility(View.VISIBLE);
            mPieChart.setVisibility(View.GONE);
            return;
        }
        mTvEmptyDepartment.setVisibility(View.GONE);
        mPieChart.setVisibility(View.VISIBLE);

        // The total is over positive counts only, so it is at least 1 and the division below
        // cannot be by zero.
        int allCount = getIdentityCount(listTemp);
        List<PieChartBean> list = new ArrayList<>();
        for (int i = 0; i < listTemp.size(); i++) {
            DepartmentItemBean item = listTemp.get(i);
            float percent;
            // the last slice takes the remainder so the total is exactly 100
            if (i == listTemp.size() - 1 && listTemp.size() > 1) {
                // For example, counts 1, 1, 1 give the first two slices the rounded share of one
                // third times 100 each, and the last gets 100 minus their sum. A single item skips
                // this branch and gets count/total × 100, which is 100.
                percent = getLastAngle(list);
            } else {
                percent = (float) MathUtil.mul(MathUtil.div(item.count, allCount, 2), 100);
            }

            // The label reads as name and count, and colors repeat after ten slices.
            list.add(new PieChartBean(String.format("%s：%d", item.name, item.count), percent, listColors.get(i % 10)));
        }
        mPieChart.setDate(list);
    }

    /**
     * The type stored here is what init reads to choose the format and picker columns.
     */
    public static MineDepartmentDetailFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        MineDepartmentDetailFragment fragment = new MineDepartmentDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sums the counts through MathUtil.add and truncates the result to int.
     */
    private int getIdentityCount(List<DepartmentItemBean> list) {
        int countTemp = 0;
        for (DepartmentItemBean item : list) {
            countTemp = (int) MathUtil.add(countTemp, item.count);
        }
        return countTemp;
    }

    /**
     * Adds up the angle of every slice built so far and returns what is left of 100, so rounding
     * in the earlier slices cannot leave the total short or over.
     */
    private float getLastAngle(List<PieChartBean> list) {
        double angleTemp = 0;
        for (PieChartBean pieBean : list) {
            angleTemp = MathUtil.add(angleTemp, pieBean.getAngle());
        }
        return (float) MathUtil.sub(100, angleTemp);
    }


    /**
     * Allowed dates run from 1 January 2019 (Calendar months start at 0) to today, and the picker
     * opens on today.
     */
    private void showTimePickView() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // 开始时间  结束时间
        startDate.set(2019, 0, 1);
        endDate.set(DateUtil.getYear(), DateUtil.getMonth(), DateUtil.getDay());
        // A new picker is built on every tap; the fragment itself receives the selection.
        mTimePicker = new TimePickerBuilder(mActivity, this)
                .setRangDate(startDate, endDate)
                .setDate(endDate)
                .setType(new boolean[]{true, mType <= 1, mType == 0, false, false, false})
                .build();
        mTimePicker.show();
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        switch (mType) {
            case 0:
                mTvTime.setText(DateUtil.format(date, "yyyy-MM-dd"));
                break;
            case 1:
                mTvTime.setText(DateUtil.format(date, "yyyy-MM"));
                break;
            case 2:
                mTvTime.setText(DateUtil.format(date, "yyyy"));
                break;
        }
        mPresenter.getDepartmentDetail(UIUtil.getText(mTvTime));
    }
}
