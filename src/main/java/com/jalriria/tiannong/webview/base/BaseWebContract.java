/*
 * Defines the web screen's contract: the view receives the favourite flag, and the presenter
 * requests a view count and the favourite status for an article id.
 */
package com.jalriria.tiannong.webview.base;

import com.base.contract.ShowLoadView;
import com.jalriria.tiannong.ui.login.base.view.BaseCollectView;

/**
 * @desc 基本的收藏和浏览
 */
public interface BaseWebContract {
    /**
     * view
     */
    interface View extends ShowLoadView, BaseCollectView {
        /**
         * Receives the raw isCollect value from the status reply.
         */
        void initCollectStatus(int isCollect);
    }

    /**
     * Presenter
     */
    interface Presenter {
        void addSeeNumber(String id);

        void collectStatus(String id);
    }
}
