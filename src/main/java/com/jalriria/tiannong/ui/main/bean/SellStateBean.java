package com.jalriria.tiannong.ui.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Bundles sales statistics: a list of daily rows plus four period totals, where each totals key
 * holds an object with a single amount field.
 */
public class SellStateBean {

    @JSONField(name = "lstSales")
    public List<LstSalesBean> lstSales;
    @JSONField(name = "todayAmount")
    public AmountBean todayAmount;
    @JSONField(name = "weekAmount")
    public AmountBean weekAmount;
    @JSONField(name = "monthAmount")
    public AmountBean monthAmount;
    @JSONField(name = "yesterdayAmount")
    public AmountBean yesterdayAmount;

    public static class LstSalesBean {

        @JSONField(name = "salesDaily")
        public double salesDaily;
        @JSONField(name = "rankDaily")
        public int rankDaily;
        @JSONField(name = "displayTime")
        public String displayTime;
        @JSONField(name = "numDaily")
        public int numDaily;
    }

    /**
     * Wraps one total, so JSON such as todayAmount: {amount: 12.5} yields todayAmount.amount ==
     * 12.5; a missing wrapper leaves the outer field null.
     */
    public static class AmountBean {

        @JSONField(name = "amount")
        public double amount;
    }
}
