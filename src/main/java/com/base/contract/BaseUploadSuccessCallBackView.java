/*
 * Callback that receives the key of one finished upload.
 */
package com.base.contract;

public interface BaseUploadSuccessCallBackView {
    void uploadSuccess(String key);
}
