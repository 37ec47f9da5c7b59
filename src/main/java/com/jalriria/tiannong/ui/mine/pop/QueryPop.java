/*
 * A popup for searching addresses. It holds a SearchView and a result list backed by the caller's
 * SelectMapAddressAdapter. Typing and search events go straight to the caller's listeners, and the
 * caller pushes PoiItem results back through setNewData, which hides the list when it is empty.
 * Showing the popup clears the query and raises the keyboard. Dismissing it hides the keyboard and
 * clears the results.
 */
package com.jalriria.tiannong.ui.mine.pop;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.base.util.InputMethodUtil;
import com.base.view.SearchView;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.adapter.SelectMapAddressAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class QueryPop extends BasePopupWindow implements View.OnClickListener {


    private Activity mActivity;
    private SearchView mSearch;
    private RecyclerView mRecycler;
    private SelectMapAddressAdapter mAdapter;

    public QueryPop(Activity activity, SelectMapAddressAdapter mAdapter, SearchView.SearchListener searchListener, SearchView.OnSearchValueListener valueListener) {
        super(activity);
        this.mActivity = activity;
        mRecycler = findViewById(R.id.recycler);
        mSearch = findViewById(R.id.query);
        mSearch.setHint("请输入您的地址");
        mSearch.setSearchListener(searchListener);
        mSearch.setOnSearchValueListener(valueListener);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        // With a null adapter the list is never wired up, and setNewData and the empty checks do
        // nothing.
        if (mAdapter != null) {
            this.mAdapter = mAdapter;
            mRecycler.setLayoutManager(new LinearLayoutManager(activity));
            mRecycler.setAdapter(mAdapter);
        }
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_query);
    }


    public void setNewData(List<PoiItem> data) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.setNewData(data);
        // Visibility follows the adapter's data after the update, so an empty result hides the
        // list.
        mRecycler.setVisibility(mAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Only the cancel label is registered, so any click here closes the popup.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void showPopupWindow(View v) {
        super.showPopupWindow(v);
        mSearch.setText("");
        // A zero delay still defers the keyboard request until after the current main-thread
        // message, once the popup show has run. The Handler binds to the calling thread's looper,
        // so this must run on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodUtil.showSoftInputFromWindow(mSearch);
            }
        }, 0);
        // Hides a list left empty, so only a previous non-empty result stays visible on reopen.
        if (mAdapter != null && mAdapter.getData().isEmpty()) {
            mRecycler.setVisibility(View.GONE);
        }

    }

    @Override
    public void dismiss() {
        // The keyboard is hidden and the results are cleared before the base dismiss, so the next
        // show starts from an empty list.
        InputMethodUtil.hideSoftInputMethod(mSearch);
        if (mAdapter != null) {
            mAdapter.setNewData(null);
        }
        super.dismiss();

    }
}
