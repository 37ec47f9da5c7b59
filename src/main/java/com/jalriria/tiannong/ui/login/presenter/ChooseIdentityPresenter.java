/*
 * Ties ChooseIdentityContract's view to BaseDictPresenter and adds no members, so all of its
 * behaviour comes from that base class.
 */
package com.jalriria.tiannong.ui.login.presenter;

import com.jalriria.tiannong.ui.login.base.BaseDictPresenter;
import com.jalriria.tiannong.ui.login.contract.ChooseIdentityContract;

public class ChooseIdentityPresenter extends BaseDictPresenter<ChooseIdentityContract.View> implements ChooseIdentityContract.Presenter {
}
