/*
 * Pairs two amounts, prestoreMoney and balance, read by fastjson; each defaults to 0.0 if its key
 * is missing.
 */
package com.jalriria.tiannong.ui.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class DepositMoneyBean {

    @JSONField(name = "prestoreMoney")
    public double prestoreMoney;
    @JSONField(name = "balance")
    public double balance;
}
