// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), a small stand-in written for this
// project: only the parts the app uses that its own tree lacks.
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * Pinyin of Chinese names for contact search, backed by TinyPinyin.
 */
public class PinYin {

    public static void init(Context context) {
        Pinyin.init(Pinyin.newConfig());
    }

    /** True when the pinyin table answers correctly. */
    public static boolean validate() {
        return Pinyin.isChinese('中') && "ZHONG".equals(Pinyin.toPinyin('中'));
    }
}
