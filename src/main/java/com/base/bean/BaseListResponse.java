/*
 * Generic JSON wrapper whose records field fastjson fills with a typed list.
 */
package com.base.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BaseListResponse<T> {
    @JSONField(name = "records")
    public List<T> records;
}
