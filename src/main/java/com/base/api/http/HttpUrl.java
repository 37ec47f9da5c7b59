package com.base.api.http;

/**
 * 接口管理类
 */
public class HttpUrl {
    public static final String BASE_URL = "https://www.mall-shop.example/mall/api/";

    public static final String BASE_SET_URL = "https://forecast.weather-shop.example:81/srtShopApi/";
    public static final String URL_USER_AGREEMENT = "https://www.mall-shop.example/useragreement.html";
    public static final String URL_PRIVACY_POLICY = "https://www.mall-shop.example/privacypolicy.html";
    /**
     * This is a host and port only, with no path. The test_soil paths below already carry
     * /srtShopApi and a trailing '?', so they are appended to this value.
     */
    public static final String BASE_SET_PIC_URL = "https://forecast.weather-shop.example:81";

    //我要报名土测
    public static final String BASE_TEST_SOIL = "/srtShopApi/test_soil/testSoilApply?";
    //土测报告列表
    public static final String BASE_TEST_SOIL_LIST = "/srtShopApi/test_soil/myTestReports?";
}
