/*
 * Upload callback that also passes an int position along with the key.
 */
package com.base.contract;

public interface BaseUploadSuccessTypeView {
    void uploadSuccess(int postion, String key);
}
