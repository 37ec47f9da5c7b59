package com.jalriria.tiannong.view.city.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 区县; id is the area code, e.g. 370102
 */
public class DistrictBean {

    @JSONField(name = "id")
    public int id;
    @JSONField(name = "name")
    public String name;
}
