/*
 * Shows the user's collected news items in a paged swipe list, where rows can be removed one at a
 * time through a right swipe menu or several at once by ticking them and pressing delete. onLoad
 * receives a page number and asks MineCollectNewPresenter for that page. Both delete paths call
 * the presenter's deleteCollect with a JSON list of ids plus a position, and the presenter answers
 * through deleteSuccess. Selection lives in each CollectListBean's isSelect flag, and the
 * select-all checkbox follows those flags. Tapping a row opens its content in WebInfoActivity, and
 * an OK result with request code 1 reloads the list.
 */
package com.jalriria.tiannong.ui.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.adapter.BaseLoadAdapter;
import com.base.fragment.BaseLoadMoreEditFragment;
import com.base.util.FastJsonUtils;
import com.base.util.UIUtil;
import com.base.util.ViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.adapter.MineCollectNewAdapter;
import com.jalriria.tiannong.ui.mine.bean.CollectListBean;
import com.jalriria.tiannong.ui.mine.contract.MineCollectNewContract;
import com.jalriria.tiannong.ui.mine.presenter.MineCollectNewPresenter;
import com.jalriria.tiannong.webview.WebInfoActivity;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：收藏的新闻
 */

public class MineCollectNewFragment extends BaseLoadMoreEditFragment<MineCollectNewPresenter>
        implements MineCollectNewContract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, OnItemMenuClickListener {

    @BindView(R.id.recycler)
    SwipeRecyclerView mRecycler;
    @BindView(R.id.cb_check)
    CheckBox mCbCheck;
    @BindView(R.id.fl_bottom)
    FrameLayout mFlBottom;

    private MineCollectNewAdapter mAdapter;
    /**
     * Builds the same menu for every row: one orange "删除" item on the right, full row height and
     * 70dp wide, with the left menu empty. mActivity is read each time a menu is built, not when
     * this field is set.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            SwipeMenuItem closeItem = new SwipeMenuItem(mActivity)
                    .setBackgroundColor(UIUtil.getColor(R.color.def_orange))
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(14)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setWidth(ViewUtil.dp2px(70));
            rightMenu.addMenuItem(closeItem);
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine_collect;
    }

    @Override
    protected void initData() {
        initLoadData();
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        // The swipe menu and its listener are attached here, so swipe deletion works only after
        // getAdapter has run.
        mRecycler.setSwipeMenuCreator(swipeMenuCreator);
        mRecycler.setOnItemMenuClickListener(this);

        // mAdapter is assigned only here, so setShowCheck and the click handlers depend on this
        // having run first.
        mAdapter = new MineCollectNewAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        return mAdapter;
    }

    @Override
    protected void onLoad(int page) {
        mPresenter.getCollectList(page);
    }

    @Override
    protected MineCollectNewPresenter createPresenter() {
        return new MineCollectNewPresenter();
    }

    /**
     * 设置是否可以多选
     */
    public void setShowCheck(boolean show) {
        // Toggles the per-row checkboxes and the bottom bar together, so both always agree.
        mAdapter.setShowCheck(show);
        mFlBottom.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.cb_check})
    void checkClicked() {
        // Runs after the click has flipped the box, so isChecked is already the new state, and it
        // is copied to every row.
        mAdapter.setAllCheck(mCbCheck.isChecked());
    }

    @OnClick({R.id.tv_delete})
    void deleteClicked() {
        // Gathers the ids of ticked rows in list order; with none ticked nothing is sent. Rows a,
        // b, c with b ticked give [b.id] and position -1.
        List<String> list = new ArrayList<>();
        for (CollectListBean bean : mAdapter.getData()) {
            if (bean.isSelect) {
                list.add(bean.id);
            }
        }
        if (list.isEmpty()) return;

        mPresenter.deleteCollect(FastJsonUtils.list2Json(list), -1);
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
        // Only right-side menus react; the menu is closed first so the row does not stay open. The
        // real adapterPosition lets deleteSuccess remove just that row, so swiping row 0 sends a
        // one-id list and 0.
        if (menuBridge.getDirection() == SwipeRecyclerView.RIGHT_DIRECTION) {
            menuBridge.closeMenu();

            CollectListBean item = mAdapter.getItem(adapterPosition);

            List<String> list = new ArrayList<>();
            list.add(item.id);
            mPresenter.deleteCollect(FastJsonUtils.list2Json(list), adapterPosition);
        }
    }

    @Override
    public void deleteSuccess(int adapterPosition) {
        // For a batch delete (-1), the whole list is reloaded and the select-all box is cleared.
        if (adapterPosition == -1) {
            initLoadData();
            mCbCheck.setChecked(false);
        } else {
            // Any other position removes only that row, with no reload.
            mAdapter.remove(adapterPosition);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CollectListBean item = (CollectListBean) adapter.getItem(position);
        // The row's content, name and notice id are handed to the web screen; no request code is
        // passed from here.
        WebInfoActivity.startFragmentForResult(this, item.itemContent, item.name, item.noticeId);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CollectListBean item = (CollectListBean) adapter.getItem(position);
        // The child view flips this row's selection. The loop then checks the select-all box only
        // when every row is selected, stopping at the first unselected one; with 4 rows and 3
        // ticked, ticking the last checks it.
        item.isSelect = !item.isSelect;
        adapter.notifyItemChanged(position);

        boolean allCheck = true;
        for (CollectListBean bean : mAdapter.getData()) {
            if (!bean.isSelect) {
                allCheck = false;
                break;
            }
        }
        mCbCheck.setChecked(allCheck);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with an OK result reloads the list.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            initLoadData();
        }
    }
}
