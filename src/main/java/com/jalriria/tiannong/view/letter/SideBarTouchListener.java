package com.jalriria.tiannong.view.letter;

/**
 * 字母索引触摸回调
 */
public interface SideBarTouchListener {
    /**
     * @param letter    "A".."Z" or "#", the letter under the finger
     * @param touchable true while the finger is down, false on release
     */
    void onTouch(String letter, boolean touchable);
}
