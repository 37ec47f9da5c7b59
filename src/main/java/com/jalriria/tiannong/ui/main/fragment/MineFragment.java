/*
 * Shows the "mine" profile screen for the signed-in user and sends each tap to another screen.
 * init reads the stored user from SPUtils and, depending on UIUtil.isSell(), turns on either the
 * buyer set of rows or the seller set, then fills the header. Order shortcuts all open
 * OrderActivity with a "type" extra whose number depends on both the row tapped and the role. The
 * place picker returns through onActivityResult to the presenter, which calls back
 * areaUpdateSuccess. EventBus registration happens only in init for a logged-in user, which is why
 * onDestroy checks before unregistering.
 */
package com.jalriria.tiannong.ui.main.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.bean.UserInfoBean;
import com.base.dialog.DialogBuilder;
import com.base.fragment.BaseLoadFragment;
import com.base.util.GlideUtils;
import com.base.util.SPUtils;
import com.base.util.UIUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.bean.EventMsgBean;
import com.jalriria.tiannong.ui.client.activity.ClientActivity;
import com.jalriria.tiannong.ui.login.activity.LoginActivity;
import com.jalriria.tiannong.ui.main.contract.MineContract;
import com.jalriria.tiannong.ui.main.presenter.MinePresenter;
import com.jalriria.tiannong.ui.mine.activity.AddressListActivity;
import com.jalriria.tiannong.ui.mine.activity.MapSelectAddressActivity;
import com.jalriria.tiannong.ui.mine.activity.MineAboutMeActivity;
import com.jalriria.tiannong.ui.mine.activity.MineAdviceActivity;
import com.jalriria.tiannong.ui.mine.activity.MineCollectActivity;
import com.jalriria.tiannong.ui.mine.activity.MineDepositActivity;
import com.jalriria.tiannong.ui.mine.activity.MineInfoActivity;
import com.jalriria.tiannong.ui.mine.activity.MineIntegerActivity;
import com.jalriria.tiannong.ui.mine.activity.MineInviteActivity;
import com.jalriria.tiannong.ui.mine.activity.MineMoneyActivity;
import com.jalriria.tiannong.ui.mine.activity.MinePerformActivity;
import com.jalriria.tiannong.ui.mine.activity.MineSellOrderActivity;
import com.jalriria.tiannong.ui.mine.activity.MineSettingActivity;
import com.jalriria.tiannong.ui.order.activity.OrderActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP view for MineContract: the presenter from createPresenter supplies the integral count and
 * the area update result through initIntegralCount and areaUpdateSuccess.
 */
