/*
 * Restores the action bar. If a search keyword was set, it clears the keyword and hint text, shows
 * the wait dialog and reloads page 1 as a refresh; with no keyword, only the bar returns.
 */
package com.brivaza.seller.business.goodsmanager2;

class SearchResetTask implements Runnable {

    final GoodsSellingFragment fragment;

    SearchResetTask(GoodsSellingFragment that) {
        fragment = that;
    }

    @Override
    public void run() {
        fragment.topBar.showActionBar();
        if (fragment.keyword != null) {
            fragment.refreshing = true;
            fragment.searchKeywordView.setText("输入商品名称或货号");
            fragment.keyword = null;
            fragment.waitDialog.setMessage("正在加载...");
            fragment.waitDialog.show();
            fragment.requestPage(1);
        }
    }
}
