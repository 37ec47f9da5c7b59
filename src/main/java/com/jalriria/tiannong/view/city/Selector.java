package com.jalriria.tiannong.view.city;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalriria.tiannong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多级地址选择器
 * A strip of tabs (one per level reached: the picked name, or 请选择 for the level being picked), a
 * progress bar while a level loads and a ListView of the current level's items.
 * Picking an item asks the DataProvider for the next level with the item's list position. After
 * a pick in the last level, or when the next level comes back empty, the SelectedListener gets one
 * entry per level (null for levels not reached). The picks are kept, so reopening shows them.
 */
public class Selector implements AdapterView.OnItemClickListener {

    private final Context context;
    private final int deep;
    private DataProvider dataProvider;
    private SelectedListener listener;

    /**
     * Items per level; null for a level not loaded yet.
     */
    private final List<ISelectAble>[] allDatas;
    /**
     * List position picked per level, -1 for none.
     */
    private final int[] selectedIndex;
    /**
     * The level whose list is shown.
     */
    private int tabIndex;
    /**
     * Counts level requests; only the reply to the latest one is used.
     */
    private int requestSerial;

    private final View view;
    private final TextView[] tabs;
    private final ProgressBar progressBar;
    private final ListView listView;

    @SuppressWarnings("unchecked")
    public Selector(Context context, int deep) {
        this.context = context;
        this.deep = deep;
        allDatas = new List[deep];
        selectedIndex = new int[deep];
        for (int i = 0; i < deep; i++) {
            selectedIndex[i] = -1;
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(context.getResources().getColor(R.color.white));

        LinearLayout tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        tabLayout.setPadding(dp(8), 0, dp(8), 0);
        tabs = new TextView[deep];
        for (int i = 0; i < deep; i++) {
            TextView tab = new TextView(context);
            tab.setTextSize(14);
            tab.setSingleLine(true);
            tab.setPadding(dp(8), dp(14), dp(8), dp(14));
            tab.setVisibility(View.GONE);
            final int level = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevel(level);
                }
            });
            tabs[i] = tab;
            tabLayout.addView(tab);
        }
        root.addView(tabLayout);

        View line = new View(context);
        line.setBackgroundColor(context.getResources().getColor(R.color.line_gray));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        FrameLayout content = new FrameLayout(context);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setOnItemClickListener(this);
        content.addView(listView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        content.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(320)));
        view = root;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public View getView() {
        return view;
    }

    /**
     * Also loads level 0 at once. Level 0 has no level above; 0 is passed as its index.
     */
    public void setDataProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
        requestData(0, 0);
    }

    public void setSelectedListener(SelectedListener listener) {
        this.listener = listener;
    }

    private void requestData(final int level, int indexAbove) {
        if (dataProvider == null) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        final int serial = ++requestSerial;
        dataProvider.provideData(level, indexAbove, new DataProvider.DataReceiver() {
            @Override
            public void send(List<ISelectAble> datas) {
                if (serial != requestSerial) {
                    return;
                }
                onDataReceived(level, datas);
            }
        });
    }

    private void onDataReceived(int level, List<ISelectAble> datas) {
        progressBar.setVisibility(View.GONE);
        if ((datas == null || datas.isEmpty()) && level > 0) {
            // nothing below the last pick: the address is complete
            callbackSelected();
            return;
        }
        allDatas[level] = datas == null ? new ArrayList<ISelectAble>() : datas;
        selectedIndex[level] = -1;
        showLevel(level);
    }

    /**
     * Shows the list of a loaded level with its pick checked.
     */
    private void showLevel(int level) {
        if (allDatas[level] == null) {
            return;
        }
        tabIndex = level;
        updateTabs();
        SelectAdapter adapter = new SelectAdapter(allDatas[level]);
        adapter.setSelectedIndex(selectedIndex[level]);
        listView.setAdapter(adapter);
        if (selectedIndex[level] >= 0) {
            listView.setSelection(selectedIndex[level]);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < deep; i++) {
            TextView tab = tabs[i];
            if (allDatas[i] == null) {
                tab.setVisibility(View.GONE);
                continue;
            }
            tab.setVisibility(View.VISIBLE);
            tab.setText(selectedIndex[i] >= 0 ? allDatas[i].get(selectedIndex[i]).getName()
                    : context.getString(R.string.view_please_select));
            tab.setTextColor(context.getResources().getColor(
                    i == tabIndex ? R.color.def_orange : R.color.ui_text_color_black));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        int level = tabIndex;
        selectedIndex[level] = position;
        // a new pick drops everything picked below it
        for (int i = level + 1; i < deep; i++) {
            allDatas[i] = null;
            selectedIndex[i] = -1;
        }
        showLevel(level);
        if (level + 1 >= deep) {
            callbackSelected();
        } else {
            requestData(level + 1, position);
        }
    }

    private void callbackSelected() {
        if (listener == null) {
            return;
        }
        ArrayList<ISelectAble> result = new ArrayList<>(deep);
        for (int i = 0; i < deep; i++) {
            List<ISelectAble> datas = allDatas[i];
            result.add(datas != null && selectedIndex[i] >= 0 ? datas.get(selectedIndex[i]) : null);
        }
        listener.onAddressSelected(result);
    }
}
