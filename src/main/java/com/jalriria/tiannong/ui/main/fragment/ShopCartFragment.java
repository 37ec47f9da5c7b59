/*
 * Shows the shopping cart as a list whose only content is up to two header views, each holding its
 * own swipeable list: inquiry goods first, then common goods. The presenter loads the cart and
 * answers through initShopCartData and initShopCartNumber. Row buttons change a quantity or a
 * selection, and each change of selection, or of a selected row's quantity, redraws the bottom bar
 * through setBottomTotal. Selection is limited to one group and one lineName at a time, so
 * submitting sends either the selected common goods to OrderSubmitActivity or the selected inquiry
 * goods to OrderSubmitPriceActivity. EventBus messages and a successful order result reload the
 * cart, and loading happens only while the user is logged in.
 */
package com.jalriria.tiannong.ui.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.adapter.BaseLoadAdapter;
import com.base.fragment.BaseListFragment;
import com.base.util.HandlerUtil;
import com.base.util.MathUtil;
import com.base.util.SPUtils;
import com.base.util.ViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.bean.EventMsgBean;
import com.jalriria.tiannong.ui.main.adapter.HomeEmptyAdapter;
import com.jalriria.tiannong.ui.main.adapter.ShopCartCommonAdapter;
import com.jalriria.tiannong.ui.main.adapter.ShopCartConsultAdapter;
import com.jalriria.tiannong.ui.main.bean.ShopCartBean;
import com.jalriria.tiannong.ui.main.bean.ShopCartGoodsBean;
import com.jalriria.tiannong.ui.main.contract.ShopCartContract;
import com.jalriria.tiannong.ui.main.pop.ContractQuestionPop;
import com.jalriria.tiannong.ui.main.pop.ShopCartNumberPop;
import com.jalriria.tiannong.ui.main.presenter.ShopCartPresenter;
import com.jalriria.tiannong.ui.order.activity.OrderSubmitActivity;
import com.jalriria.tiannong.ui.order.activity.OrderSubmitPriceActivity;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车
 */
