/*
 * Collects the receiver's name, mobile number and detailed address for delivery. init prefills the
 * three fields from the launching intent. saveClick requires all three to be non-empty before
 * returning them with RESULT_OK. The same extra keys (name, mobile and bean) are used in both
 * directions, so a caller can pass a previous entry back in for editing.
 */
package com.jalriria.tiannong.ui.order.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseActivity;
import com.base.util.UIUtil;
import com.jalriria.tiannong.R;

/**
 * Describe:
 * 收货地址填写页
 */
public class OrderSellPriceAddressActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_detail)
    EditText mEtDetail;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_sell_price_address;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String mobile = intent.getStringExtra("mobile");
        String detail = intent.getStringExtra("bean");
        // Prefill happens only when a name was passed; mobile and detail are then copied exactly
        // as given, even if they are empty or null.
        if (!TextUtils.isEmpty(name)) {
            mEtName.setText(name);
            mEtMobile.setText(mobile);
            mEtDetail.setText(detail);
        }

    }

    @OnClick(R.id.tv_save)
    void saveClick() {
        // Fields are checked in the order name, mobile, address, and the first empty one stops the
        // save with its own message.
        String name = UIUtil.getText(mEtName);
        if (TextUtils.isEmpty(name)) {
            showErrorInfo("请输入收货人姓名");
            return;
        }
        String mobile = UIUtil.getText(mEtMobile);
        if (TextUtils.isEmpty(mobile)) {
            showErrorInfo("请输入收货人手机号码");
            return;
        }
        String detail = UIUtil.getText(mEtDetail);
        if (TextUtils.isEmpty(detail)) {
            showErrorInfo("请输入收货地址");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("mobile", mobile);
        // The detailed address goes back under the key "bean", the same key init reads it from.
        intent.putExtra("bean", detail);
        setResult(RESULT_OK, intent);
        finish();
    }
}
