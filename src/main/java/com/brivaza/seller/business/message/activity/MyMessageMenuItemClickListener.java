/*
 * Handles taps on the message list's swipe-menu items, where index 0 is the delete item that
 * MyMessageSwipeMenuCreator adds, and asks the activity to confirm deleting that row.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.seller.common.view.swipemenulistview.SwipeMenu;
import com.brivaza.seller.common.view.swipemenulistview.SwipeMenuItemClickListener;

/**
 * 菜单单击监听器
 */
class MyMessageMenuItemClickListener implements SwipeMenuItemClickListener {

    final MyMessageActivity activity;

    MyMessageMenuItemClickListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    /**
     * 菜单单击监听
     *
     * @param position 点击所在的位置
     * @param menu     菜单弹不窗口
     * @param index    点击位置中的索引
     * @return 始终返回false
     */
    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Only menu index 0 is handled; a tap on any other index does nothing.
        switch (index) {
            case 0:
                activity.showDeleteDialog(position);
                break;
        }
        return false;
    }
}
