/*
 * Shows short toasts through one Toast object shared by every call, created on first use with the
 * app context and then updated with setText. Any exception while showing is swallowed.
 */
package com.base.util;

import android.widget.Toast;

import com.base.BaseApp;
import com.base.R;

public class ToastUtil {

    private static Toast mToast;

    public static final void showToast(String msg) {
        try {
            // Reusing one instance makes a new message replace the visible one instead of queueing
            // behind it.
            if (mToast == null) {
                mToast = Toast.makeText(BaseApp.sContext, msg, Toast.LENGTH_SHORT);
            } else {
                mToast.setText(msg);
            }
            mToast.show();
        } catch (Exception e) {
            // 显示失败时忽略
        }
    }

    public static final void showToast(int stringRes) {
        try {
            if (mToast == null) {
                mToast = Toast.makeText(BaseApp.sContext,stringRes, Toast.LENGTH_SHORT);
            } else {
                mToast.setText(stringRes);
            }
            mToast.show();
        } catch (Exception e) {
            // 显示失败时忽略
        }
    }

    @Deprecated
    public static void shortHttpErrorToast() {
        showToast(R.string.http_error);
    }
}
