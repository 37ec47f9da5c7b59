/*
 * Covers a regional manager's sales performance screen, with one test for each tab: the week's
 * trend chart, the customer ranking and the department orders with their breakdown screen.
 * perform() logs in and opens the screen. Each test then takes its tab's view through page and
 * waits on its texts, because each tab fills in from its own reply. row reads list cells by their
 * position after a label, so those assertions depend on the order in which a row's texts are laid
 * out.
 */
package com.jalriria.tiannong.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.github.mikephil.charting.charts.LineChart;
import com.jalriria.tiannong.MainActivity;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.activity.MineDepartmentDetailActivity;
import com.jalriria.tiannong.ui.mine.activity.MinePerformActivity;
import com.jalriria.tiannong.ui.mine.fragment.MineDepartmentDetailFragment;
import com.jalriria.tiannong.ui.mine.fragment.MineSellCustomFragment;
import com.jalriria.tiannong.ui.mine.fragment.MineSellStateFragment;

import org.junit.Test;

import java.util.List;

/** A regional manager's sales trend, customer ranking and department orders. */
public class PerformTest extends MineBase {

    /**
     * Logs in with the manager account and opens the performance screen by its menu label.
     */
    private MinePerformActivity perform() throws Exception {
        MainActivity main = mine("13800000005");
        return open(main, "销售业绩", MinePerformActivity.class);
    }

    /** The week's days are listed and charted; picking a point shows that day's sales. */
    @Test
    public void salesTrend() throws Exception {
        MinePerformActivity perform = perform();
        View state = page(perform, MineSellStateFragment.class);
        waitUntil("the trend", () -> texts(state).contains("今日销售额（元）") && texts(state).contains("2700.0"));
        LineChart chart = find(state, LineChart.class);
        // The chart must hold exactly seven entries.
        assertEquals(7, chart.getData().getEntryCount());
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A press and release at the chart's left edge, half way down, selects the first
            // entry, and the screen's header then shows that day.
            chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, chart.getHeight() / 2f, 0));
        }
        idle();
        java.util.Calendar day = java.util.Calendar.getInstance();
        // The first entry is six days before today: run on the 10th, it is the 4th, formatted as
        // MM-dd.
        day.add(java.util.Calendar.DAY_OF_MONTH, -6);
        String first = new java.text.SimpleDateFormat("MM-dd").format(day.getTime());
        float sales = chart.getData().getDataSets().get(0).getEntryForIndex(0).getY();
        assertEquals(first, text(perform, R.id.tv_time));
        // The money text is the entry's float y widened to double, so 2700f shows as "2700.0".
        assertEquals("" + (double) sales, text(perform, R.id.tv_money));
    }

    /** Customers are found by name, sorted by amount both ways, and limited to a custom period. */
    @Test
    public void customerRanking() throws Exception {
        MinePerformActivity perform = perform();
        View custom = page(perform, MineSellCustomFragment.class);
        waitUntil("the customers", () -> texts(custom).contains("金穗农资店"));
        EditText query = custom.findViewById(R.id.query);
        query.setText("绿野");
        // The search runs on the keyboard's search action, not on text changes.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("one customer", () -> !texts(custom).contains("金穗农资店"));
        assertTrue(texts(custom).contains("绿野种植合作社"));
        query.setText("");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The cleared query lists every customer again; the cell one after a name reads 2 there.
        waitUntil("all again", () -> row(custom, "丰收农资店", 1).equals("2"));
        tap(custom.findViewById(R.id.fl_time));
        // The time filter opens a popup rather than a dialog; its history option shows start and
        // end pickers, and each is confirmed at its preset date.
        View pop = popup().getContentView();
        tap(pop.findViewById(R.id.rb_history));
        for (int id : new int[]{R.id.tv_start, R.id.tv_end}) {
            tap(pop.findViewById(id));
            tap(dialog().getWindow().getDecorView(), "确定");
        }
        tap(pop.findViewById(R.id.tv_search));
        // Limited to those dates, the same cell drops to 0.
        waitUntil("today's orders only", () -> row(custom, "丰收农资店", 1).equals("0"));
        // Each tap on the amount header reverses the order: the first puts the highest amount
        // first, the second the lowest. Counting from the 时间 header, the cell 1 place on is the
        // first row's name and the cell 4 places on is its amount.
        tap(custom.findViewById(R.id.fl_amount));
        waitUntil("most first", () -> row(custom, "时间", 1).equals("金穗农资店"));
        assertEquals("2700.00", row(custom, "时间", 4));
        tap(custom.findViewById(R.id.fl_amount));
        waitUntil("least first", () -> row(custom, "时间", 4).equals("0.00"));
    }

    /** The text shown n places after the label (a row's cells follow its name). */
    private static String row(View root, String label, int n) {
        List<String> t = texts(root);
        // Returns "" while the label is absent, so a wait keeps polling instead of failing.
        return t.contains(label) ? t.get(t.indexOf(label) + n) : "";
    }

    /** Today, month and year orders; a period opens the breakdown, which another month empties. */
    @Test
    public void departmentOrders() throws Exception {
        MinePerformActivity perform = perform();
        View dept = page(perform, com.jalriria.tiannong.ui.mine.fragment.MineDepartmentFragment.class);
        waitUntil("the periods", () -> texts(dept).contains("本年"));
        click(dept, "本月");
        // Clicking 本月 starts the breakdown with type 1, and the breakdown hosts one fragment per
        // period, told apart by its "type" argument.
        MineDepartmentDetailActivity detail = next(perform, MineDepartmentDetailActivity.class);
        assertEquals(1, detail.getIntent().getIntExtra("type", -1));
        assertTrue(texts(detail).contains("河南大区"));
        View month = null;
        for (androidx.fragment.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineDepartmentDetailFragment && f.getArguments().getInt("type") == 1) month = f.getView();
        }
        // Copied into a final local so the lambdas below can use it.
        View m = month;
        waitUntil("the breakdown", () -> texts(m).contains("郑州片区") && texts(m).contains("化肥"));
        assertEquals(View.VISIBLE, m.findViewById(R.id.pie_chart).getVisibility());
        tap(m.findViewById(R.id.tv_time));
        View picker = dialog().getWindow().getDecorView();
        ((NumberPicker) picker.findViewWithTag("year")).setValue(2019);
        ((NumberPicker) picker.findViewWithTag("month")).setValue(1);
        // Confirms January 2019, a month in which the breakdown must show 暂无数据 and hide its pie
        // chart.
        tap(picker.findViewById(android.R.id.button1));
        waitUntil("no orders then", () -> texts(m).contains("暂无数据") && !texts(m).contains("郑州片区"));
        assertEquals("2019-01", ((android.widget.TextView) m.findViewById(R.id.tv_time)).getText().toString());
        assertFalse(m.findViewById(R.id.pie_chart).getVisibility() == View.VISIBLE);
    }
}
