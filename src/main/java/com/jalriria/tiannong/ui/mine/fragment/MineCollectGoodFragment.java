/*
 * Shows the user's collected goods in a paged swipe list, where rows can be removed one at a time
 * through a right swipe menu or several at once by ticking them and pressing delete. onLoad
 * receives a page number and asks MineCollectGoodPresenter for that page. Both delete paths call
 * the presenter's deleteCollect with a JSON list of ids plus a position, and the presenter answers
 * through deleteSuccess. Selection lives in each CollectListBean's isSelect flag, and the
 * select-all checkbox is kept in step with those flags. Tapping a row opens the goods detail
 * screen, and an OK result reloads the list.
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
import com.jalriria.tiannong.ui.goods.activity.GoodsDetailActivity;
import com.jalriria.tiannong.ui.mine.adapter.MineCollectGoodAdapter;
import com.jalriria.tiannong.ui.mine.bean.CollectListBean;
import com.jalriria.tiannong.ui.mine.contract.MineCollectGoodContract;
import com.jalriria.tiannong.ui.mine.presenter.MineCollectGoodPresenter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：收藏的商品
 */

public class MineCollectGoodFragment extends BaseLoadMoreEditFragment<MineCollectGoodPresenter>
        implements MineCollectGoodContract.View, OnItemMenuClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Request code used when opening the goods detail; onActivityResult reacts only to results
     * carrying this value.
     */
    private static final int REQUEST_CODE = 1;

    @BindView(R.id.recycler)
    SwipeRecyclerView mRecycler;
    @BindView(R.id.cb_check)
    CheckBox mCbCheck;
    @BindView(R.id.fl_bottom)
    FrameLayout mFlBottom;

    private MineCollectGoodAdapter mAdapter;
    /**
     * Builds the same menu for every row: one orange "删除" item on the right, full row height and
     * 70dp wide, with the left menu left empty. mActivity is read each time a menu is built, not
     * when this field is set.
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
        // The swipe menu and its click listener are attached here, so swipe deletion works only
        // after getAdapter has run.
        mRecycler.setSwipeMenuCreator(swipeMenuCreator);
        mRecycler.setOnItemMenuClickListener(this);

        // mAdapter is assigned only here, so setShowCheck and every click handler depend on this
        // having run first.
        mAdapter = new MineCollectGoodAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        return mAdapter;
    }

    @Override
    protected void onLoad(int page) {
        mPresenter.getCollectList(page);
    }

    @Override
    protected MineCollectGoodPresenter createPresenter() {
        return new MineCollectGoodPresenter();
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
        // Only right-side menus react, and the menu is closed before the request so the row does
        // not stay open. The real adapterPosition goes along so deleteSuccess removes just that
        // row; swiping row 2 sends a one-id list and 2.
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
        // -1 marks a batch delete from deleteClicked; any other value is a single row, removed in
        // place without reloading.
        if (adapterPosition == -1) {
            initLoadData();
            mCbCheck.setChecked(false);
        } else {
            mAdapter.remove(adapterPosition);
        }
    }

    /**
     * 设置是否可以多选
     */
    public void setShowCheck(boolean show) {
        // Toggles the per-row checkboxes and shows or hides the bottom bar together, so both
        // always agree.
        mAdapter.setShowCheck(show);
        mFlBottom.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.cb_check})
    void checkClicked() {
        // Runs after the click has already flipped the box, so isChecked is the new state, and
        // that state is copied to every row.
        mAdapter.setAllCheck(mCbCheck.isChecked());
    }

    @OnClick({R.id.tv_delete})
    void deleteClicked() {
        // Gathers the ids of ticked rows in list order; with none ticked no request is sent. For
        // rows a, b, c with a and c ticked, the list is [a.id, c.id] and -1 is passed as the
        // position.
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CollectListBean item = (CollectListBean) adapter.getItem(position);
        // The sku id, not the collection id, tells the detail screen which goods to show.
        GoodsDetailActivity.startActivityForResult(this, item.skuId, REQUEST_CODE);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CollectListBean item = (CollectListBean) adapter.getItem(position);
        // The child view flips only this row's selection. The loop then checks the select-all box
        // only when every row is selected, stopping at the first unselected row; with 3 rows and 2
        // ticked, ticking the third checks it, and unticking any row clears it.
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
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Only an OK result for the detail request reloads the list.
            initLoadData();
        }
    }
}
