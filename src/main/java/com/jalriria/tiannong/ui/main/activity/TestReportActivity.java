/*
 * Shows test reports in a paged swipe list, loading each page through the presenter. Tapping a
 * sent report opens its PDF, and a right-side swipe button deletes a report. The base activity
 * drives loading: initData starts it, getAdapter supplies the list adapter, and onLoad fetches the
 * page index it is asked for. getAdapter also installs the swipe menu and both listeners, so
 * mAdapter is set only once the base class has requested the adapter.
 */
package com.jalriria.tiannong.ui.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.base.activity.BaseLoadMoreEditActivity;
import com.base.adapter.BaseLoadAdapter;
import com.base.util.UIUtil;
import com.base.util.ViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.adapter.TestReportAdapter;
import com.jalriria.tiannong.ui.main.bean.TestReportListBean;
import com.jalriria.tiannong.ui.main.contract.TestReportContract;
import com.jalriria.tiannong.ui.main.presenter.TestReportPresenter;
import com.jalriria.tiannong.webview.PDFActivity;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class TestReportActivity extends BaseLoadMoreEditActivity<TestReportPresenter> implements TestReportContract.View, BaseQuickAdapter.OnItemClickListener, OnItemMenuClickListener {

    @BindView(R.id.recycler)
    SwipeRecyclerView mRecycler;

    /**
     * Set in getAdapter and read by the swipe-menu handler to find the bean at a swiped position.
     */
    private TestReportAdapter mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_test_report;
    }

    @Override
    protected void initData() {
        initLoadData();
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        mRecycler.setSwipeMenuCreator(swipeMenuCreator);
        mRecycler.setOnItemMenuClickListener(this);
        mAdapter = new TestReportAdapter();
        mAdapter.setOnItemClickListener(this);
        return mAdapter;
    }

    @Override
    protected void onLoad(int index) {
        mPresenter.getReportList(index);
    }

    @Override
    protected TestReportPresenter createPresenter() {
        return new TestReportPresenter();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TestReportListBean item = (TestReportListBean) adapter.getItem(position);
        // Tapping a report whose sendStatus is 0 does nothing. Any other value opens PDFActivity
        // with the report's URL under the "url" extra.
        if(item.sendStatus == 0){
            return;
        }
        Intent intent = new Intent(this, PDFActivity.class);
        intent.putExtra("url", item.reportUrl);
        startActivity(intent);
    }

    /**
     * Gives every row one right-side delete button, 70dp wide and as tall as the row, with white
     * size-14 text on the orange theme colour. No left menu is created.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(TestReportActivity.this)
                    .setBackgroundColor(UIUtil.getColor(R.color.def_orange))
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(14)
                    .setHeight(LinearLayout.LayoutParams.MATCH_PARENT)
                    .setWidth(ViewUtil.dp2px(70f));
            swipeRightMenu.addMenuItem(deleteItem); // 添加一个按钮到右侧菜单。

        }
    };

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int position) {
        // Only the right menu acts. It closes first, and then the presenter is asked to delete the
        // report by its id; any other direction is ignored.
        int direction = menuBridge.getDirection();
        // -1：右侧菜单（删除）
        if (direction == -1) {
            menuBridge.closeMenu();
            TestReportListBean bean = mAdapter.getItem(position);
            mPresenter.deleteReport(bean.id);
        }
    }
}
