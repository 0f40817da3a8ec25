/*
 * Holds the data for one worktable grid cell, read by the adapter and reordered by the drag
 * listener.
 */
package com.brivaza.seller.business.worktable;

/**
 * 工作台要显示的模块Bean
 *
 */
public class WorkTableItem {
    public int id;
    public String title;
    public int iconRes;
    public boolean enabled = true;
    public int tipCount;
    public int sortOrder;
}
