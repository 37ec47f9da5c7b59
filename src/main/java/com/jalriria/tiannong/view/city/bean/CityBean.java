package com.jalriria.tiannong.view.city.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 市; id is the area code, e.g. 370100. cityList holds the districts.
 */
public class CityBean {

    @JSONField(name = "id")
    public int id;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "cityList")
    public List<DistrictBean> cityList;
}
