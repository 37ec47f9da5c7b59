/*
 * Callback contract through which a pay flow reports success or failure.
 */
package com.base.contract;

public interface BasePayView {
    void paySuccess();

    void payError();
}
