/*
 * Shows a paged list of points records with the total points above it. onLoad requests the given
 * page, and only on page 1 also requests the total, so a refresh updates the count but loading
 * more does not. The presenter returns the total through initIntegralCount, which appends 积分. The
 * status bar is tinted def_orange with light text.
 */
package com.jalriria.tiannong.ui.mine.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.base.activity.BaseLoadMoreActivity;
import com.base.adapter.BaseLoadAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.adapter.MineIntegerAdapter;
import com.jalriria.tiannong.ui.mine.contract.MineIntegerContract;
import com.jalriria.tiannong.ui.mine.presenter.MineIntegerPresenter;

public class MineIntegerActivity extends BaseLoadMoreActivity<MineIntegerPresenter>
        implements MineIntegerContract.View {
    @BindView(R.id.tv_count)
    TextView mTvCount;
    private MineIntegerAdapter mAdapter;

    @Override
    protected void initImmersionBar() {
        ImmersionBar
                .with(this)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.def_orange)
                .init();
    }

    @Override
    protected MineIntegerPresenter createPresenter() {
        return new MineIntegerPresenter();
    }

    @Override
    protected void initData() {
        initLoadData();
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        mAdapter = new MineIntegerAdapter();
        return mAdapter;
    }

    @Override
    protected void onLoad(int page) {
        mPresenter.getIntegralList(page);
        // Page 1 is the first load or a refresh; later pages only append records.
        if (page == 1) {
            mPresenter.getIntegralCount();
        }
    }

    @Override
    public void initIntegralCount(String points) {
        mTvCount.setText(points + "积分");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_integer;
    }
}
