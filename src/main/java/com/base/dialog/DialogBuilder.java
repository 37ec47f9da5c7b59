package com.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.base.R;

/**
 * Builds the app's prompt: an optional title, a message and one button (notice, dialog type true)
 * or two buttons (confirm, dialog type false). The setters only record; build() makes the dialog
 * and show() shows it, again on every call. A button without a listener just closes the dialog; a
 * listener closes it itself (dialog.dismiss()).
 */
public class DialogBuilder {
    private final Context mContext;
    private boolean mIsSingle;
    private String mTitle;
    private String mMessage;
    private boolean mCancelable = true;
    private String mNegativeText;
    private DialogInterface.OnClickListener mNegativeListener;
    private String mPositiveText;
    private DialogInterface.OnClickListener mPositiveListener;
    private Integer mPositiveColor;

    private Dialog mDialog;

    private DialogBuilder(Context context) {
        mContext = context;
    }

    public static DialogBuilder create(Context context) {
        return new DialogBuilder(context);
    }

    /**
     * @param isSingle true: a notice with only the positive button; false: a confirm with both
     */
    public DialogBuilder setDialogType(boolean isSingle) {
        mIsSingle = isSingle;
        return this;
    }

    public DialogBuilder setTitle(String title) {
        mTitle = title;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        mMessage = message;
        return this;
    }

    /**
     * false: back and taps outside do not close it.
     */
    public DialogBuilder setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        mNegativeText = text;
        mNegativeListener = listener;
        return this;
    }

    public DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        mPositiveText = text;
        mPositiveListener = listener;
        return this;
    }

    /**
     * @param textColor the colour of the button's text
     */
    public DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener, int textColor) {
        setPositiveButton(text, listener);
        mPositiveColor = textColor;
        return this;
    }

    public DialogBuilder build() {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_dialog_builder, null);
        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvMessage = view.findViewById(R.id.tv_dialog_message);
        TextView tvNegative = view.findViewById(R.id.tv_dialog_negative);
        TextView tvPositive = view.findViewById(R.id.tv_dialog_positive);
        View buttonLine = view.findViewById(R.id.v_dialog_button_line);

        tvTitle.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        tvTitle.setText(mTitle);
        tvMessage.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);
        tvMessage.setText(mMessage);

        tvPositive.setText(TextUtils.isEmpty(mPositiveText) ? "确定" : mPositiveText);
        if (mPositiveColor != null) {
            tvPositive.setTextColor(mPositiveColor);
        }
        tvPositive.setOnClickListener(v -> {
            if (mPositiveListener != null) {
                mPositiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            } else {
                dialog.dismiss();
            }
        });

        if (mIsSingle) {
            tvNegative.setVisibility(View.GONE);
            buttonLine.setVisibility(View.GONE);
        } else {
            tvNegative.setText(TextUtils.isEmpty(mNegativeText) ? "取消" : mNegativeText);
            tvNegative.setOnClickListener(v -> {
                if (mNegativeListener != null) {
                    mNegativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                } else {
                    dialog.dismiss();
                }
            });
        }

        dialog.setContentView(view);
        dialog.setCancelable(mCancelable);
        dialog.setCanceledOnTouchOutside(mCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            // The layout draws its own rounded white card.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mDialog = dialog;
        return this;
    }

    /**
     * Shows the built dialog (building it first if build() was not called).
     */
    public void show() {
        if (mDialog == null) {
            build();
        }
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }
}
