package com.brivaza.seller.business.radarscan.result;

import android.widget.AbsListView;

class ScanScrollListener implements AbsListView.OnScrollListener {
    /**
     * 监听列表的滚动事件
     */

    final ScanResultFragment fragment;

    ScanScrollListener(ScanResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // Runs on every scroll of either list, telling the outer scroll view whether that list
        // sits at its top.
        boolean isAtTop = fragment.isListAtTop(absListView);
        fragment.outerScroll.setIntoTop(isAtTop);
    }
}
