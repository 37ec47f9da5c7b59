/*
 * Bottom-anchored numeric keypad popup for editing one number on an order line. The type chosen in
 * setData selects quantity in tons (0), unit price per ton (1) or discount amount (2). setData
 * fills the field and remembers the position and type. onConfirm parses the text and returns it
 * with that same position and type through onKeyboardListener, then dismisses the popup. Taps
 * outside do not close it, so input ends only through the keypad's confirm or close keys.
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
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.util.KeyboardNumUtil;
import com.jalriria.tiannong.view.keyboard.CustomNumKeyboardView;

import razerdp.basepopup.BasePopupWindow;

public class OrderSellNumberPop extends BasePopupWindow implements KeyboardNumUtil.NumKeyboardListener {

    private TextView mTvContent;

    private EditText mEtContent;

    private CustomNumKeyboardView mCustomNumKeyboardView;

    private KeyboardNumUtil mKeyboardNumUtil;

    private onKeyboardListener mOnKeyboardListener;

    private int mPosition;
    private int mType;

    public OrderSellNumberPop(Context context, onKeyboardListener onKeyboardListener) {
        super(context);
        mOnKeyboardListener = onKeyboardListener;

        setPopupGravity(Gravity.BOTTOM);
        // With outside dismiss off, the popup only closes through onConfirm or onClose from the
        // custom keypad.
        setOutSideDismiss(false);

        mTvContent = findViewById(R.id.tv_content);
        mEtContent = findViewById(R.id.et_content);
        mCustomNumKeyboardView = findViewById(R.id.keyboardView);
        UIUtil.setEditMoney(mEtContent);
        // The keypad is bound to the edit text and to this listener before it is shown, so confirm
        // and close key presses reach this popup.
        mKeyboardNumUtil = new KeyboardNumUtil(context, mCustomNumKeyboardView);
        mKeyboardNumUtil.attachEditText(mEtContent);
        mKeyboardNumUtil.setNumKeyboardListener(this);
        mKeyboardNumUtil.showNumKeyboard();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_shop_cart_number);
    }

    public void setData(double number, int position, int type) {
        // Zero shows an empty field so the hint is visible. Other values use Java's double text,
        // for example 2 becomes "2.0".
        mEtContent.setText(number == 0 ? "" : "" + number);
        mPosition = position;
        mType = type;

        // Types outside 0 to 2 keep whatever label and hint were set before.
        switch (type) {

            case 0:

                mTvContent.setText("数量（吨）");
                mEtContent.setHint("请输入数量");

                break;

            case 1:

                mTvContent.setText("单价（元/吨）");
                mEtContent.setHint("请输入单价");

                break;

            case 2:

                mTvContent.setText("优惠金额");
                mEtContent.setHint("请输入优惠金额");

                break;

            default:

                break;
        }
    }

    @Override
    public void onConfirm() {

        if (mOnKeyboardListener != null) {
            String s = UIUtil.getText(mEtContent);
            // With an empty field, confirm does nothing: no result is sent and the popup stays
            // open.
            if (TextUtils.isEmpty(s)) {
                return;
            }
            // 0 is passed to NumberUtil as the fallback value for text it cannot parse.
            double v = NumberUtil.stringToDouble(s, 0);
            mOnKeyboardListener.onKeyboardResult(v, mPosition, mType);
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

    /**
     * Receives the parsed value together with the position and type given to setData, so the
     * caller knows which line and field to update.
     */
    public interface onKeyboardListener {

        void onKeyboardResult(double number, int position, int type);
    }
}
