/*
 * Single callback handing a ConfigBean to the implementing view.
 */
package com.jalriria.tiannong.ui.login.base.view;

import com.jalriria.tiannong.bean.ConfigBean;

public interface BaseConfigView {

    void initConfigBean(ConfigBean bean);
}
