/*
 * Click handler set on each menu item view: it passes the row position, that row's menu and the
 * item index to the list's listener, and closes the row unless the listener returns true. With no
 * listener set, a click always closes the row.
 */
package com.brivaza.seller.common.view.swipemenulistview;

import android.view.View;

/**
 * 点击菜单项：回调列表的菜单监听，返回 false 时关闭菜单
 */
class SwipeMenuItemViewClickListener implements View.OnClickListener {

    final SwipeMenuListView listView;
    final SwipeMenuLayout layout;
    final int index;

    SwipeMenuItemViewClickListener(SwipeMenuListView listView, SwipeMenuLayout layout, int index) {
        this.listView = listView;
        this.layout = layout;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        SwipeMenuItemClickListener listener = listView.menuItemClickListener;
        if (listener == null || !listener.onMenuItemClick(layout.position, layout.menu, index)) {
            layout.close();
        }
    }
}
