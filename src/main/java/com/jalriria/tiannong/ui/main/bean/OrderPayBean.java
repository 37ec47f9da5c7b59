/*
 * Carries the payment result that fastjson reads from the server: order identifiers plus two URLs,
 * with the annotation pinning the exact key aLiPayUrl, capitalisation included.
 */
package com.jalriria.tiannong.ui.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderPayBean {

    @JSONField(name = "aLiPayUrl")
    public String aLiPayUrl;
    @JSONField(name = "orderId")
    public String orderId;
    @JSONField(name = "orderNo")
    public String orderNo;
    @JSONField(name = "paymentUrl")
    public String paymentUrl;
}
