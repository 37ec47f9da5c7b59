/*
 * Shows sales statistics as a header above a list. The header has today, yesterday, week and month
 * totals, a line chart of daily sales, and a time and amount pair for the selected day. The header
 * is inflated in initData and attached to the adapter, so getAdapter must already have run. Each
 * load fetches the whole detail and ignores paging. The presenter's reply fills the header and the
 * chart in the server's order. The list gets the same items in reverse order. Tapping a chart
 * point reads the item at that point's x from a copy kept in the server's order.
 */
package com.jalriria.tiannong.ui.mine.fragment;

import android.view.View;
import android.widget.TextView;

import com.base.adapter.BaseLoadAdapter;
import com.base.fragment.BaseLoadMoreFragment;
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
import com.jalriria.tiannong.ui.mine.contract.SellStateContract;
import com.jalriria.tiannong.ui.mine.presenter.SellStatePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 销售状态
 */
public class MineSellStateFragment extends BaseLoadMoreFragment<SellStatePresenter>
        implements SellStateContract.View, OnChartValueSelectedListener {
    /**
     * The header view fields are filled by initHeadView, so they are null before it runs.
     */
    private LineChart mLineChart;
    private TextView mTvTodayMoney;
    private TextView mTvYesterdayMoney;
    private TextView mTvWeekMoney;
    private TextView mTvMonthMoney;
    private SellStateAdapter mAdapter;
    private TextView mTvTime;
    private TextView mTvMoney;
    /**
     * Holds the daily items in the server's order, matching the chart's x positions. It is a
     * separate list because the bean's list is reversed in place for the adapter.
     */
    private List<SellStateBean.LstSalesBean> mListBean = new ArrayList<>();

    @Override
    protected void initData() {
        initHeadView();
        initLoadData();
    }

    private void initHeadView() {
        // The header is inflated without a parent, because it is attached through the adapter's
        // setHeaderView rather than added to a view group.
        View headView = getLayoutInflater().inflate(R.layout.view_sell_state_head, null, false);
        mLineChart = headView.findViewById(R.id.line_chart);
        mTvTodayMoney = headView.findViewById(R.id.tv_today_money);
        mTvYesterdayMoney = headView.findViewById(R.id.tv_yesterday_money);
        mTvWeekMoney = headView.findViewById(R.id.tv_week_money);
        mTvMonthMoney = headView.findViewById(R.id.tv_moth_money);
        mTvTime = headView.findViewById(R.id.tv_time);
        mTvMoney = headView.findViewById(R.id.tv_money);
        // This needs mAdapter already created by getAdapter; without it this line throws a
        // NullPointerException.
        mAdapter.setHeaderView(headView);
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        mAdapter = new SellStateAdapter();
        return mAdapter;
    }

    @Override
    protected void onLoad(int offset) {
        // Every load requests the full detail whatever the offset, so repeated loads fetch the
        // same data again.
        mPresenter.getStatisticsDetail();
    }

    @Override
    protected SellStatePresenter createPresenter() {
        return new SellStatePresenter();
    }

    @Override
    public void initStatisticsDetail(SellStateBean bean) {
        //头布局赋值
        mTvTodayMoney.setText("" + bean.todayAmount.amount);
        // Only the yesterday value gets a text label; the other three show the bare amount.
        mTvYesterdayMoney.setText("昨日  " + bean.yesterdayAmount.amount);
        mTvWeekMoney.setText("" + bean.weekAmount.amount);
        mTvMonthMoney.setText("" + bean.monthAmount.amount);
        //初始化折线图
        mListBean.clear();
        // The copy has to be taken before the reverse below, which changes bean.lstSales in place.
        mListBean.addAll(bean.lstSales);
        initChart(mListBean);
        //列表赋值
        Collections.reverse(bean.lstSales);
        mAdapter.setNewData(bean.lstSales);
        if (!bean.lstSales.isEmpty()) {
            // Index 0 after the reversal is the server's last item, so the header first shows that
            // day, d3 in the example above. An empty list leaves the previous text unchanged.
            mTvTime.setText(bean.lstSales.get(0).displayTime);
            mTvMoney.setText("" + bean.lstSales.get(0).salesDaily);
        }
    }

    private void initChart(List<SellStateBean.LstSalesBean> list) {
        mLineChart.setScaleEnabled(false);
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mLineChart.getAxisRight().setEnabled(false);
        // The left axis starts at zero whatever the data.
        mLineChart.getAxisLeft().setAxisMinimum(0f);
        mLineChart.setDrawBorders(false);
        mLineChart.getLegend().setEnabled(false);
        mLineChart.getDescription().setEnabled(false);

        final List<String> listData = new ArrayList<>();
        for (SellStateBean.LstSalesBean bean : list) {
            // Values longer than five characters drop their first five; for a 10-character value,
            // the last 5 remain as the axis label.
            if (bean.displayTime.length() > 5) {
                listData.add(bean.displayTime.substring(5));
            } else {
                listData.add(bean.displayTime);
            }
        }
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The float axis value is truncated to an index, so 1.7 labels as item 1.
                // Positions outside the list get a null label.
                int index = (int) value;
                String data = null;
                if (index >= listData.size() || index < 0) {
                    return data;
                }
                data = listData.get(index);
                return data;
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });

        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Each point's x is its position in the list, which onValueSelected turns back into an
            // index into mListBean.
            Entry entry = new Entry(i, (float) list.get(i).salesDaily);
            entries.add(entry);
        }
        LineDataSet dataSet = new LineDataSet(entries, "销售额");
        LineData lineData = new LineData(dataSet);
        mLineChart.setData(lineData);
        mLineChart.setOnChartValueSelectedListener(this);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The index is valid only because mListBean holds exactly the list that built the chart's
        // entries.
        int index = (int) e.getX();
        mTvTime.setText(mListBean.get(index).displayTime);
        mTvMoney.setText("" + mListBean.get(index).salesDaily);
    }

    @Override
    public void onNothingSelected() {
    }
}