public class ShopCartFragment extends BaseListFragment<ShopCartPresenter>
        implements ShopCartContract.View, BaseQuickAdapter.OnItemChildClickListener, ShopCartNumberPop.onKeyboardListener {
    /**
     * Request code shared by both order screens; onActivityResult reloads the cart only when this
     * code comes back with RESULT_OK.
     */
    private static final int REQUEST_CODE = 0x01;

    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.ll_price)
    LinearLayout mLlPrice;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.ll_contract)
    LinearLayout mLlContract;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.cb_contract)
    CheckBox mCbContract;

    /**
     * Each view is a header holding its own swipe list. They are built in initData if the user was
     * logged in, otherwise on the first cart load, so they and their adapters can be null.
     */
    private View mCommonView, mConsultView;
    /**
     * Outer list adapter; the cart rows live in the lists inside its header views, not in its own
     * data.
     */
    private HomeEmptyAdapter mAdapter;
    private ShopCartCommonAdapter mAdapterCommon;
    private ShopCartConsultAdapter mAdapterConsult;
    /**
     * Quantity-entry popup, created on first use and reused afterwards; it reports the typed value
     * back through onKeyboardResult.
     */
    private ShopCartNumberPop mKeyboardPop;
    private ContractQuestionPop mContractPop;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_shop_cart;
    }

    @Override
    protected void initData() {
        // Registration happens whether or not the user is logged in, so a later login event can
        // still trigger the first load; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Only a logged-in user gets the headers here; otherwise initShopCartData builds them on
        // the first cart load.
        if (SPUtils.getInstance().isLogin()) {
            initConsultView();
            initCommonView();
        }
    }

    @Override
    protected void userFirstVisible() {
        // The load is deferred through HandlerUtil and skipped when logged out; in that case the
        // cart first loads from onLoginMsg.
        HandlerUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SPUtils.getInstance().isLogin()) {
                    initLoadData();
                }
            }
        });
    }

    /**
     * Inflated without a parent so the view can be added later as a header of the outer adapter;
     * taps on row buttons go to onItemChildClick, which tells the two lists apart by adapter type.
     */
    private void initCommonView() {
        mCommonView = getLayoutInflater().inflate(R.layout.view_shop_cart_common_head, null, false);
        mAdapterCommon = new ShopCartCommonAdapter();
        mAdapterCommon.setOnItemChildClickListener(this);
        SwipeRecyclerView recyclerView = mCommonView.findViewById(R.id.recycler);
        recyclerView.setSwipeMenuCreator(ViewUtil.getSwipeMenuCreator(mActivity));
        recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // Only the right-side swipe menu deletes, and the item is sent to the presenter by
                // its cart id rather than by position.
                if (menuBridge.getDirection() == SwipeRecyclerView.RIGHT_DIRECTION) {
                    menuBridge.closeMenu();

                    ShopCartGoodsBean bean = mAdapterCommon.getItem(position);
                    mPresenter.shopCartDelete(bean.id);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapterCommon);
    }

    /**
     * Same setup as initCommonView, but for the inquiry-goods list and its adapter.
     */
    private void initConsultView() {
        mConsultView = getLayoutInflater().inflate(R.layout.view_shop_cart_consult_head, null, false);
        mAdapterConsult = new ShopCartConsultAdapter();
        mAdapterConsult.setOnItemChildClickListener(this);
        SwipeRecyclerView recyclerView = mConsultView.findViewById(R.id.recycler);
        recyclerView.setSwipeMenuCreator(ViewUtil.getSwipeMenuCreator(mActivity));
        recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                if (menuBridge.getDirection() == SwipeRecyclerView.RIGHT_DIRECTION) {
                    menuBridge.closeMenu();

                    ShopCartGoodsBean bean = mAdapterConsult.getItem(position);
                    mPresenter.shopCartDelete(bean.id);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapterConsult);
    }

    /**
     * Keeps the created adapter in mAdapter, which initShopCartData uses to add and remove the two
     * headers.
     */
    @Override
    public BaseLoadAdapter getAdapter() {
        mAdapter = new HomeEmptyAdapter();
        return mAdapter;
    }

    /**
     * The whole cart is fetched each time and currentPage is ignored, so every load replaces the
     * full cart.
     */
    @Override
    protected void onLoad(int currentPage) {
        mPresenter.getShopCartList();
    }

    /**
     * Both a refresh and a start message reload the cart, but only while logged in; it runs on the
     * main thread because the load ends up touching views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMsg(EventMsgBean msgBean) {
        if (msgBean.msg == EventMsgBean.REFRESH_SHOP_CART ||
                msgBean.msg == EventMsgBean.START_SHOP_CART) {
            if (SPUtils.getInstance().isLogin())
                initLoadData();
        }
    }

    @Override
    protected ShopCartPresenter createPresenter() {
        return new ShopCartPresenter();
    }

    /**
     * Rebuilds the screen from a fresh cart: removes the old headers, empties both lists, builds
     * the headers if initData did not, and hides the bottom bar until a later tap calls
     * setBottomTotal. The inquiry header is added before the common one, so inquiry goods appear
     * on top. A group with no items gets no header, so an empty cart shows neither list.
     */
    @Override
    public void initShopCartData(ShopCartBean shopCartBean) {
        if (mAdapter.getHeaderLayoutCount() > 0) {
            mAdapter.removeAllHeaderView();
        }
        if (mAdapterCommon != null) {
            mAdapterCommon.clearData();
        }
        if (mAdapterConsult != null) {
            mAdapterConsult.clearData();
        }
        // The two header views are always built together, so checking one covers both.
        if (mConsultView == null) {
            initConsultView();
            initCommonView();
        }
        mLlBottom.setVisibility(View.GONE);
        if (!shopCartBean.consultCarts.isEmpty()) {
            mAdapter.addHeaderView(mConsultView);
            mAdapterConsult.setNewData(shopCartBean.consultCarts);
        }
        if (!shopCartBean.commonCarts.isEmpty()) {
            mAdapter.addHeaderView(mCommonView);
            mAdapterCommon.setNewData(shopCartBean.commonCarts);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // The bean's quantity is lowered before the request is sent, for example 3.0 becomes
            // 2.0. Adapter and position are passed along so that the presenter's reply reaches
            // initShopCartNumber for the same row.
            case R.id.iv_reduce://减
                if (adapter instanceof ShopCartCommonAdapter) {
                    ShopCartGoodsBean bean = mAdapterCommon.getItem(position);
                    bean.quantity = MathUtil.sub(bean.quantity, 1.0);
                    mPresenter.shopCartUpdate(bean.id, bean.quantity, adapter, position);
                } else if (adapter instanceof ShopCartConsultAdapter) {
                    ShopCartGoodsBean bean = mAdapterConsult.getItem(position);
                    bean.quantity = MathUtil.sub(bean.quantity, 1.0);
                    mPresenter.shopCartUpdate(bean.id, bean.quantity, adapter, position);
                }
                break;
            // A selection may hold only one group and only one lineName. Tapping a common row
            // while any inquiry row is selected is rejected, and the reverse is rejected too. So
            // is tapping a row whose lineName differs from any selected row in its own group.
            // Example: with rows of lineName A selected, tapping a B row shows an error and leaves
            // the selection unchanged, while tapping another A row toggles it.
            case R.id.iv_check: {//选择
                if (adapter instanceof ShopCartCommonAdapter) {//查同类型
                    if (getConsultGoodsList().size() > 0) {
                        showErrorInfo("不能同时选择普通商品和询价商品");
                        return;
                    }
                    ShopCartGoodsBean bean = mAdapterCommon.getItem(position);
                    boolean hasSameArea = true;
                    for (ShopCartGoodsBean cartGoodsBean : getCommonGoodsList()) {
                        if (!TextUtils.equals(bean.lineName, cartGoodsBean.lineName)) {
                            hasSameArea &= false;
                        }
                    }
                    if (!hasSameArea) {
                        showErrorInfo("不同类型产品不能同时下单");
                        return;
                    }
                } else if (adapter instanceof ShopCartConsultAdapter) {//查同类型
                    if (getCommonGoodsList().size() > 0) {
                        showErrorInfo("不能同时选择普通商品和询价商品");
                        return;
                    }
                    ShopCartGoodsBean bean = mAdapterConsult.getItem(position);
                    boolean hasSameArea = true;
                    for (ShopCartGoodsBean cartGoodsBean : getConsultGoodsList()) {
                        if (!TextUtils.equals(bean.lineName, cartGoodsBean.lineName)) {
                            hasSameArea &= false;
                        }
                    }
                    if (!hasSameArea) {
                        showErrorInfo("不同类型产品不能同时下单");
                        return;
                    }
                }
                // Reached only after the checks pass; the toggle works both ways, so tapping a
                // selected row deselects it.
                ShopCartGoodsBean bean = (ShopCartGoodsBean) adapter.getItem(position);
                bean.isSelect = !bean.isSelect;
                adapter.notifyItemChanged(position);
                setBottomTotal();
                break;
            }
            // Raised before the request is sent, for example 2.0 becomes 3.0, and answered through
            // initShopCartNumber like the reduce case.
            case R.id.iv_add://加
                if (adapter instanceof ShopCartCommonAdapter) {
                    ShopCartGoodsBean bean = mAdapterCommon.getItem(position);
                    bean.quantity = MathUtil.add(1.0, bean.quantity);
                    mPresenter.shopCartUpdate(bean.id, bean.quantity, adapter, position);
                } else if (adapter instanceof ShopCartConsultAdapter) {
                    ShopCartGoodsBean bean = mAdapterConsult.getItem(position);
                    bean.quantity = MathUtil.add(1.0, bean.quantity);
                    mPresenter.shopCartUpdate(bean.id, bean.quantity, adapter, position);
                }
                break;
            // A typed quantity goes through the popup and comes back in onKeyboardResult.
            case R.id.tv_number://输入
                showKeyboardPop(adapter, position);
                break;
        }
    }

    /**
     * The popup keeps the adapter and position so its result can be matched to the tapped row.
     */
    private void showKeyboardPop(BaseQuickAdapter adapter, int position) {
        if (mKeyboardPop == null)
            mKeyboardPop = new ShopCartNumberPop(mActivity, this);
        mKeyboardPop.setData(adapter, position);
        mKeyboardPop.showPopupWindow();
    }

    /**
     * Common goods are checked first, but the selection rules let only one list be non-empty. With
     * nothing selected, no screen opens. The inquiry screen also gets the contract checkbox state
     * as "type", and the lists are passed as Serializable ArrayLists.
     */
    @OnClick(R.id.tv_submit)
    void submitClick() {
        List<ShopCartGoodsBean> commonList = getCommonGoodsList();
        List<ShopCartGoodsBean> consultList = getConsultGoodsList();

        Intent intent = new Intent();
        if (!commonList.isEmpty()) {
            intent.setClass(mActivity, OrderSubmitActivity.class);
            intent.putExtra("bean", (Serializable) commonList);
            startActivityForResult(intent, REQUEST_CODE);
        } else if (!consultList.isEmpty()) {
            intent.setClass(mActivity, OrderSubmitPriceActivity.class);
            intent.putExtra("type", mCbContract.isChecked());
            intent.putExtra("bean", (Serializable) consultList);
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * Explanation popup for the contract option, created on first use.
     */
    @OnClick(R.id.iv_contract_question)
    void questionClick() {
        if (mContractPop == null)
            mContractPop = new ContractQuestionPop(mActivity);
        mContractPop.showPopupWindow();
    }

    /**
     * 获取选中的普通商品列表
     *
     * @return 列表集合
     */
    private List<ShopCartGoodsBean> getCommonGoodsList() {
        // Builds a new list on each call, holding the selected beans in adapter order.
        List<ShopCartGoodsBean> list = new ArrayList<>();
        for (ShopCartGoodsBean bean : mAdapterCommon.getData()) {
            if (bean.isSelect) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * 获取选中的询价商品列表
     *
     * @return 列表集合
     */
    private List<ShopCartGoodsBean> getConsultGoodsList() {
        // Same as getCommonGoodsList, but reads the inquiry-goods adapter.
        List<ShopCartGoodsBean> list = new ArrayList<>();
        for (ShopCartGoodsBean bean : mAdapterConsult.getData()) {
            if (bean.isSelect) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Shows the bar when anything is selected. For common goods it shows the price row with the
     * sum of quantity × addPrice, for example 2 × 5.5 + 1 × 3 = 14.0, displayed as "¥14.0". For
     * inquiry goods it hides the price, shows the contract checkbox and labels the button from its
     * state. With nothing selected, the bar is only hidden and its texts keep their last values.
     */
    private void setBottomTotal() {
        List<ShopCartGoodsBean> commonList = getCommonGoodsList();
        List<ShopCartGoodsBean> consultList = getConsultGoodsList();
        if (commonList.isEmpty() && consultList.isEmpty()) {
            mLlBottom.setVisibility(View.GONE);
        } else {
            mLlBottom.setVisibility(View.VISIBLE);
        }
        if (!commonList.isEmpty()) {
            mLlPrice.setVisibility(View.VISIBLE);
            mLlContract.setVisibility(View.GONE);
            mTvSubmit.setText("结算");
            double totalPrice = 0;
            for (ShopCartGoodsBean bean : commonList) {
                totalPrice = MathUtil.add(totalPrice, MathUtil.mul(bean.quantity, bean.addPrice));
            }
            mTvPrice.setText("¥" + totalPrice);
        } else if (!consultList.isEmpty()) {
            mLlPrice.setVisibility(View.GONE);
            mLlContract.setVisibility(View.VISIBLE);
            mTvSubmit.setText(mCbContract.isChecked() ? "通知发货" : "询价");
        }
    }

    /**
     * Unlike the plus and minus buttons, this sends the typed quantity without changing the bean;
     * the bean changes only when the presenter answers through initShopCartNumber.
     */
    @Override
    public void onKeyboardResult(double result, BaseQuickAdapter adapter, int position) {
        try {
            if (adapter instanceof ShopCartCommonAdapter) {
                ShopCartGoodsBean bean = mAdapterCommon.getItem(position);
                mPresenter.shopCartUpdate(bean.id, result, adapter, position);
            } else if (adapter instanceof ShopCartConsultAdapter) {
                ShopCartGoodsBean bean = mAdapterConsult.getItem(position);
                mPresenter.shopCartUpdate(bean.id, result, adapter, position);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stores the quantity reported by the presenter and redraws the row; the total is recomputed
     * only for a selected row, because unselected rows don't count toward it.
     */
    @Override
    public void initShopCartNumber(double quantity, BaseQuickAdapter adapter, int position) {
        if (adapter instanceof ShopCartCommonAdapter) {
            ShopCartGoodsBean bean = mAdapterCommon.getItem(position);
            bean.quantity = quantity;
            mAdapterCommon.notifyItemChanged(position);
            if (bean.isSelect) {
                setBottomTotal();
            }
        } else if (adapter instanceof ShopCartConsultAdapter) {
            ShopCartGoodsBean bean = mAdapterConsult.getItem(position);
            bean.quantity = quantity;
            mAdapterConsult.notifyItemChanged(position);
            if (bean.isSelect) {
                setBottomTotal();
            }
        }
    }

    /**
     * After an order screen returns RESULT_OK, the cart is reloaded and the bar hidden, since the
     * reloaded rows replace the old selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            initLoadData();
            mLlBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Restyles the status bar each time the fragment becomes visible.
     */
    @Override
    protected void userVisible() {
        initImmersionBar();
    }

    private void initImmersionBar() {
        // Skipped when the fragment has no activity to style.
        if (mActivity == null)
            return;
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    public void onDestroy() {
        // Unregisters only if registered, which avoids an EventBus error when registration never
        // happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Keeps the button label in step with the checkbox, using the same rule as setBottomTotal.
     */
    @OnClick(R.id.cb_contract)
    void contractClicked() {
        mTvSubmit.setText(mCbContract.isChecked() ? "通知发货" : "询价");
    }
}
