/*
 * Callback receiving a successful result string or an error message.
 */
package com.base.api.netutils;

import com.base.contract.ShowLoadView;

public interface OnSuccessAndFaultListener<V extends ShowLoadView> {
    void onSuccess(String result);

    void onFault(String errorMsg);
}
