/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity.MultiItemEntity).
 * A small stand-in written for this project.
 */
package com.chad.library.adapter.base.entity;

/**
 * A row of a BaseMultiItemQuickAdapter; the type picks the layout given to addItemType.
 */
public interface MultiItemEntity {
    int getItemType();
}
