/*
 * Receives a list of ArticleListBean items along with a type string.
 */
package com.jalriria.tiannong.ui.login.base.view;

import com.jalriria.tiannong.ui.main.bean.ArticleListBean;

import java.util.List;

public interface BaseArticleView {

    void getArticleSuccess(String type, List<ArticleListBean> list);
}
