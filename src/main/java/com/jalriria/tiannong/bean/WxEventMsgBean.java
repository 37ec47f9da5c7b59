/*
 * Pairs a WeChat-related event code with an optional string code. The two WeChat constants are
 * negative, which keeps them apart from the positive codes used here and in the other event bean.
 */
package com.jalriria.tiannong.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class WxEventMsgBean {

        /**
         * 微信登录
         */
        public static final int WX_LOGIN = -1;

        /**
         * 微信支付成功
         */
        public static final int WX_PAY_SUCCESS = -2;

        /**
         * 登录清空状态
         */
        public static final int LOGIN_CLEAR_EDIT = 3;

        @JSONField(name = "message")
        public int message;

        @JSONField(name = "code")
        public String code;

        public WxEventMsgBean(int message) {
                this.message = message;
        }

        /**
         * The code field stays null when the one-argument constructor is used.
         */
        public WxEventMsgBean(int message, String code) {
                this.message = message;
                this.code = code;
        }
}
