/*
 * Builds the server base addresses once, when the class loads, by joining a host to a path. The
 * two test-soil paths are relative and are not passed through host.
 */
package com.base.api.http;

/**
 * 接口管理类
 */
public class HttpUrl {
    public static final String BASE_URL = host("https://www.mall-shop.example", "/mall/api/");

    public static final String BASE_SET_URL = host("https://forecast.weather-shop.example:81", "/srtShopApi/");
    public static final String BASE_OTHER_URL = host("https://api.example:81", "/shopApi/");
    public static final String URL_USER_AGREEMENT = host("https://www.mall-shop.example", "/useragreement.html");
    public static final String URL_PRIVACY_POLICY = host("https://www.mall-shop.example", "/privacypolicy.html");
    public static final String BASE_SET_PIC_URL = host("https://forecast.weather-shop.example:81", "");
    public static final String BASE_FORECAST_URL = host("https://forecast.example:81", ""); // forecast result page, crop pictures

    //我要报名土测
    public static final String BASE_TEST_SOIL = "/srtShopApi/test_soil/testSoilApply?";
    //土测报告列表
    public static final String BASE_TEST_SOIL_LIST = "/srtShopApi/test_soil/myTestReports?";

    // The system property "tiannong.server" (e.g. http://127.0.0.1:8080) replaces the host when set.
    private static String host(String def, String path) {
        // Joins the strings directly, so each path must start with a slash or be empty. The
        // property is read only during class loading, so setting it later has no effect.
        return System.getProperty("tiannong.server", def) + path;
    }
}
