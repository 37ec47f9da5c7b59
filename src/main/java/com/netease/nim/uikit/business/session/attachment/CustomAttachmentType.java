package com.netease.nim.uikit.business.session.attachment;

/**
 * 自定义消息附件类型
 */
public interface CustomAttachmentType {
    /**
     * 工单通知类型
     */
    int WorkOrder = 7;
    /**
     * 商品卡片
     */
    int GoodsInfo = 12;

    /**
     * 猜拳消息
     */
    int Guess = 1;

    /**
     * 阅后即焚消息
     */
    int SnapChat = 2;

    /**
     * 贴图消息
     */
    int Sticker = 3;

    /**
     * 白板消息
     */
    int RTS = 4;

    /**
     * 红包消息
     */
    int RedPacket = 5;

    /**
     * 红包被领完消息
     */
    int OpenedRedPacket = 6;

    /**
     * 工单流转表示退单消息
     */
    int RefundMsg = 8;

    /**
     * 快速求助
     */
    int FastRepair = 9;

    /**
     * 工单待支付
     */
    int WorkQuote = 10;

    /**
     * 工单已完工
     */
    int WorkComplete = 11;
}
