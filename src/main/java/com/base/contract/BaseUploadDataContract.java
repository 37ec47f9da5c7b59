package com.base.contract;

/**
 * Contract of the picture upload used by BaseUploadDataPresenter.
 */
public interface BaseUploadDataContract {

    interface View extends ShowLoadView {
    }

    interface Presenter {
    }
}
