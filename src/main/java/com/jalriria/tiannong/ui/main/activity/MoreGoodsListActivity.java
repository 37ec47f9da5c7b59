/*
 * Shows a paged, two-column grid of goods for one of three categories, picked by an integer type
 * passed in the launching Intent together with an area code. initData reads both extras before
 * initLoadData starts loading, so every page request sees them. Each onLoad call sets the title
 * for the category and asks the presenter for that page of goods in the area. startActivity builds
 * the Intent with the same extra keys that initData reads.
 */
package com.jalriria.tiannong.ui.main.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.activity.BaseListActivity;
import com.base.adapter.BaseLoadAdapter;
import com.base.view.TitleView;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.adapter.HomeGoodAdapter;
import com.jalriria.tiannong.ui.main.contract.MoreGoodsListContract;
import com.jalriria.tiannong.ui.main.presenter.MoreGoodsListPresenter;

/**
 * describe:  - 更多商品
 */
public class MoreGoodsListActivity extends BaseListActivity<MoreGoodsListPresenter> implements MoreGoodsListContract.View {
    @BindView(R.id.titleView)
    TitleView mTitleView;

    private String mAreaCode;
    private int mType;
    private HomeGoodAdapter mAdapter;

    @Override
    protected void initData() {
        // A missing type extra falls back to 0, so the screen opens on new goods.
        mType = getIntent().getIntExtra("type", 0);
        mAreaCode = getIntent().getStringExtra("code");
        initLoadData();
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        mAdapter = new HomeGoodAdapter();
        return mAdapter;
    }

    @Override
    protected void onLoad(int page) {
        // A type outside 0 to 2 sets no title and requests no data, leaving the list empty.
        switch (mType) {
            case 0:
                mTitleView.setMiddleText("新品上市");
                mPresenter.getNewGoods(page, mAreaCode);
                break;
            case 1:
                mTitleView.setMiddleText("热销产品");
                mPresenter.getHotGoods(page, mAreaCode);
                break;
            case 2:
                mTitleView.setMiddleText("区域推荐");
                mPresenter.getAreaGoods(page, mAreaCode);
                break;
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two columns per row; for example, 6 goods fill 3 rows.
        return new GridLayoutManager(this, 2);
    }

    /**
     * @param type    0:新品上市 1:热销 2:区域
     */
    public static void startActivity(Context context, int type, String areaCode) {
        Intent intent = new Intent(context, MoreGoodsListActivity.class);
        // These keys must match the ones initData reads, or the screen falls back to its defaults.
        intent.putExtra("type", type);
        intent.putExtra("code", areaCode);
        context.startActivity(intent);
    }

    @Override
    protected MoreGoodsListPresenter createPresenter() {
        return new MoreGoodsListPresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_more_goods_list;
    }

}
