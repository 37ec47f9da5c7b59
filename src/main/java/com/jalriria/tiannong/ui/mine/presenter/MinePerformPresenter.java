/*
 * Presenter for MinePerformContract with no methods of its own; all behaviour comes from
 * BasePresenter.
 */
package com.jalriria.tiannong.ui.mine.presenter;

import com.base.presenter.BasePresenter;
import com.jalriria.tiannong.ui.mine.contract.MinePerformContract;

public class MinePerformPresenter extends BasePresenter<MinePerformContract.View> implements MinePerformContract.Presenter {
}
