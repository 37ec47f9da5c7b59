package com.base.api.netutils;

/**
 * Result callback of BaseObserver and BaseListObserver: onSuccess for code "0", onFault for a
 * failed request or another code.
 */
public interface BaseObserveResponse<T> {
    void onSuccess(T response);

    void onFault(T response);
}
