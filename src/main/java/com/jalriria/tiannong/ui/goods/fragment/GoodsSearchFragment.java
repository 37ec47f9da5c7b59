/*
 * Builds the goods search page: it reads its launch arguments, shows the saved search records as
 * wrapping tags, and turns a typed keyword or a tapped record into a goods-list search. A typed
 * keyword that is not empty is stored through RecordDaoUtil and the list is reloaded before
 * navigating. startGoodsList is the single exit point, and mIsNeedNewActivity decides its route:
 * open a new GoodsListActivity, or refresh the hosting one and pop this page off the back stack.
 * The clear-history confirmation dialog is built lazily on first use and reused afterwards.
 */
package com.jalriria.tiannong.ui.goods.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.dialog.DialogBuilder;
import com.base.fragment.BaseFragment;
import com.base.util.SPUtils;
import com.base.view.SearchView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.goods.activity.GoodsListActivity;
import com.jalriria.tiannong.ui.goods.adapter.GoodsSearchAdapter;
import com.jalriria.tiannong.util.search.RecordDaoUtil;

/**
 * Desc 商品搜索页
 */
public class GoodsSearchFragment extends BaseFragment implements SearchView.OnSearchValueListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.query)
    SearchView mQuery;

    private RecordDaoUtil mRecordDao;

    /**
     * Keyword passed in by newInstance; it pre-fills the search box when it is not empty.
     */
    private String mKeyWords;
    /**
     * Chooses the navigation path in startGoodsList; it defaults to false when no arguments are
     * present.
     */
    private boolean mIsNeedNewActivity;
    private GoodsSearchAdapter mAdapter;
    private DialogBuilder mDialogClear;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_goods_search;
    }

    @Override
    protected void init() {
        // The keys "boolean" and "name" must match the ones written in newInstance, or the
        // defaults are used instead.
        Bundle data = getArguments();
        if (data != null) {
            mIsNeedNewActivity = data.getBoolean("boolean", false);
            mKeyWords = data.getString("name");
        }

        if (!TextUtils.isEmpty(mKeyWords)) {
            mQuery.setText(mKeyWords);
        }

        mRecordDao = new RecordDaoUtil(mActivity);
        mQuery.setOnSearchValueListener(this);

        // A row-direction flexbox with wrapping lays the history records out like tags that flow
        // onto new lines, instead of a vertical list.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mActivity);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        mRecycler.setLayoutManager(layoutManager);

        mAdapter = new GoodsSearchAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecycler.setAdapter(mAdapter);

        // Fills the history list from the DAO when the page opens; onSearchClick and the clear
        // dialog keep it in sync afterwards.
        mAdapter.setNewData(mRecordDao.queryData(""));

        // The stored hot-search term is only set as the hint, so an empty box still searches with
        // whatever the user typed.
        String hotSearch = SPUtils.getInstance().getHotSearch();
        if (!TextUtils.isEmpty(hotSearch)) {
            mQuery.setHint(hotSearch);
        }
    }

    @Override
    public void onSearchClick(String keyWords) {
        // An empty keyword is not saved, but startGoodsList below still runs with it.
        if (!TextUtils.isEmpty(keyWords)) {// 保存搜索记录并刷新列表
            mRecordDao.addData(keyWords);
            mAdapter.setNewData(mRecordDao.queryData(""));
        }
        startGoodsList(keyWords);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Adapter items are the keyword strings themselves, so the cast relies on
        // GoodsSearchAdapter holding Strings.
        String keyWords = (String) adapter.getItem(position);
        startGoodsList(keyWords);
    }

    private void startGoodsList(String keyWords) {
        // When true, a fresh list screen is opened. When false, this fragment must be hosted by
        // GoodsListActivity, or the cast throws ClassCastException; that screen is refreshed in
        // place and this page is removed.
        if (mIsNeedNewActivity) {
            GoodsListActivity.startActivity(mActivity,keyWords);
        } else {
            ((GoodsListActivity) mActivity).setGoodsListRefresh(keyWords);
            mActivity.popBackStack();
        }
    }

    @OnClick(R.id.tv_clear)
    void clearClick() {
        // Building the dialog once keeps repeated taps from creating new dialogs and new listener
        // objects.
        if (mDialogClear == null) {
            mDialogClear = DialogBuilder.create(mActivity).setDialogType(false).setMessage("确定清空历史记录吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The stored records are deleted first, then the adapter is reset, so
                            // the screen matches the now-empty store.
                            mRecordDao.deleteData();
                            mAdapter.setNewData(null);
                            dialog.dismiss();
                        }
                    })
                    .build();
        }
        mDialogClear.show();
    }

    @OnClick(R.id.tv_back)
    void backClick() {
        mActivity.popBackStack();
    }

    /**
     * Pairs with init: the same two argument keys carry the navigation mode and the pre-filled
     * keyword.
     */
    public static GoodsSearchFragment newInstance(boolean isNeedNewActivity, String keyWords) {
        GoodsSearchFragment fragment = new GoodsSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("boolean", isNeedNewActivity);
        bundle.putString("name", keyWords);
        fragment.setArguments(bundle);
        return fragment;
    }
}
