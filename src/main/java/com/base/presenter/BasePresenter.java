/*
 * Base presenter that holds its view only through a weak reference and tracks each request's
 * observer in a CompositeDisposable, so pending requests can be dropped together. attach creates
 * both holders and must run before addObservable or detach, because both use the disposable set
 * without a null check. addObservable can show a loading indicator, registers the observer, then
 * hands the observable to HttpMethods for subscription. detach clears the registered observers and
 * the view reference.
 */
package com.base.presenter;

import android.text.TextUtils;

import com.base.ApiService;
import com.base.api.netutils.HttpMethods;
import com.base.contract.IPresenter;
import com.base.contract.IView;
import com.base.contract.ShowLoadView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends IView> implements IPresenter<V> {

    private V mView;

    /**
     * 弱引用View
     */
    private WeakReference<V> mViewReference;

    /**
     * 管理rxjava的请求
     */
    private CompositeDisposable mDis;


    @Override
    public void attach(V view) {
        // The weak reference lets the view be garbage-collected while a request still keeps this
        // presenter alive.
        mViewReference = new WeakReference<V>(view);
        mDis = new CompositeDisposable();
    }

    private Class<?>[] getInterfaces(Class c) {
        Class[] interfaces = c.getInterfaces();
        if (interfaces == null && !TextUtils.equals(c.getName(), Object.class.getName())) {
            getInterfaces(c.getSuperclass());
        }
        return interfaces;
    }

    @Override
    public boolean isViewAttached() {
        return false;
    }

    @Override
    public void detach() {
        // clear() disposes every registered observer but leaves the set usable for later requests,
        // unlike dispose().
        mDis.clear();
        if (mViewReference != null) {
            mViewReference.clear();
            mViewReference = null;
        }
        mView = null;
    }

    /**
     * Returns null after detach or once the view has been collected, so callers must check for
     * null.
     */
    protected V getView() {
        if (mViewReference != null) {
            return mViewReference.get();
        }
        return null;
    }

    protected ApiService getApiService() {
        return HttpMethods.getInstance().getApiService();
    }

    public <T> T getService(Class<T> service) {
        return HttpMethods.getInstance().getService(service);
    }

    /**
     * 添加请求至待订阅集合
     *
     * @param observable 被观察的发射数据流
     * @param observer   订阅者
     */
    protected void addObservable(Observable observable, DisposableObserver observer) {
        addObservable(observable, observer, false);
    }

    /**
     * 添加请求至待订阅集合
     *
     * @param observable  被观察的发射数据流
     * @param observer    订阅者
     * @param showLoading 是否显示加载进度条对话框
     */
    protected void addObservable(Observable observable,
                                 DisposableObserver observer,
                                 boolean showLoading) {

            showLoading(showLoading);
            // The observer is registered before subscribing, so a detach that happens during the
            // request still disposes it.
            mDis.add(observer);
            HttpMethods.getInstance().toSubscribe(observable, observer);
    }

    /**
     * 显示加载进度条
     *
     * @param showLoading 是否显示
     */
    protected void showLoading(boolean showLoading) {
        V view = getView();
        if (showLoading && view != null && view instanceof ShowLoadView) {
            ((ShowLoadView) view).showLoading();
        }
    }
}
