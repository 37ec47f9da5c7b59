/*
 * Shared request parameter keys and paging defaults: pages are numbered from 1, with 10 rows per
 * page.
 */
package com.base.util;

/**
 * 请求参数常用键名
 */
public class ConstantValue {

    /**
     * 分页查询参数
     * 起始页
     */
    public static final String PARAMS_PAGE = "page";

    /**
     * 分页查询参数
     * 每页显示数量
     */
    public static final String PARAMS_ROWS = "rows";

    /**
     * 默认起始页
     */
    public static final int INIT_PAGE = 1;

    /**
     * 每页数量
     */
    public static final int PAGE_SIZE = 10;

    public static final String PARAMS_FILES = "files";


}
