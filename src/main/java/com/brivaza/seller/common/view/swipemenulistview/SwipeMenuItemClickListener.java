package com.brivaza.seller.common.view.swipemenulistview;

/**
 * 滑动菜单项点击监听
 */
public interface SwipeMenuItemClickListener {

    /**
     * @param position 列表项位置（不含列表头）
     * @param menu     该项的菜单
     * @param index    菜单项序号
     * @return true 保持菜单打开；false 关闭菜单
     */
    boolean onMenuItemClick(int position, SwipeMenu menu, int index);
}
