/*
 * Saves the grades off the main thread, then sends message 339, so SearchCustomerHandler refreshes
 * the grade label only once the names are stored.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.common.db.SellerDao;

import java.util.List;

/**
 * 存储到数据库
 *
 */
class SearchGradeSaveTask implements Runnable {
    final SearchGradeCallback callback;
    final List list;

    SearchGradeSaveTask(SearchGradeCallback callback, List list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void run() {
        SellerDao.saveGrades(list);
        callback.activity.handler.sendEmptyMessage(339);
    }

}
