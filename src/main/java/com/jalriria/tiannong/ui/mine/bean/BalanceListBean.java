/*
 * Maps the JSON keys FCPX and FAMT onto fields of the same names, one a string and one a double.
 */
package com.jalriria.tiannong.ui.mine.bean;

import com.alibaba.fastjson.annotation.JSONField;

//工单帐户
public class BalanceListBean {

    @JSONField(name = "FCPX")
    public String FCPX;
    @JSONField(name = "FAMT")
    public double FAMT;
}
