/*
 * Carries an app event code, taken from the integer constants declared here, together with an
 * optional instant-messaging bean for the receiver. Build it with the one-argument constructor for
 * plain signals, or with the two-argument form when a message payload must travel along.
 */
package com.jalriria.tiannong.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalriria.tiannong.ui.im.manage.bean.NIMIMsgBean;

public class EventMsgBean {
        /**
         * 登录成功
         */
        public static final int LOGIN_SUCCESS = 1;

        /**
         * 退出成功
         */
        public static final int LOGOUT_SUCCESS = 2; //退出成功

        /**
         * 刷新订单数据
         */
        public static final int REFRESH_ORDER = 10;

        /**
         * 刷新用户信息
         */
        public static final int USER_INFO = 20;

        /**
         * 刷新购物车
         */
        public static final int REFRESH_SHOP_CART = 30;

        /**
         * 启动/显示 购物车
         */
        public static final int START_SHOP_CART = 31;
        /**
         * 刷新消息
         */
        public static final int REFRESH_MSG = 40;

        @JSONField(name = "bean")
        public NIMIMsgBean bean; // 自定义对象

        /**
         * Holds one of the constants above. Codes are grouped by tens per area; for example, 30
         * and 31 both concern the shopping cart.
         */
        @JSONField(name = "msg")
        public int msg;

        /**
         * Leaves bean null; only the two-argument constructor sets it.
         */
        public EventMsgBean(int message) {
                this.msg = message;
        }

        public EventMsgBean(int message, NIMIMsgBean bean) {
                this.msg = message;
                this.bean = bean;
        }
}
