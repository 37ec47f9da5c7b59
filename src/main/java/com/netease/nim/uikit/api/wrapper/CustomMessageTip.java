/*
 * Builds the short notice text for an incoming message. It picks a sentence by message type and
 * puts the given sender name in front. Most branches add a detail taken from the message: the text
 * body, an attachment's display name, a location address or a robot request. Each cast assumes the
 * attachment class matches the message type, so a mismatch throws ClassCastException.
 */
package com.netease.nim.uikit.api.wrapper;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;

/**
 * 自定义消息 列表显示内容 扩展
 */
public class CustomMessageTip {


    public static String getMsgTipContent(IMMessage message, String name) {
        String content = null;
        // For example, name "A" and a text message "hi" give "A", then the text-notice phrase, a
        // CRLF line break, then "hi".
        switch (message.getMsgType()) {
        case text:
            content = name + "向您发送了一条消息\r\n" + message.getContent();
            break;
        case image:
            content = name + "向您发送了一张图片\r\n" + ((ImageAttachment) (message.getAttachment())).getDisplayName();
            break;
        case audio:
            content = name + "向您发送了一条消息" + ((AudioAttachment) (message.getAttachment())).getDisplayName();
            break;
        case video:
            content = name + "向您发送了一个视频\r\n" + ((VideoAttachment) message.getAttachment()).getDisplayName();
            break;
        case location://位置
            content = name + "分享了一条位置信息\r\n" + ((LocationAttachment) message.getAttachment()).getAddress();
            break;
        case notification://通知
            NotificationAttachment      notioAttach = (NotificationAttachment) message.getAttachment();
            content = name + "向您发送了一条通知\r\n";
            break;
        case file://文件
            content = name + "向您发送了一个文件\r\n" + ((FileAttachment) message.getAttachment()).getDisplayName();
            break;
        case tip:
            content = name + "向您发送了一条提醒";
            break;
        case avchat:
            content = name + "向您发送了音视频通话请求";
            break;
        // Unlike the other branches, the robot notice leaves out the name argument.
        case robot:
            content = "机器人发来了一条消息\r\n" + ((RobotAttachment) message.getAttachment()).getRequestContent();
            break;
        case undef:
            content = name + "向您发送了一条消息\r\n系统不支持的附件";
            break;
        case custom:
            content = name + "向您发送了一条工单消息";
            break;
        // Types without a branch of their own get the generic notice with nothing after the line
        // break.
        default://其他消息使用通用提示
            content = name + "向您发送了一条消息\r\n";
            break;
        }
        return content;
    }
}
