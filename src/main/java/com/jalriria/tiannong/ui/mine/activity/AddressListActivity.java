/*
 * Paged list of the user's addresses, with a swipe menu to delete, row taps to pick an address,
 * and a child-view tap or an add button that open AddressEditActivity. The boolean "type" extra
 * sets whether row taps return the address to the caller or do nothing. Editing and adding share
 * one request code, so any RESULT_OK from the edit screen reloads the list. Paging runs through
 * onLoad, which passes the index to AddressListPresenter.
 */
package com.jalriria.tiannong.ui.mine.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseListEditeActivity;
import com.base.adapter.BaseLoadAdapter;
import com.base.util.ViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.adapter.AddressListAdapter;
import com.jalriria.tiannong.ui.mine.bean.AddressListBean;
import com.jalriria.tiannong.ui.mine.contract.AddressListContract;
import com.jalriria.tiannong.ui.mine.presenter.AddressListPresenter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class AddressListActivity extends BaseListEditeActivity<AddressListPresenter> implements
    AddressListContract.View, OnItemMenuClickListener, BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recycler)
    SwipeRecyclerView mRecycler;

    /**
     * True only when the caller asked to pick an address, and then a row tap finishes with that
     * address.
     */
    private boolean mIsSelect;

    /**
     * Shared by the add and edit launches, so onActivityResult does not need to tell them apart.
     */
    private final static int REQUEST_CODE = 1;

    private AddressListAdapter mAdapter;

    @Override
    protected void initData() {

        // Read before the first load so row taps already know the mode.
        mIsSelect = getIntent().getBooleanExtra("type", false);

        initLoadData();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_adress_list;
    }

    /**
     * Besides building the adapter, this wires the swipe menu and click listeners. The swipe
     * handler reads mAdapter, so it depends on this having run.
     */
    @Override
    public BaseLoadAdapter getAdapter() {
        //侧滑删除
        mRecycler.setSwipeMenuCreator(ViewUtil.getSwipeMenuCreator(this));
        mRecycler.setOnItemMenuClickListener(this);

        mAdapter = new AddressListAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        return mAdapter;
    }

    @Override
    protected void onLoad(int index) {
        mPresenter.getAddressList(index);
    }

    @Override
    protected AddressListPresenter createPresenter() {
        return new AddressListPresenter();
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {

        //侧滑菜单删除
        if (menuBridge.getDirection() == -1) {
            menuBridge.closeMenu();
            final AddressListBean bean = mAdapter.getItem(adapterPosition);
            mPresenter.deleteAddress(bean.id);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (!mIsSelect) {
            return;
        }

        AddressListBean addressBean = (AddressListBean) adapter.getItem(position);
        Intent intent = new Intent();
        // Name and phone are joined with two spaces. The address parts are joined with no
        // separator, so "P", "C", "D" and "X" give "PCDX".
        intent.putExtra("name", addressBean.userName + "  " + addressBean.telNum);
        intent.putExtra("address",
            addressBean.provinceName + addressBean.cityName + addressBean.countyName + addressBean.detailInfo);
        intent.putExtra("id", addressBean.id);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The whole bean is sent as "bean", which AddressEditActivity reads to enter edit mode.
        AddressListBean addressBean = (AddressListBean) adapter.getItem(position);
        Intent intent = new Intent(this, AddressEditActivity.class);
        intent.putExtra("bean", addressBean);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @OnClick(R.id.tv_add_address)
    void addClick() {
        startActivityForResult(new Intent(this, AddressEditActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Backing out of the edit screen leaves the default RESULT_CANCELED, so the list reloads
        // only after a save or delete.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            initLoadData();
        }
    }
}
