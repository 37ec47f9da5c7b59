/*
 * Gives a fragment an MVP presenter: initPresenter, run by BaseFragment before init, creates it
 * through createPresenter and attaches this fragment, and onDestroy detaches and drops it.
 * createPresenter may return null.
 */
package com.base.fragment;

import com.base.contract.IPresenter;
import com.base.contract.IView;

public abstract class BaseLoadFragment<P extends IPresenter> extends BaseFragment implements IView {
    protected P mPresenter;

    @Override
    protected void initPresenter() {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attach(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mPresenter != null) {
            mPresenter.detach();
            mPresenter = null;
        }
    }

    protected abstract P createPresenter();
}
