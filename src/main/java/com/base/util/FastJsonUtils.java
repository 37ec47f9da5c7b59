package com.base.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * fastjson conversions that honour the beans' @JSONField names.
 */
public class FastJsonUtils {

    /**
     * @return the parsed bean, or null for empty or malformed text
     */
    public static <T> T json2Bean(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return the parsed list; an empty list for empty or malformed text, never null
     */
    public static <T> List<T> json2List(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            List<T> list = JSON.parseArray(json, clazz);
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * A list (or any object, as network replies hand in untyped data) as JSON text.
     */
    public static String list2Json(Object list) {
        return JSON.toJSONString(list);
    }

    public static String bean2Json(Object bean) {
        return JSON.toJSONString(bean);
    }
}
