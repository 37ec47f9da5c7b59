/*
 * Common name, id and argument access for a selectable address entry.
 */
package com.jalriria.tiannong.view.city;

/**
 * 地址数据接口
 */
public interface ISelectAble {
    String getName();

    int getId();

    Object getArg();
}
