package com.base.contract;

/**
 * MVP presenter: attached to its view when the screen starts and detached when it goes away.
 */
public interface IPresenter<V extends IView> {
    void attach(V view);

    void detach();

    boolean isViewAttached();
}
