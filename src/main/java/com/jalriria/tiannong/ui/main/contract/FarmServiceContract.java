/*
 * MVP contract for the planting-service screen; the presenter declares no methods, so the view has
 * only its inherited interfaces.
 */
package com.jalriria.tiannong.ui.main.contract;

import com.base.contract.ShowLoadView;
import com.jalriria.tiannong.ui.login.base.view.BaseArticleView;

/**
 * Describe:种植服务
 */
public interface FarmServiceContract {

    interface View extends ShowLoadView, BaseArticleView {

    }

    interface Presenter {

    }
}
