/*
 * Ties BindAccountContract's view to BaseDictPresenter and adds no members, so all of its
 * behaviour comes from that base class.
 */
package com.jalriria.tiannong.ui.login.presenter;

import com.jalriria.tiannong.ui.login.base.BaseDictPresenter;
import com.jalriria.tiannong.ui.login.contract.BindAccountContract;

public class BindAccountPresenter extends BaseDictPresenter<BindAccountContract.View> implements BindAccountContract.Presenter {
}
