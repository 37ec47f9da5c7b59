/*
 * Shows a paged list of articles related to one goods item. The "id" extra is kept, and each page
 * request from the list base class passes that id and the page number to the presenter. Tapping a
 * row opens that article in a web screen.
 */
package com.jalriria.tiannong.ui.goods.activity;

import android.view.View;

import butterknife.BindView;

import com.base.activity.BaseListActivity;
import com.base.adapter.BaseLoadAdapter;
import com.base.view.TitleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.goods.adapter.GoodsDetailNewsAdapter;
import com.jalriria.tiannong.ui.goods.bean.GoodsArticleListBean;
import com.jalriria.tiannong.ui.goods.contract.GoodsArticleListContract;
import com.jalriria.tiannong.ui.goods.presenter.GoodsArticleListPresenter;
import com.jalriria.tiannong.webview.WebInfoActivity;

public class GoodsArticleListActivity extends BaseListActivity<GoodsArticleListPresenter> implements GoodsArticleListContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.titleView)
    TitleView mTitleView;

    private String mSkuId;
    private GoodsDetailNewsAdapter mNewsAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_channel_list;
    }

    @Override
    protected void initData() {
        // The id is read before initLoadData so that the first onLoad already has it; a missing
        // extra leaves it null, and that null is what gets passed to the presenter.
        mSkuId = getIntent().getStringExtra("id");
        mTitleView.setMiddleText("相关专题");
        initLoadData();
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        // Registering this activity as the row click listener is what routes taps on the returned
        // adapter to onItemClick.
        mNewsAdapter = new GoodsDetailNewsAdapter();
        mNewsAdapter.setOnItemClickListener(this);
        return mNewsAdapter;
    }

    @Override
    protected void onLoad(int i) {
        mPresenter.getGoodsArticle(mSkuId, i);
    }

    @Override
    protected GoodsArticleListPresenter createPresenter() {
        return new GoodsArticleListPresenter();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is cast to GoodsArticleListBean, so the adapter must hold only that type; its
        // itemContent, itemName and id are passed to the web screen in that order.
        GoodsArticleListBean item = (GoodsArticleListBean) adapter.getItem(position);
        WebInfoActivity.startActivity(this, item.itemContent, item.itemName, item.id);
    }
}
