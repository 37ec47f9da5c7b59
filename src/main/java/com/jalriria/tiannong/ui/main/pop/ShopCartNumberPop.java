/*
 * Bottom-anchored numeric keypad popup for editing a cart item's quantity. setData reads the
 * ShopCartGoodsBean at a position of the given adapter and keeps both the adapter and the
 * position. onConfirm parses the entered text and hands the value, adapter and position to
 * onKeyboardListener, then dismisses the popup. Taps outside do not close it.
 */
package com.jalriria.tiannong.ui.main.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.util.NumberUtil;
import com.base.util.UIUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.bean.ShopCartGoodsBean;
import com.jalriria.tiannong.util.KeyboardNumUtil;
import com.jalriria.tiannong.view.keyboard.CustomNumKeyboardView;

import razerdp.basepopup.BasePopupWindow;

public class ShopCartNumberPop extends BasePopupWindow implements KeyboardNumUtil.NumKeyboardListener {

    private TextView mTvContent;

    private EditText mEtContent;

    private CustomNumKeyboardView mCustomNumKeyboardView;

    private KeyboardNumUtil mKeyboardNumUtil;

    private onKeyboardListener mOnKeyboardListener;

    private BaseQuickAdapter mAdapter;
    private int mPosition;

    public ShopCartNumberPop(Context context, onKeyboardListener onKeyboardListener) {
        super(context);
        mOnKeyboardListener = onKeyboardListener;

        setPopupGravity(Gravity.BOTTOM);
        setOutSideDismiss(false);

        mTvContent = findViewById(R.id.tv_content);
        mEtContent = findViewById(R.id.et_content);
        mCustomNumKeyboardView = findViewById(R.id.keyboardView);
        UIUtil.setEditMoney(mEtContent);
        mKeyboardNumUtil = new KeyboardNumUtil(context, mCustomNumKeyboardView);
        mKeyboardNumUtil.attachEditText(mEtContent);
        mKeyboardNumUtil.setNumKeyboardListener(this);
        mKeyboardNumUtil.showNumKeyboard();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_shop_cart_number);
    }

    public void setData(BaseQuickAdapter adapter, int position) {
        ShopCartGoodsBean shopCartGoodsBean = (ShopCartGoodsBean) adapter.getItem(position);
        // A quantity of 0 shows an empty field so the hint appears. Otherwise the double's text
        // form is shown, for example 3.0.
        mEtContent.setText(shopCartGoodsBean.quantity == 0 ? "" : "" + shopCartGoodsBean.quantity);
        mPosition = position;
        // The adapter is kept so the listener gets back the same adapter and position, and can
        // update that row.
        mAdapter = adapter;
    }

    @Override
    public void onConfirm() {

        if (mOnKeyboardListener != null) {
            String s = UIUtil.getText(mEtContent);
            // Confirming with an empty field sends nothing and leaves the popup open.
            if (TextUtils.isEmpty(s)) {
                return;
            }
            // Unlike OrderSellNumberPop, no fallback value is passed to stringToDouble here.
            double v = NumberUtil.stringToDouble(s);
            mOnKeyboardListener.onKeyboardResult(v, mAdapter, mPosition);
            dismiss();
        }
    }

    @Override
    public void onClose() {
        dismiss();
    }

    @Override
    public void onNumberChanged(String number) {
    }

    public interface onKeyboardListener {

        void onKeyboardResult(double number, BaseQuickAdapter baseQuickAdapter, int position);
    }
}
