/*
 * Shows the farming-service screen: a short article list for one column plus buttons for forecast
 * reports, soil-test pages and more articles. init wires the list adapter and requests the
 * articles, which come back through getArticleSuccess. Taps on articles and on the three service
 * buttons open WebInfoActivity or ForecastReportActivity, and the buttons do so only after a login
 * check.
 */
package com.jalriria.tiannong.ui.main.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseLoadActivity;
import com.base.util.SPUtils;
import com.base.util.UIUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.login.activity.LoginActivity;
import com.jalriria.tiannong.ui.main.adapter.HomeChannelAdapter;
import com.jalriria.tiannong.ui.main.bean.ArticleListBean;
import com.jalriria.tiannong.ui.main.contract.FarmServiceContract;
import com.jalriria.tiannong.ui.main.presenter.FarmServicePresenter;
import com.jalriria.tiannong.webview.WebInfoActivity;

import java.util.List;

/**
 * 农事服务
 */
public class FarmServiceActivity extends BaseLoadActivity<FarmServicePresenter> implements FarmServiceContract.View, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private HomeChannelAdapter mAdapter;

    @Override
    protected void init() {
        // The item listener is set before the adapter is attached to the recycler, so rows from
        // the first load already respond to taps.
        mAdapter = new HomeChannelAdapter();
        mAdapter.setOnItemClickListener(this);

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);

        //农事栏目
        mPresenter.getArticle("LJSJNXZT", 1, 5);
    }

    @Override
    protected FarmServicePresenter createPresenter() {
        return new FarmServicePresenter();
    }

    //栏目-文章列表
    @Override
    public void getArticleSuccess(String itemCode, List<ArticleListBean> data) {
        // itemCode is ignored, and the list is replaced rather than appended, so each response
        // shows only its own articles.
        mAdapter.setNewData(data);
    }

    @OnClick({R.id.tv_report, R.id.tv_need_test, R.id.tv_test_report})
    public void onViewClicked(View view) {
        // The login check covers all three buttons: a logged-out user is sent to LoginActivity and
        // nothing else opens.
        if (!SPUtils.getInstance().isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.tv_report://预测报告
                startActivity(new Intent(this, ForecastReportActivity.class));
                break;
            case R.id.tv_need_test://我要测土
                WebInfoActivity.startActivity(this, UIUtil.getUrl("/srtShopApi/test_soil/testSoilApply?"), "我要测土");
                break;
            case R.id.tv_test_report://测土报告
                WebInfoActivity.startActivity(this, UIUtil.getUrl("/srtShopApi/test_soil/myTestReports?"), "测土报告");
                break;
        }
    }

    //更多技术
    @OnClick(R.id.tv_more_skill)
    void moreClick() {
        // Unlike the service buttons, this opens the column list for the same code without a login
        // check.
        ChannelListActivity.startActivity(this, "LJSJNXZT");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ArticleListBean item = (ArticleListBean) adapter.getItem(position);
        // The article's itemContent, itemName and id are passed unchanged to the web page screen.
        WebInfoActivity.startActivity(this, item.itemContent, item.itemName, item.id);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_farm_service;
    }
}
