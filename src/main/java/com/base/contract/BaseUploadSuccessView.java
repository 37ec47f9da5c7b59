package com.base.contract;

/**
 * Screens that upload pictures; BaseUploadDataPresenter delivers the uploaded key through
 * uploadSuccess(String).
 */
public interface BaseUploadSuccessView extends BaseUploadSuccessCallBackView {
}
