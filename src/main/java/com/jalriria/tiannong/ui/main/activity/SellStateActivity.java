/*
 * Shows sales statistics: a header with four summary amounts, a line chart of daily sales and a
 * selected-day readout, placed above a list of the same daily records. Each load asks the
 * presenter for the statistics, and the presenter calls back initStatisticsDetail. That method
 * fills the header, builds the chart from the daily list (reversing it in place) and hands that
 * same list to the adapter, so a chart x index and a list position refer to the same record.
 */
package com.jalriria.tiannong.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import com.base.activity.BaseLoadMoreActivity;
import com.base.adapter.BaseLoadAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.adapter.SellStateAdapter;
import com.jalriria.tiannong.ui.main.bean.SellStateBean;
import com.jalriria.tiannong.ui.main.contract.SellStateContract;
import com.jalriria.tiannong.ui.main.presenter.SellStatePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 销售情况
 */
public class SellStateActivity extends BaseLoadMoreActivity<SellStatePresenter> implements SellStateContract.View, OnChartValueSelectedListener {

    /**
     * Created in getAdapter; initHeadView needs it already set to attach the header.
     */
    private SellStateAdapter mAdapter;
    private LineChart mLineChart;
    private TextView mTvTodayMoney;
    private TextView mTvYesterdayMoney;
    private TextView mTvWeekMoney;
    private TextView mTvMonthMoney;
    private TextView mTvTime;
    /**
     * mTvTime and mTvMoney show the day picked on the chart, or the first list entry after a load.
     */
    private TextView mTvMoney;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sell_state;
    }

    @Override
    protected void initData() {
        // initHeadView dereferences mAdapter, so getAdapter must have run before this, or
        // setHeaderView throws a NullPointerException.
        initHeadView();
        initLoadData();
    }

    private void initHeadView() {
        // Inflated with no parent because it becomes the adapter's header view, not a child of the
        // activity layout.
        View view = getLayoutInflater().inflate(R.layout.view_sell_state_head, null, false);
        mLineChart = view.findViewById(R.id.line_chart);
        mTvTodayMoney = view.findViewById(R.id.tv_today_money);
        mTvYesterdayMoney = view.findViewById(R.id.tv_yesterday_money);
        mTvWeekMoney = view.findViewById(R.id.tv_week_money);
        mTvMonthMoney = view.findViewById(R.id.tv_moth_money);
        mTvTime = view.findViewById(R.id.tv_time);
        mTvMoney = view.findViewById(R.id.tv_money);
        mAdapter.setHeaderView(view);
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        mAdapter = new SellStateAdapter();
        return mAdapter;
    }

    @Override
    protected void onLoad(int pageNum) {
        // pageNum is ignored, so every load requests the full statistics detail.
        mPresenter.getStatisticsDetail();
    }

    @Override
    protected SellStatePresenter createPresenter() {
        return new SellStatePresenter();
    }

    @Override
    public void initStatisticsDetail(SellStateBean bean) {
        mTvTodayMoney.setText(bean.todayAmount.amount + "");
        mTvYesterdayMoney.setText("昨日  " + bean.yesterdayAmount.amount);
        mTvWeekMoney.setText(bean.weekAmount.amount + "");
        mTvMonthMoney.setText(bean.monthAmount.amount + "");
        // initChart reverses bean.lstSales in place, so the adapter and the get(0) below see the
        // reversed order: a response list [A, B, C] is charted and listed as [C, B, A], and the
        // header readout shows C.
        initChart(bean.lstSales);
        mAdapter.setNewData(bean.lstSales);
        // On an empty list the selected-day labels keep their previous text.
        if (!bean.lstSales.isEmpty()) {
            mTvTime.setText(bean.lstSales.get(0).displayTime);
            mTvMoney.setText(bean.lstSales.get(0).salesDaily + "");
        }
    }

    private void initChart(List<SellStateBean.LstSalesBean> list) {
        mLineChart.setScaleEnabled(false);
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getAxisLeft().setAxisMinimum(0f);
        mLineChart.setDrawBorders(false);
        mLineChart.getLegend().setEnabled(false);
        mLineChart.getDescription().setEnabled(false);
        // The reversal changes the caller's list, which initStatisticsDetail then also gives to
        // the adapter.
        Collections.reverse(list);
        List<String> listData = new ArrayList<>();
        for (SellStateBean.LstSalesBean bean : list) {
            // Drops the first five characters, so a yyyy-MM-dd value becomes MM-dd; values of five
            // characters or fewer are kept whole.
            if (bean.displayTime.length() > 5) {
                listData.add(bean.displayTime.substring(5));
            } else {
                listData.add(bean.displayTime);
            }
        }
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Truncates the axis value to an index into listData; positions outside the list
                // get a null label.
                int pos = (int) value;
                if (pos >= listData.size() || pos < 0)
                    return null;
                return listData.get(pos);
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });
        List<Entry> entries = new ArrayList<>();
        // x is the list index and y is the daily sales cast to float, so each x matches both its
        // axis label and its adapter row.
        for (int i = 0; i < list.size(); i++) {
            entries.add(new Entry(i, (float) list.get(i).salesDaily));
        }
        LineDataSet dataSet = new LineDataSet(entries, "销售额");
        LineData lineData = new LineData(dataSet);
        mLineChart.setData(lineData);
        mLineChart.setOnChartValueSelectedListener(this);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The chart's x is an index into the same list the adapter holds, so it selects that row's
        // record.
        int pos = (int) e.getX();
        List<SellStateBean.LstSalesBean> data = mAdapter.getData();
        mTvTime.setText(data.get(pos).displayTime);
        mTvMoney.setText(data.get(pos).salesDaily + "");
    }

    @Override
    public void onNothingSelected() {
    }
}
