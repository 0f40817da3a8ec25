/*
 * Serves both result lists. On every scroll callback it asks the fragment whether the list is at
 * its top and passes that flag to the outer scroll view through setIntoTop.
 */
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
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean isAtTop = fragment.isListAtTop(view);
        fragment.outerScroll.setIntoTop(isAtTop);
    }
}
