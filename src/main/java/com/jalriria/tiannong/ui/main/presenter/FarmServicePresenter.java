/*
 * Adds no behaviour of its own; all of it comes from BaseDictPresenter, bound to this view type.
 */
package com.jalriria.tiannong.ui.main.presenter;

import com.jalriria.tiannong.ui.login.base.BaseDictPresenter;
import com.jalriria.tiannong.ui.main.contract.FarmServiceContract;

public class FarmServicePresenter extends BaseDictPresenter<FarmServiceContract.View> implements FarmServiceContract.Presenter {

}
