/*
 * Carries one order item's evaluation for fastjson: the product and SKU it belongs to, the order
 * and order-item ids, three integer scores, a text comment and photos.
 */
package com.jalriria.tiannong.ui.order.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.base.util.picture.PicSelectListBean;

import java.util.List;

/**
 * describe 订单评价
 */
public class OrderEvaluateBean {

    @JSONField(name = "spuId")
    public String spuId;
    @JSONField(name = "spuName")
    public String spuName;
    @JSONField(name = "picUrl")
    public String picUrl;
    @JSONField(name = "skuId")
    public String skuId;
    @JSONField(name = "specInfo")
    public String specInfo;
    @JSONField(name = "orderId") // 订单id
    public String orderId;

    @JSONField(name = "orderItemId")
    public String orderItemId; // 订单产品id
    @JSONField(name = "goodsScore") // 商品分数
    public int goodsScore;
    @JSONField(name = "logisticsScore") // 物流分数
    public int logisticsScore;
    @JSONField(name = "serviceScore") // 服务分数
    public int serviceScore;
    @JSONField(name = "content") // 评论内容
    public String content;
    /**
     * Photos are held twice: picUrls as one joined string and evaluatePhoto as a list of
     * picture-selection beans. The bean does nothing to keep the two in step.
     */
    @JSONField(name = "picUrls") // 图片url拼接
    public String picUrls;
    @JSONField(name = "evaluatePhoto")
    public List<PicSelectListBean> evaluatePhoto;

}
