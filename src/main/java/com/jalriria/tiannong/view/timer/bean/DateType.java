package com.jalriria.tiannong.view.timer.bean;

/**
 * 时间选择器的显示类型
 */
public enum DateType {
    /**
     * year, month and day
     */
    TYPE_YMD
}
