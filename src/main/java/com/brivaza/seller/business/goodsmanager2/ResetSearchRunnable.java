/*
 * Clears the keyword search on an OffShelfGoodsFragment. It shows the action bar, resets the
 * search field text and the keyword, then reloads page 1 in refresh mode behind the wait dialog.
 */
package com.brivaza.seller.business.goodsmanager2;

class ResetSearchRunnable implements Runnable {
    final OffShelfGoodsFragment owner;

    ResetSearchRunnable(OffShelfGoodsFragment f) {
        owner = f;
    }

    @Override
    public void run() {
        owner.topBar.showActionBar();
        owner.refreshing = true;
        owner.searchKeyword.setText("输入商品名称或货号");
        owner.keyword = null;
        owner.waitDialog.setMessage("正在加载...");
        owner.waitDialog.show();
        owner.requestPage(1);
    }
}
