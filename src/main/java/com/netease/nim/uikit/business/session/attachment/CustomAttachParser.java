/*
 * Turns the custom-message JSON envelope, {"type": n, "data": {...}}, back into an attachment, and
 * packData builds that same envelope for CustomAttachment.toJson. parse chooses the attachment
 * class from the type, then passes the data object to its fromJson to fill the fields.
 */
package com.netease.nim.uikit.business.session.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息解析器
 */
public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";

    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // A missing type key gives null, and unboxing it throws; the catch below then makes
            // parse return null.
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);

            // Example: {"type":12,"data":{"skuId":"1"}} gives a GoodsInfoAttachment with skuId
            // "1"; an unlisted type such as 3 falls to DefaultCustomAttachment.
            switch (type) {
              case CustomAttachmentType.WorkOrder:
                  attachment = new WorkOrderAttachment();
                  break;
              case CustomAttachmentType.GoodsInfo:
                  attachment = new GoodsInfoAttachment();
                  break;
              case CustomAttachmentType.Guess:
                  attachment = new GuessAttachment();
                  break;

              case CustomAttachmentType.FastRepair:
                  attachment = new FastRescueAttachment();
                  break;

            case CustomAttachmentType.WorkQuote:
                    attachment = new PermissionAttachment();
                    break;

                default:
                    attachment = new DefaultCustomAttachment();
                    break;
            }

            attachment.fromJson(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return attachment;
    }

    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        // With null data the key is left out, so parse later reads null data and fromJson skips
        // parsing.
        if (data != null) {
            object.put(KEY_DATA, data);
        }

        return object.toJSONString();
    }
}
