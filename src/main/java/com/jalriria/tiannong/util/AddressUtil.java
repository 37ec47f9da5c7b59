/*
 * Drives the address and ship-type section of an order screen, whose views are looked up by id in
 * the activity: a no-address prompt, an address card, a plate-number field and two checkboxes that
 * act as a delivery/no-delivery pair. Data comes in from an address list, an OrderDetailBean or
 * the OrderPlaceAddressBean held by SPOrderUtils. Tapping the prompt or the card opens one of two
 * picker screens, and the host must forward its onActivityResult here so the pick is shown. When
 * built with a Fragment, checkbox taps, sell-address picks and plate edits are written back to
 * that SPOrderUtils bean; without one nothing is written. The getters read the current state when
 * the order is submitted.
 */
package com.jalriria.tiannong.util;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.base.util.InputMethodUtil;
import com.base.util.UIUtil;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.bean.orderplace.OrderPlaceAddressBean;
import com.jalriria.tiannong.ui.mine.activity.AddressListActivity;
import com.jalriria.tiannong.ui.mine.bean.AddressListBean;
import com.jalriria.tiannong.ui.mine.bean.OrderDetailBean;
import com.jalriria.tiannong.ui.order.activity.OrderSellPriceAddressActivity;
import com.jalriria.tiannong.util.keyboard.KeyboardDaoUtil;
import com.jalriria.tiannong.util.keyboard.KeyboardUtil;

import java.util.List;

public class AddressUtil implements View.OnClickListener, TextWatcher {
    private Activity     mActivity;
    private Fragment     mFragment;
    private RelativeLayout mRlAddress;
    private EditText mEtNumber;
    private TextView     mTvNoAddress, mTvName, mTvAddress;
    private CheckBox     mCb1, mCb2;
    /**
     * mAddressId comes from the address-list path; the mSell fields come from the sell picker, an
     * order detail or the cached bean. Each stays null until one of these sets it.
     */
    private String       mAddressId, mSellName, mSellMobile, mSellDetail;
    /**
     * These two request codes tell the picker results apart in onActivityResult, so they must stay
     * distinct.
     */
    private static final int REQUEST_CODE_ADDRESS      = 101;
    private static final int REQUEST_CODE_SELL_ADDRESS = 102;
    /**
     * Created on the first touch of the plate field, so every other use checks it for null first.
     */
    private KeyboardUtil keyboardUtil;

    /**
     * Without a fragment, picker results return to the activity and nothing is written to
     * SPOrderUtils.
     */
    public AddressUtil(Activity activity) {
        mActivity = activity;
        initView();
    }

    /**
     * With a fragment, pickers are launched through it and edits are written to SPOrderUtils.
     */
    public AddressUtil(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
        initView();
    }

