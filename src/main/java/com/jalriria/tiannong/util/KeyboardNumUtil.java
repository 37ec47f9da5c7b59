/*
 * Drives one EditText from a custom number keyboard: the constructor registers as the keyboard's
 * key listener, attachEditText chooses the field and keeps the system keyboard off it, and each
 * key press arrives in onKeyClick, which edits the field and reports to the NumKeyboardListener.
 * Confirm and close reach the listener even before a field is attached; edit keys are ignored
 * until one is.
 */
package com.jalriria.tiannong.util;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jalriria.tiannong.view.keyboard.CustomNumKeyboardView;

/**
 * Binds a CustomNumKeyboardView to one EditText: digits and "." are appended, 删除 removes the last
 * character, 确定 and 关闭 go to the listener. The field's own input filters (for example
 * UIUtil.setEditMoney) still decide what is accepted. The system keyboard is kept off the field.
 */
public class KeyboardNumUtil implements CustomNumKeyboardView.OnKeyClickListener {

    private Context mContext;
    private CustomNumKeyboardView mKeyboardView;
    private EditText mEditText;
    private NumKeyboardListener mNumKeyboardListener;

    public KeyboardNumUtil(Context context, CustomNumKeyboardView keyboardView) {
        mContext = context;
        mKeyboardView = keyboardView;
        mKeyboardView.setOnKeyClickListener(this);
    }

    public void attachEditText(EditText editText) {
        mEditText = editText;
        // Stops the system keyboard from opening on focus; the hide call below closes one that is
        // already showing.
        mEditText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    public void setNumKeyboardListener(NumKeyboardListener listener) {
        mNumKeyboardListener = listener;
    }

    public void showNumKeyboard() {
        // Only shows the panel; nothing in this class hides it again, and 关闭 only notifies the
        // listener.
        mKeyboardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onKeyClick(String key) {
        // Confirm and close return before the mEditText check, so they reach the listener even
        // with no field attached.
        if (CustomNumKeyboardView.KEY_CONFIRM.equals(key)) {
            if (mNumKeyboardListener != null) {
                mNumKeyboardListener.onConfirm();
            }
            return;
        }
        if (CustomNumKeyboardView.KEY_CLOSE.equals(key)) {
            if (mNumKeyboardListener != null) {
                mNumKeyboardListener.onClose();
            }
            return;
        }
        if (mEditText == null) {
            return;
        }
        Editable editable = mEditText.getText();
        if (CustomNumKeyboardView.KEY_DELETE.equals(key)) {
            // On an empty field 删除 changes nothing but still reports "" through onNumberChanged.
            if (editable.length() > 0) {
                editable.delete(editable.length() - 1, editable.length());
            }
        } else {
            // Always appends at the end, whatever the cursor position: text "12" with key "."
            // becomes "12.".
            editable.append(key);
        }
        // Puts the cursor after the last character so it follows each append or delete.
        mEditText.setSelection(editable.length());
        if (mNumKeyboardListener != null) {
            // Reports the text as the field now holds it, after its filters, which can differ from
            // the key pressed.
            mNumKeyboardListener.onNumberChanged(editable.toString());
        }
    }

    public interface NumKeyboardListener {

        void onConfirm();

        void onClose();

        void onNumberChanged(String number);
    }
}
