package com.jalriria.tiannong.view.city.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 省 (asset china_city_data.json); id is the area code, e.g. 370000
 */
public class ProvenceBean {

    @JSONField(name = "id")
    public int id;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "cityList")
    public List<CityBean> cityList;
}
