/*
 * Base adapter whose isSwipeEnabled is true for every row; subclasses override it to block swiping
 * at chosen positions.
 */
package com.brivaza.seller.common.view.swipemenulistview;

import android.widget.BaseAdapter;

/**
 * SwipeMenuListView 的适配器基类，可按位置关闭滑动菜单
 */
public abstract class SwipeMenuBaseAdapter extends BaseAdapter {

    /** 第 position 项是否可以滑出菜单 */
    public boolean isSwipeEnabled(int position) {
        return true;
    }
}