public class MineFragment extends BaseLoadFragment<MinePresenter> implements MineContract.View {

    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_integral)
    TextView mTIntegral;
    @BindView(R.id.tv_wait_pay)
    TextView mTvWaitPay;
    @BindView(R.id.tv_wait_ship)
    TextView mTvWaitShip;
    @BindView(R.id.tv_wait_take)
    TextView mTvWaitTake;
    @BindView(R.id.tv_wait_evaluate)
    TextView mTvWaitEvaluate;
    @BindView(R.id.tv_wait_price)
    TextView mTvWaitPrice;
    @BindView(R.id.tv_wait_dispose)
    TextView mTvWaitDispose;
    @BindView(R.id.tv_success)
    TextView mTvSuccess;
    @BindView(R.id.ll_money)
    LinearLayout mLlMoney;
    @BindView(R.id.ll_deposit)
    LinearLayout mLlDeposit;
    @BindView(R.id.ll_state)
    LinearLayout mLlState;
    @BindView(R.id.fl_integral)
    FrameLayout mFlIntegral;
    @BindView(R.id.fl_place)
    FrameLayout mFlPlace;
    @BindView(R.id.tv_area_name)
    TextView mTvAreaName;

    @BindView(R.id.ll_client)
    LinearLayout mLlClient;

    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.tv_about)
    TextView mTvAbout;
    @BindView(R.id.ll_advice)
    LinearLayout mLlAdvice;
    @BindView(R.id.tv_logout)
    TextView mTvLogout;
    @BindView(R.id.ll_code)
    LinearLayout mLlCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_setting)
    TextView mTvSetting;
    @BindView(R.id.tv_recommend)
    TextView mTvRecommend;
    @BindView(R.id.tv_sell_order)
    TextView mTvSellOrder;
    @BindView(R.id.tv_invite)
    TextView mTvInvite;

    /**
     * Snapshot of the stored user; stays null when init returns early for a logged-out user, and
     * is replaced whenever a USER_INFO event arrives.
     */
    private UserInfoBean mUserInfoBean;

    /**
     * Built on the first logout tap and reused for later taps.
     */
    private DialogBuilder mDialogLogOut;

    /**
     * Matched in onActivityResult to recognise the map picker's result.
     */
    private static final int REQUEST_CODE = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init() {
        // A logged-out user gets no EventBus registration, no user data and no role-specific rows.
        if (!SPUtils.getInstance().isLogin()) return;
        EventBus.getDefault().register(this);
        mUserInfoBean = SPUtils.getInstance().getUserInfo();
        GlideUtils.loadCircleImage(mUserInfoBean.userPhoto, mIvHead);
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to userName.
        mTvName.setText(TextUtils.isEmpty(mUserInfoBean.nickName) ? mUserInfoBean.userName : mUserInfoBean.nickName);
        // Buyer layout: order rows, wallet, deposit, integral, address and place.
        if (!UIUtil.isSell()) {
            UIUtil.setViewVisible(mTvWaitPay, mTvWaitShip, mTvWaitTake, mTvWaitEvaluate
                    , mTvSuccess, mLlMoney, mLlDeposit, mFlIntegral, mTvRecommend, mLlAddress, mFlPlace
                    , mLlAdvice, mTvAbout, mTvLogout, mTvSetting);
            // Only identity "idType1" keeps the place row and shows the stored address. This GONE
            // runs after setViewVisible so it overrides the row that was just shown.
            if (!mUserInfoBean.identity.equals("idType1")) {
                mFlPlace.setVisibility(View.GONE);
            } else {
                mTvAreaName.setText(mUserInfoBean.address);
            }
            // Asynchronous; the count arrives later through initIntegralCount.
            mPresenter.getIntegralCount();
        } else {
            // Seller layout: price and dispose rows, performance, client list, invite and the
            // invite code row.
            UIUtil.setViewVisible(mTvWaitPrice, mTvWaitDispose, mTvWaitShip, mTvWaitTake
                    , mTvSuccess, mLlState, mTvRecommend, mLlClient, mTvInvite, mTvAbout
                    , mTvLogout, mLlCode, mTvSetting);
            mTvCode.setText("专属邀请码：" + mUserInfoBean.inviteCode);
            // This reads the identity from SPUtils rather than from mUserInfoBean; every seller
            // except "idType4" sees the sell-order entry.
            if (!SPUtils.getInstance().getIdentity().equals("idType4")) {
                mTvSellOrder.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Delivered on the main thread so it can update views directly; only USER_INFO is acted on and
     * other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMsg(EventMsgBean message) {
        if (message.msg == EventMsgBean.USER_INFO) {
            // Re-reads from SPUtils because the event carries no user data, then repeats the
            // header fill done in init.
            mUserInfoBean = SPUtils.getInstance().getUserInfo();
            GlideUtils.loadCircleImage(mUserInfoBean.userPhoto, mIvHead);
            mTvName.setText(TextUtils.isEmpty(mUserInfoBean.nickName) ? mUserInfoBean.userName : mUserInfoBean.nickName);
        }
    }

    @Override
    protected void userVisible() {
        initImmersionBar();
    }

    private void initImmersionBar() {
        // Skips styling the status bar when the fragment has no host activity.
        if (mActivity == null) return;
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.def_orange)
                .init();
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    public void initIntegralCount(String integralCount) {
        // For example "120" is shown as "120积分".
        mTIntegral.setText(integralCount + "积分");
    }


    /**
     * Persists the code and address before showing the address, so the new area survives into
     * later sessions.
     */
    @Override
    public void areaUpdateSuccess(String code, String address) {
        SPUtils.getInstance().setAreaCode(code);
        SPUtils.getInstance().setAddress(address);
        mTvAreaName.setText(address);
    }

    @OnClick({R.id.tv_wait_price, R.id.tv_wait_pay, R.id.tv_wait_ship, R.id.tv_wait_take, R.id
            .tv_wait_evaluate, R.id.tv_wait_dispose, R.id.tv_success})
    public void onViewClicked(View view) {
        // The same OrderActivity serves every shortcut; only the "type" extra differs.
        Intent intent = new Intent(mActivity, OrderActivity.class);
        // The number depends on the role. A seller tapping wait-ship sends 2 and wait-take sends
        // 3, while a buyer sends 1 and 2. Both wait-pay and wait-price send 0, and success always
        // sends 4.
        switch (view.getId()) {
            case R.id.tv_wait_pay:
            case R.id.tv_wait_price:
                intent.putExtra("type", 0);
                break;
            case R.id.tv_wait_ship:
                if (UIUtil.isSell()) {
                    intent.putExtra("type", 2);
                } else {
                    intent.putExtra("type", 1);
                }
                break;
            case R.id.tv_wait_take:
                if (UIUtil.isSell()) {
                    intent.putExtra("type", 3);
                } else {
                    intent.putExtra("type", 2);
                }
                break;
            case R.id.tv_wait_evaluate:
                intent.putExtra("type", 3);
                break;
            case R.id.tv_wait_dispose:
                intent.putExtra("type", 1);
                break;
            case R.id.tv_success:
                intent.putExtra("type", 4);
                break;
        }
        startActivity(intent);
    }

    @OnClick(2131296724)
    void infoClick() {
        startActivity(new Intent(mActivity, MineInfoActivity.class));
    }

    @OnClick(R.id.tv_code)
    void copyClick() {
        // Null when init returned early, so there is no invite code to copy.
        if (mUserInfoBean == null) return;
        ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context
                .CLIPBOARD_SERVICE);
        // Puts the invite code on the clipboard as plain text, then confirms through the base
        // class message helper.
        cmb.setPrimaryClip(ClipData.newPlainText("Label", mUserInfoBean.inviteCode));
        showErrorInfo("复制成功");
    }

    @OnClick(R.id.tv_sell_order)
    void sellOrderClick() {
        startActivity(new Intent(mActivity, MineSellOrderActivity.class));
    }


    @OnClick(R.id.ll_money)
    void moneyClick() {
        startActivity(new Intent(mActivity, MineMoneyActivity.class));
    }


    @OnClick(R.id.ll_deposit)
    void depositClick() {
        startActivity(new Intent(mActivity, MineDepositActivity.class));
    }

    @OnClick(R.id.ll_state)
    void stateClick() {
        startActivity(new Intent(mActivity, MinePerformActivity.class));
    }


    @OnClick(R.id.fl_integral)
    void integralClick() {
        startActivity(new Intent(mActivity, MineIntegerActivity.class));
    }

    @OnClick(2131297301)
    void collectClick() {
        startActivity(new Intent(mActivity, MineCollectActivity.class));
    }


    @OnClick(R.id.ll_address)
    void addressClick() {
        startActivity(new Intent(mActivity, AddressListActivity.class));
    }

    @OnClick(R.id.fl_place)
    void placeClick() {
        // Started for a result so the chosen area comes back through onActivityResult under
        // REQUEST_CODE.
        startActivityForResult(new Intent(mActivity, MapSelectAddressActivity.class), REQUEST_CODE);
    }

    @OnClick(R.id.ll_client)
    void clientClick() {
        startActivity(new Intent(mActivity, ClientActivity.class));
    }

    @OnClick(R.id.tv_invite)
    void inviteClick() {
        startActivity(new Intent(mActivity, MineInviteActivity.class));
    }

    @OnClick(R.id.ll_advice)
    void adviceClick() {
        startActivity(new Intent(mActivity, MineAdviceActivity.class));
    }

    @OnClick(R.id.tv_about)
    void aboutClick() {
        startActivity(new Intent(mActivity, MineAboutMeActivity.class));
    }

    @OnClick(R.id.tv_setting)
    void settingClick() {
        startActivity(new Intent(mActivity, MineSettingActivity.class));
    }

    @OnClick(R.id.tv_logout)
    void logoutClick() {
        if (mDialogLogOut == null) {
            // The "确定" handler runs its steps in order. It clears stored data, logs out of the NIM
            // session and opens LoginActivity. It then posts LOGOUT_SUCCESS so other EventBus
            // subscribers can react, and dismisses the dialog.
            mDialogLogOut = DialogBuilder.create(mActivity).setDialogType(false)
                    .setMessage("确定退出登录吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (dialog, which) -> {
                        SPUtils.getInstance().clearAll();
                        //退出登陆
                        NIMClient.getService(AuthService.class).logout();
                        startActivity(new Intent(mActivity, LoginActivity.class));
                        EventBus.getDefault().post(new EventMsgBean(EventMsgBean.LOGOUT_SUCCESS));
                        dialog.dismiss();
                    }).build();
        }
        mDialogLogOut.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests with another code, and cancelled picks, are ignored.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String address = data.getStringExtra("address");
            String code = data.getStringExtra("code");
            String name = data.getStringExtra("name");
            // Missing coordinates default to 0.
            double lat = data.getDoubleExtra("lat", 0);
            double lon = data.getDoubleExtra("lon", 0);
            // Sends all five values to the presenter, which reports success back through
            // areaUpdateSuccess with the code and address.
            mPresenter.areaUpdate(code, address, name, lat, lon);
        }
    }

    @Override
    public void onDestroy() {
        // Registration only happened if init found a logged-in user, so this unregisters only when
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

}
