/*
 * Callback that fills a new, empty SwipeMenu with items for a newly built row.
 */
package com.brivaza.seller.common.view.swipemenulistview;

/**
 * 为列表的每一项创建滑动菜单
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
