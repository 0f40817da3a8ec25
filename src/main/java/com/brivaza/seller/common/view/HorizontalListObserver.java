/*
 * Forwards both adapter notifications, changed and invalidated, to HorizontalListView.fillItems,
 * which rebuilds every item view from scratch.
 */
package com.brivaza.seller.common.view;

import android.database.DataSetObserver;

/**
 * 适配器数据变化时重建横向列表
 */
class HorizontalListObserver extends DataSetObserver {

    final HorizontalListView listView;

    HorizontalListObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        listView.fillItems();
    }

    @Override
    public void onInvalidated() {
        listView.fillItems();
    }
}
