/*
 * Payment figures for an order, parsed by fastjson: the amount due, a credit line name and the
 * account balance, with all amounts held as double. Two static nested types describe credit
 * entries: LineListBean is a key with a value and a usable flag, and CreditListBean is a full
 * credit-code record with validity dates and used balance.
 */
package com.jalriria.tiannong.ui.order.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * describe 支付详情
 */
public class PaymentDetailBean {
    @JSONField(name = "paymentPrice")
    public double paymentPrice; //付款需支付金额
    @JSONField(name = "lineName")
    public String lineName; //信用额度名称

    @JSONField(name = "balance")
    public double balance; //余额

    /**
     * A single line option: lineKey identifies it, lineValue holds its numeric value, and isCanBuy
     * marks whether it can be chosen.
     */
    public static class LineListBean {
        @JSONField(name = "lineKey")
        public String lineKey;
        @JSONField(name = "lineValue")
        public double lineValue;
        @JSONField(name = "isCanBuy")
        public boolean isCanBuy; //是否可用
    }

    /**
     * A credit-code record. Its dates, status and timestamps stay as strings just as received, so
     * nothing here parses or compares them.
     */
    public static class CreditListBean {

        @JSONField(name = "id")
        public String id; // id
        @JSONField(name = "tenantId")
        public String tenantId; // 租户id
        @JSONField(name = "balance")
        public double balance; // 余额
        @JSONField(name = "version")
        public int version; // version
        @JSONField(name = "startdate")
        public String startdate; // 启用日期
        @JSONField(name = "enddate")
        public String enddate; // 过期日期
        @JSONField(name = "creditName")
        public String creditName; // 额度码名称
        @JSONField(name = "contractcode")
        public String contractcode; // 额度码
        @JSONField(name = "creditClass")
        public String creditClass; // 额度码类型
        @JSONField(name = "userId")
        public String userId;
        @JSONField(name = "staffId")
        public String staffId;
        @JSONField(name = "checkStatus")
        public String checkStatus; //额度码状态
        @JSONField(name = "createTime")
        public String createTime;
        @JSONField(name = "updateTime")
        public String updateTime;
        /**
         * Held next to balance as received; the bean derives no remaining amount from the two
         * values.
         */
        @JSONField(name = "balanceused")
        public double balanceused; //额度码已用

    }
}
