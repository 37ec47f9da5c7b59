/*
 * Turns a string into the first pinyin letter of its first character, or # when the string is
 * empty or starts with a non-Chinese character.
 */
package com.jalriria.tiannong.util;

import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * 拼音工具类
 */

public class PinYinUtils {


    /**
     * 获取字符串中第一个字符的拼音首字母
     * <p>
     * 只支持汉字，英文和特殊符号为#
     * （重庆->C,北京->B,俄罗斯->E,&这个会被定为#）
     */

    public static String getFirstChar(String s) {
        if (TextUtils.isEmpty(s)) {
            return "#";
        } else {
            //获取拼音首字母
            char str = s.charAt(0);
            // Only the first character is checked, so 北京abc gives B while a北京 gives #.
            if (Pinyin.isChinese(str)) {
                return String.valueOf(Pinyin.toPinyin(str).charAt(0));
            } else {
                return "#";
            }
        }
    }
}
