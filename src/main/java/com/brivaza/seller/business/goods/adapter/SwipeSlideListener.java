/*
 * Coordinates swipe menus across the adapter's rows. A slide on any row other than the one
 * recorded in the adapter closes that recorded row's menu, and a slide with status 2 records the
 * sliding row.
 */
package com.brivaza.seller.business.goods.adapter;

import android.view.View;

import com.brivaza.easesdk.IM.view.OnSlideListener;
import com.brivaza.easesdk.IM.view.SwipeItemView;

class SwipeSlideListener implements OnSlideListener {
    final WarehouseGoodsAdapter adapter;

    SwipeSlideListener(WarehouseGoodsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSlide(View view, int status) {
        if (adapter.swipeItemView != null && adapter.swipeItemView != view) {
            // 点击item其他区域隐藏菜单
            adapter.swipeItemView.closeMenu();
        }
        if (status == 2) {
            adapter.swipeItemView = (SwipeItemView) view;
        }
    }
}
