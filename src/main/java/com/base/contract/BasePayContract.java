/*
 * Groups the pay view contract (loading display plus pay results) with a presenter.
 */
package com.base.contract;

public interface BasePayContract{

    interface View extends ShowLoadView , BasePayView{
    }

    interface Presenter {

    }
}
