/*
 * Single callback receiving a json string alongside a DictListBean list.
 */
package com.jalriria.tiannong.ui.login.base.view;

import com.jalriria.tiannong.bean.DictListBean;

import java.util.List;

public interface BaseDictView {
    void getDictSuccess(String json, List<DictListBean> list);
}
