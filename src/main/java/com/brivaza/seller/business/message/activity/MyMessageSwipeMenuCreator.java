/*
 * Builds the swipe menu for each message row with a single red delete item that is 90 dp wide and
 * has a white title of size 16; that item sits at index 0, which MyMessageMenuItemClickListener
 * treats as delete.
 */
package com.brivaza.seller.business.message.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.common.view.swipemenulistview.SwipeMenu;
import com.brivaza.seller.common.view.swipemenulistview.SwipeMenuCreator;
import com.brivaza.seller.common.view.swipemenulistview.SwipeMenuItem;

/**
 * 菜单定义
 */
class MyMessageSwipeMenuCreator implements SwipeMenuCreator {

    final MyMessageActivity activity;

    MyMessageSwipeMenuCreator(MyMessageActivity activity) {
        this.activity = activity;
    }

    /**
     * The width goes through dip2px because setWidth takes pixels, so at a density of 2.0 the 90
     * dp come to about 180 px.
     */
    @Override
    public void create(SwipeMenu menu) {
        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                activity.getApplicationContext());
        // set item background
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
        // set item width
        deleteItem.setWidth(DensityUtil2.dip2px(activity.getApplicationContext(), 90.0F));
        // set item title
        deleteItem.setTitle(R.string.general_delete);
        // set item title color and font size
        deleteItem.setTitleColor(Color.WHITE);
        deleteItem.setTitleSize(16);
        // add to menu
        menu.addMenuItem(deleteItem);
    }
}
