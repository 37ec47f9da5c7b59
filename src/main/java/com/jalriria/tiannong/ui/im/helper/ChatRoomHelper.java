package com.jalriria.tiannong.ui.im.helper;

/**
 * 聊天室初始化。The app opens no chat room, so there is nothing to set up.
 */
public class ChatRoomHelper {

    public static void init() {
    }
}