    /**
     * All the ids below must exist in the activity's current layout, or the listener calls that
     * follow fail on a null view.
     */
    private void initView() {
        mTvNoAddress = mActivity.findViewById(R.id.tv_no_address);
        mTvNoAddress.setOnClickListener(this);
        mTvName = mActivity.findViewById(R.id.tv_name);
        mTvAddress = mActivity.findViewById(R.id.tv_detail_address);
        mRlAddress = mActivity.findViewById(R.id.rl_address);
        mRlAddress.setOnClickListener(this);
        mEtNumber = mActivity.findViewById(R.id.et_number);
        mCb1 = mActivity.findViewById(R.id.cb_check1);
        mCb1.setOnClickListener(this);
        mCb2 = mActivity.findViewById(R.id.cb_check2);
        mCb2.setOnClickListener(this);
        mEtNumber.addTextChangedListener(this);
        // Swaps the system input method for the custom plate keyboard. Returning false lets the
        // EditText still handle the touch and take focus.
        mEtNumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (InputMethodUtil.isSoftInputOPen()) {
                    InputMethodUtil.hideSoftInputMethod(mActivity);
                }
                if (keyboardUtil == null) {
                    keyboardUtil = new KeyboardUtil(mActivity, mEtNumber);
                    keyboardUtil.hideSoftInputMethod();
                    keyboardUtil.showKeyboard();
                } else {
                    keyboardUtil.showKeyboard();
                }

                return false;
            }
        });
        // 监听焦点变化
        mEtNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // 此处为失去焦点时的处理内容
                    if (keyboardUtil != null && keyboardUtil.isShow()) {
                        keyboardUtil.hideKeyboard();
                    }
                }
            }
        });


    }

    /**
     * This changes only the hint text; nothing here enforces that a plate is entered.
     */
    public void setCarNumberFill(boolean isFill) {
        mEtNumber.setHint(isFill ? "请输入车牌号（必填）" : "请输入车牌号");
    }


    /**
     * Only the first entry is used, so a list of three shows and stores list.get(0). A null or
     * empty list shows the prompt and leaves any earlier mAddressId in place.
     */
    public void setAddressDate(List<AddressListBean> list) {
        if (list == null || list.isEmpty()) {
            mTvNoAddress.setVisibility(View.VISIBLE);
            mRlAddress.setVisibility(View.GONE);
            return;
        }
        mTvNoAddress.setVisibility(View.GONE);
        mRlAddress.setVisibility(View.VISIBLE);
        AddressListBean bean = list.get(0);
        mAddressId = bean.id;
        mTvName.setText(bean.userName + "  " + bean.telNum);
        mTvAddress.setText(bean.provinceName + bean.cityName + bean.countyName + bean.detailInfo);
    }

    /**
     * A shipType of 0 shows the receiver and checks the delivery box; any other value hides the
     * card and checks the second box. The plate is replaced only when the bean has one. In
     * fragment mode that setText also fires afterTextChanged, which caches the plate.
     */
    public void setAddressData(OrderDetailBean bean) {
        if (!TextUtils.isEmpty(bean.carNumber)) {
            mEtNumber.setText(bean.carNumber);
        }
        if (bean.shipType == 0) {
            mTvNoAddress.setVisibility(View.GONE);
            mRlAddress.setVisibility(View.VISIBLE);
            mSellName = bean.receiverName;
            mSellMobile = bean.telNum;
            mSellDetail = bean.address;
            mTvName.setText(mSellName + "  " + mSellMobile);
            mTvAddress.setText(mSellDetail);
            mCb1.setChecked(true);
            mCb2.setChecked(false);
        } else {
            mTvNoAddress.setVisibility(View.VISIBLE);
            mRlAddress.setVisibility(View.GONE);
            mCb1.setChecked(false);
            mCb2.setChecked(true);
        }
    }


    /**
     * 获得缓存的数据
     */
    public void setAddressData() {
        // The cache counts as present only when it has a receiver name. A cached bean with
        // shipType 1 but an empty receiverName therefore falls to the else branch, which checks
        // the delivery box.
        OrderPlaceAddressBean orderPlaceAddressBean = SPOrderUtils.getInstance().getOrderPlaceAddressBean();
        if (orderPlaceAddressBean != null && !TextUtils.isEmpty(orderPlaceAddressBean.receiverName)) {
            if (!TextUtils.isEmpty(orderPlaceAddressBean.carNumber)) {
                mEtNumber.setText(orderPlaceAddressBean.carNumber);
            }
            mTvNoAddress.setVisibility(View.GONE);
            mRlAddress.setVisibility(View.VISIBLE);
            mSellName = orderPlaceAddressBean.receiverName;
            mSellMobile = orderPlaceAddressBean.telNum;
            mSellDetail = orderPlaceAddressBean.address;
            mTvName.setText(mSellName + "  " + mSellMobile);
            mTvAddress.setText(mSellDetail);
            Log.e("visibility", "" + mTvAddress.getVisibility());
            if (orderPlaceAddressBean.shipType == 0) {
                mCb1.setChecked(true);
                mCb2.setChecked(false);
            } else {
                mCb1.setChecked(false);
                mCb2.setChecked(true);
            }
        } else {
            // Clearing these stops the getters and the picker intent from handing on a stale
            // receiver.
            mSellName = mSellMobile = mSellDetail = null;
            mTvNoAddress.setVisibility(View.VISIBLE);
            mRlAddress.setVisibility(View.GONE);
            mCb1.setChecked(true);
            mCb2.setChecked(false);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_no_address:
            case R.id.rl_address:
                // In sell mode the sell-address screen is prefilled with the current receiver when
                // a name is set. Otherwise the address list opens with type set to true.
                if (UIUtil.isSell()) {//供应去卖货的收货地址页面
                    Intent intent = new Intent(mActivity, OrderSellPriceAddressActivity.class);
                    if (!TextUtils.isEmpty(mSellName)) {
                        intent.putExtra("name", mSellName);
                        intent.putExtra("mobile", mSellMobile);
                        intent.putExtra("bean", mSellDetail);
                    }
                    // Launching through the fragment sends the result to the fragment's
                    // onActivityResult, which must call this class's onActivityResult.
                    if (mFragment != null) {
                        mFragment.startActivityForResult(intent, REQUEST_CODE_SELL_ADDRESS);
                    } else {
                        mActivity.startActivityForResult(intent, REQUEST_CODE_SELL_ADDRESS);
                    }
                } else {
                    Intent intent = new Intent(mActivity, AddressListActivity.class);
                    intent.putExtra("type", true);
                    if (mFragment != null) {
                        mFragment.startActivityForResult(intent, REQUEST_CODE_ADDRESS);
                    } else {
                        mActivity.startActivityForResult(intent, REQUEST_CODE_ADDRESS);
                    }
                }
                break;
            case R.id.cb_check1:
                // A click has already toggled the tapped box. Setting both boxes again makes the
                // pair behave like radio buttons, so tapping a checked box leaves it checked.
                mCb1.setChecked(true);
                mCb2.setChecked(false);
                // The cached bean is reused when one exists, so only shipType changes and its
                // other fields are kept.
                if (mFragment != null) {
                    OrderPlaceAddressBean b = SPOrderUtils.getInstance().getOrderPlaceAddressBean();
                    if (b == null) {
                        b = new OrderPlaceAddressBean();
                    }
                    b.shipType = 0;
                    SPOrderUtils.getInstance().setOrderPlaceAddressBean(b);
                }
                break;
            case R.id.cb_check2:
                mCb1.setChecked(false);
                mCb2.setChecked(true);
                if (mFragment != null) {
                    OrderPlaceAddressBean b = SPOrderUtils.getInstance().getOrderPlaceAddressBean();
                    if (b == null) {
                        b = new OrderPlaceAddressBean();
                    }
                    b.shipType = 1;
                    SPOrderUtils.getInstance().setOrderPlaceAddressBean(b);
                }
                break;
        }
    }

    public boolean isAddressCheck() {
        return mCb1.isChecked();
    }

    /**
     * 配送方式 0：配送  1：不配送
     */
    public int getShipType() {
        // The ship type follows the first box alone: checked gives 0 (delivery), unchecked gives
        // 1.
        return !isAddressCheck() ? 1 : 0;
    }

    public String getAddressId() {
        return mAddressId;
    }

    public String getCarNumber() {
        return UIUtil.getText(mEtNumber);
    }

    /**
     * Only RESULT_OK for the two known codes is handled, and data is read without a null check.
     * The address-list path shows the returned name extra as it is and stores the id. The sell
     * path joins name and mobile for display.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_ADDRESS && resultCode == Activity.RESULT_OK) {
            mTvNoAddress.setVisibility(View.GONE);
            mRlAddress.setVisibility(View.VISIBLE);
            mAddressId = data.getStringExtra("id");
            mTvName.setText(data.getStringExtra("name"));
            mTvAddress.setText(data.getStringExtra("address"));
        } else if (requestCode == REQUEST_CODE_SELL_ADDRESS && resultCode == Activity.RESULT_OK) {
            mTvNoAddress.setVisibility(View.GONE);
            mRlAddress.setVisibility(View.VISIBLE);
            mSellName = data.getStringExtra("name");
            mSellMobile = data.getStringExtra("mobile");
            mTvName.setText(mSellName + "  " + mSellMobile);
            mSellDetail = data.getStringExtra("bean");
            mTvAddress.setText(mSellDetail);
            // In fragment mode the picked receiver is also written to the cached bean, for
            // setAddressData() to restore later.
            if (mFragment != null) {
                OrderPlaceAddressBean b = SPOrderUtils.getInstance().getOrderPlaceAddressBean();
                if (b == null) {
                    b = new OrderPlaceAddressBean();
                }
                b.receiverName = mSellName;
                b.telNum = mSellMobile;
                b.address = mSellDetail;
                SPOrderUtils.getInstance().setOrderPlaceAddressBean(b);
            }
        }
    }

    public String getReceiverName() {
        return mSellName;
    }

    public String getReceiverMobile() {
        return mSellMobile;
    }

    public String getAddressDetail() {
        return mSellDetail;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs on every edit, including setText calls made by this class. In fragment mode the whole
     * text, even an empty one, replaces the cached carNumber.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (mFragment != null) {
            String number = editable.toString();
            OrderPlaceAddressBean b = SPOrderUtils.getInstance().getOrderPlaceAddressBean();
            if (b == null) {
                b = new OrderPlaceAddressBean();
            }
            b.carNumber = number;
            SPOrderUtils.getInstance().setOrderPlaceAddressBean(b);
        }
    }

    /**
     * 键盘是否正在显示
     */
    public boolean isShowKeyboard() {
        // Returns false until the plate field has been touched once.
        return keyboardUtil == null ? false : keyboardUtil.isShow();
    }

    public void hideKeyboard() {
        if (keyboardUtil != null && keyboardUtil.isShow()) {
            keyboardUtil.hideKeyboard();
        }
    }

    /**
     * Passes the text to the keyboard's dao. This does nothing if the text is empty or the
     * keyboard has not been created yet.
     */
    public void setNewKeyboard(String places) {
        if (TextUtils.isEmpty(places)) {
            return;
        }
        if (keyboardUtil == null) {
            return;
        }
        KeyboardDaoUtil keyboardDao = keyboardUtil.getKeyboardDao();
        if (keyboardDao != null) {
            keyboardDao.addData(places);
        }
    }

}
