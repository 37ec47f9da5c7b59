/*
 * Shows a paged list of articles for one channel, picked by the "name" extra that startActivity
 * puts on the intent. getAdapter reads that extra, picks the adapter and title, and stores the
 * channel name. onLoad then passes the name and page to the presenter. A tap on a row opens the
 * article in WebInfoActivity.
 */
package com.jalriria.tiannong.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.base.activity.BaseListActivity;
import com.base.adapter.BaseLoadAdapter;
import com.base.view.TitleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.adapter.HomeChannelAdapter;
import com.jalriria.tiannong.ui.main.adapter.HomeNoticeAdapter;
import com.jalriria.tiannong.ui.main.adapter.HomeSkillAdapter;
import com.jalriria.tiannong.ui.main.bean.ArticleListBean;
import com.jalriria.tiannong.ui.main.contract.ChannelListContract;
import com.jalriria.tiannong.ui.main.presenter.ChannelListPresenter;
import com.jalriria.tiannong.webview.WebInfoActivity;

/**
 * 频道文章列表：公司动态，销售技能，种田讲堂
 */
public class ChannelListActivity extends BaseListActivity<ChannelListPresenter>
        implements ChannelListContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.titleView)
    TitleView mTitleView;

    /**
     * Set only in getAdapter, so onLoad sends null for the channel if it runs before getAdapter
     * has.
     */
    private String mChannelName;
    private BaseLoadAdapter mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_channel_list;
    }

    @Override
    protected ChannelListPresenter createPresenter() {
        return new ChannelListPresenter();
    }

    @Override
    protected void initData() {
        initLoadData();
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        // This also writes mTitleView, so it needs the view binding to have run first.
        mChannelName = getIntent().getStringExtra("name");
        // Only "QYGG" and "XSJN" get their own adapter and title; any other value, including a
        // missing extra (null), falls to the last branch.
        if (TextUtils.equals(mChannelName, "QYGG")) {
            mAdapter = new HomeNoticeAdapter();
            mTitleView.setMiddleText("公司动态");
        } else if (TextUtils.equals(mChannelName, "XSJN")) {
            mAdapter = new HomeSkillAdapter();
            mTitleView.setMiddleText("销售技能");
        } else {
            mAdapter = new HomeChannelAdapter();
            mTitleView.setMiddleText("张教授教你学种田");
        }
        // The adapter is handed back to the base class, and clicks come back to onItemClick on
        // this activity.
        mAdapter.setOnItemClickListener(this);
        return mAdapter;
    }

    @Override
    protected void onLoad(int page) {
        mPresenter.getArticle(mChannelName, page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes each of the three adapters holds ArticleListBean rows; the item's
        // content, name and id go to the web page as they are.
        ArticleListBean item = (ArticleListBean) adapter.getItem(position);
        //跳转到文章详情
        WebInfoActivity.startActivity(this, item.itemContent, item.itemName, item.id);
    }

    /**
     * The "name" key must match the one read in getAdapter.
     */
    public static void startActivity(Context context, String name) {
        Intent intent = new Intent(context, ChannelListActivity.class);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }
}
