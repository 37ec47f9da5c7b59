/*
 * Grid home page built from a fixed list of multi-type items, with a header that scrolls news in a
 * marquee. init sets up a two-column grid, takes each item's width from getSpanSize, fills mData
 * and then adds the header. onDestroyView stops the marquee before the view goes away.
 */
package com.jalriria.tiannong.ui.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.fragment.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.adapter.HomeMultiAdapter;
import com.jalriria.tiannong.ui.main.bean.HomeMultiBean;
import com.jalriria.tiannong.util.MarginDecoration;
import com.jalriria.tiannong.view.MarqueeTextView;
import com.jalriria.tiannong.view.MarqueeTextViewClickListener;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class HomeNewFragment extends BaseFragment implements BaseQuickAdapter.SpanSizeLookup {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private View mHeadView;
    private MarqueeTextView mMTVNews;

    private HomeMultiAdapter mAdapter;
    /**
     * The same list is given to the adapter in init and read by getSpanSize, so a position means
     * the same item in both.
     */
    private List<HomeMultiBean> mData = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void init() {
        initImmersionBar();
        mAdapter = new HomeMultiAdapter(mData);
        // Two columns: an item with span 2 fills a row, and two items with span 1 share a row.
        mRecycler.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRecycler.addItemDecoration(new MarginDecoration());
        mAdapter.setSpanSizeLookup(this);
        mRecycler.setAdapter(mAdapter);
        // Items are added after setAdapter, into the list the adapter was built from; getSpanSize
        // reads the spanSize of each HomeMultiBean.
        mData.add(new HomeMultiBean(1, 2));
        mData.add(new HomeMultiBean(2, 1));
        mData.add(new HomeMultiBean(2, 1));
        mData.add(new HomeMultiBean(1, 2));
        mData.add(new HomeMultiBean(3, 2));
        mData.add(new HomeMultiBean(2, 1));
        mData.add(new HomeMultiBean(2, 1));
        mData.add(new HomeMultiBean(1, 2));
        mData.add(new HomeMultiBean(4, 2));
        mData.add(new HomeMultiBean(4, 2));
        mData.add(new HomeMultiBean(4, 2));
        mData.add(new HomeMultiBean(4, 2));
        mData.add(new HomeMultiBean(1, 2));
        mData.add(new HomeMultiBean(5, 2));
        mData.add(new HomeMultiBean(5, 2));
        mData.add(new HomeMultiBean(5, 2));
        mData.add(new HomeMultiBean(5, 2));
        mData.add(new HomeMultiBean(5, 2));
        mData.add(new HomeMultiBean(5, 2));
        mData.add(new HomeMultiBean(1, 2));
        mData.add(new HomeMultiBean(6, 2));
        mData.add(new HomeMultiBean(6, 2));
        mData.add(new HomeMultiBean(6, 2));
        mData.add(new HomeMultiBean(6, 2));
        mData.add(new HomeMultiBean(6, 2));

        initHeadView();
    }


    @Override
    protected void userVisible() {
        initImmersionBar();
    }

    private void initImmersionBar() {
        if (mActivity == null) {
            return;
        }
        // Dark status bar icons on a white bar with fitsSystemWindows, unlike the light icons that
        // HomeFragment sets.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }

    private void initHeadView() {
        // The recycler is passed as parent with attachToRoot false, so RecyclerView layout params
        // apply and the adapter attaches the view as its header.
        mHeadView = mActivity.getLayoutInflater().inflate(R.layout.view_home_head_common, mRecycler, false);
        mMTVNews = mHeadView.findViewById(R.id.mtv_news);
        mAdapter.setHeaderView(mHeadView);

        List<String> data = new ArrayList<>();
        data.add("新闻滚动测试1");
        data.add("新闻滚动测试2");
        data.add("新闻滚动测试3");
        data.add("新闻滚动测试4");
        data.add("新闻滚动测试5");
        data.add("新闻滚动测试6");
        data.add("新闻滚动测试7");
        // Seven fixed strings cycle through the marquee.
        mMTVNews.setTextArraysAndClickListener(data, new MarqueeTextViewClickListener() {
            @Override
            public void onClick(View v, int position) {

            }
        });
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        // The width comes from the item at this position in mData: 2 fills the row and 1 takes
        // half.
        int type = mData.get(position).itemType;
        return mData.get(position).spanSize;
    }

    @Override
    public void onDestroyView() {
        // Needs init to have run, since mMTVNews is set only in initHeadView, and it is released
        // before super tears down the view.
        mMTVNews.releaseResources();
        super.onDestroyView();
    }
}
