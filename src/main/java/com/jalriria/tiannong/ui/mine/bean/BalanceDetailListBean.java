/*
 * Holds one balance transaction line from JSON: the running balance, the bill date as a raw
 * string, and creditor and debtor amounts as doubles.
 */
package com.jalriria.tiannong.ui.mine.bean;

import com.alibaba.fastjson.annotation.JSONField;

//账户余额交易明细
public class BalanceDetailListBean {

    @JSONField(name = "balance")
    public double balance;
    @JSONField(name = "billDate")
    public String billDate;
    @JSONField(name = "creditorAmount")
    public double creditorAmount;
    @JSONField(name = "debtorAmount")
    public double debtorAmount;
}
